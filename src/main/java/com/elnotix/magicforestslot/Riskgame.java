/*
 * Runs a double-or-nothing card gamble on a stored winnings amount: the player stakes the whole
 * amount on a colour (times 2) or a suit (times 4), one face-down card at a time, for up to five
 * cards. onCreate loads winnings and calls startRound, which deals card backs on a timer and then
 * sets canBet. A bet click clears canBet and calls revealCard, which draws a card, flips it and
 * calls resolveBet. A win multiplies winnings and, once the win sound ends, advanceRound moves on
 * to the next card; a loss sets winnings to zero and leaves only take/exit working. Every change
 * to winnings goes through updateWinningsDisplay, which also writes the value to shared
 * preferences.
 */
package com.elnotix.magicforestslot;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.a.d;
import com.google.android.gms.a.g;

import java.text.NumberFormat;

/**
 * Acts as the click listener for all seven buttons; every delayed step is posted to a Handler
 * created on the main thread, so the shared fields below are only touched on that thread.
 */
public class Riskgame extends Activity implements View.OnClickListener{
	
	g tracker;
	String screenName = "Riskgame";
	
	/**
	 * Sample ids returned by SoundPool.load and later passed to play; loading may still be running
	 * when the ids are returned.
	 */
	private int cardsSoundId;
	private int infoSoundId;
	private int cardSoundId;
	private int clickSoundId;

	private SoundPool soundPool;

	TextView winText;
	ImageView card1, card2, card3, card4, card5;
	Animation scaleCard1Animation, scaleCard2Animation, resetCardsAnimation;
	Button redButton, blackButton, chButton, piButton, buButton, krButton, takeExitButton;
	MediaPlayer bgMusicPlayer, winSoundPlayer,lostSoundPlayer;
	SharedPreferences gameResultPrefs;
	
	/**
	 * winnings is the whole stake and the value saved to preferences; cardsLeft counts down from 5
	 * and picks the card view in play (5 is card1, 1 is card5); multiplier is set to 2 or 4 by the
	 * bet click and read by resolveBet.
	 */
	int winnings, cardsLeft, multiplier;
	/**
	 * canBet gates every button: it is false while cards are dealt, flipped or resolved, and true
	 * only while the game waits for input. At most one picked flag is set by a bet, and resolveBet
	 * reads it.
	 */
	boolean canBet, redPicked, blackPicked, piPicked, krPicked, chPicked, buPicked;
	String winningText;
	/**
	 * cardValue (1 to 21) identifies the drawn card; colorValue is 1 or 2 and suitValue 1 to 4,
	 * with 5 in both for the joker. card1Value to card4Value hold the cards already shown this
	 * round, and 0 means an empty slot.
	 */
	int cardValue,colorValue,suitValue,card1Value,card2Value,card3Value,card4Value,currentCardBackgroundId;
	int cardBackId = R.drawable.riskgame_card, card10ChId = R.drawable.riskgame_card_10c, card11ChId = R.drawable.riskgame_card_11c, card12ChId = R.drawable.riskgame_card_12c, card13ChId = R.drawable.riskgame_card_13c, card14ChId = R.drawable.riskgame_card_14c, card10BuId = R.drawable.riskgame_card_10b, card11BuId = R.drawable.riskgame_card_11b, card12BuId = R.drawable.riskgame_card_12b, card13BuId = R.drawable.riskgame_card_13b, card14BuId = R.drawable.riskgame_card_14b, card10PiId = R.drawable.riskgame_card_10p, card11PiId = R.drawable.riskgame_card_11p, card12PiId = R.drawable.riskgame_card_12p, card13PiId = R.drawable.riskgame_card_13p, card14PiId = R.drawable.riskgame_card_14p, card10KrId = R.drawable.riskgame_card_10k, card11KrId = R.drawable.riskgame_card_11k, card12KrId = R.drawable.riskgame_card_12k, card13KrId = R.drawable.riskgame_card_13k, card14KrId = R.drawable.riskgame_card_14k, jokerCardId = R.drawable.riskgame_card_joker;
	//String to reference score
	final String winningKey = "winning";
	 
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those calls return null.
		setContentView(R.layout.riskgame);

		// Get tracker.
		tracker = ((Analytics) getApplication())
				.getTracker(Analytics.TrackerId.GLOBAL_TRACKER);

		// Set screen name.
		tracker.a(screenName);
		tracker.a(new d.a().a());

		// Change Media Stream
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Initiate Background Music
		bgMusicPlayer = MediaPlayer.create(this, R.raw.s_riskgame_bg);
		bgMusicPlayer.setLooping(true);
		bgMusicPlayer.start();	

		// Initiate SoundPool
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		cardsSoundId = soundPool.load(this, R.raw.s_riskgame_cards, 1);
		infoSoundId = soundPool.load(this, R.raw.s_button_info_risk, 1);
		cardSoundId = soundPool.load(this, R.raw.s_riskgame_card, 1);
		clickSoundId = soundPool.load(this, R.raw.s_riskgame_click, 1);

		winText = findViewById(R.id.text_risk_win);
		winText.setTypeface(Typeface.createFromAsset(this.getAssets(),
				"hondac.ttf"));

		card1 = findViewById(R.id.image_risk_card_1);
		card2 = findViewById(R.id.image_risk_card_2);
		card3 = findViewById(R.id.image_risk_card_3);
		card4 = findViewById(R.id.image_risk_card_4);
		card5 = findViewById(R.id.image_risk_card_5);

		// Load animations
		scaleCard1Animation = AnimationUtils.loadAnimation(this,
				R.anim.scale_card_1);
		scaleCard2Animation = AnimationUtils.loadAnimation(this,
				R.anim.scale_card_2);
		resetCardsAnimation = AnimationUtils.loadAnimation(this,
				R.anim.reset_cards);

		redButton = findViewById(R.id.button_risk_red);
		redButton.setOnClickListener(this);
		// Turns off the system click sound so that only the SoundPool click plays; the same is
		// done for each button below.
		redButton.setSoundEffectsEnabled(false);
		blackButton = findViewById(R.id.button_risk_black);
		blackButton.setOnClickListener(this);
		blackButton.setSoundEffectsEnabled(false);
		chButton = findViewById(R.id.button_risk_ch);
		chButton.setOnClickListener(this);
		chButton.setSoundEffectsEnabled(false);
		piButton = findViewById(R.id.button_risk_pi);
		piButton.setOnClickListener(this);
		piButton.setSoundEffectsEnabled(false);
		buButton = findViewById(R.id.button_risk_bu);
		buButton.setOnClickListener(this);
		buButton.setSoundEffectsEnabled(false);
		krButton = findViewById(R.id.button_risk_kr);
		krButton.setOnClickListener(this);
		krButton.setSoundEffectsEnabled(false);
		takeExitButton = findViewById(R.id.button_risk_take_exit);
		takeExitButton.setOnClickListener(this);
		takeExitButton.setSoundEffectsEnabled(false);
		// Disable all betting buttons on start up
		canBet = false;

		// Disable game from detecting user has picked any button
		redPicked = false;
		blackPicked = false;
		piPicked = false;
		krPicked = false;
		chPicked = false;
		buPicked = false;

		// loadWinnings must come first: startRound calls updateWinningsDisplay, which saves
		// winnings, so running them in the other order would overwrite the stored value with 0.
		loadWinnings();
		startRound();
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		// The player can be null here because take/exit releases it and clears the field before
		// finishing.
		if (bgMusicPlayer != null) {
			bgMusicPlayer.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (bgMusicPlayer != null) {
			bgMusicPlayer.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bgMusicPlayer != null) {
			bgMusicPlayer.release();
		}
		// The SoundPool field is never cleared, so it is released without a null check.
		soundPool.release();
	}
	

	/**
	 * Because this override is empty, the back key does nothing; the only way out is take/exit,
	 * and only while canBet is true.
	 */
	@Override
	public void onBackPressed() {
		// Back button is disabled in this game

	}
    
	public void updateWinningsDisplay() {
		// The integer format adds locale grouping, so 12345 shows as "12,345" in English locales.
		winningText = NumberFormat.getIntegerInstance().format(winnings); //Add comma
		winText.setText(winningText);
		// Saving on every display update keeps the stored value equal to the one on screen.
		saveWinnings();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.button_risk_red:

			// A bet needs all three: input enabled, a nonzero stake (after a loss winnings is 0,
			// so every bet button ignores clicks) and a card still face down.
			if (canBet && winnings != 0 && cardsLeft != 0) {
				// Disable all betting buttons
				canBet = false;
				// Remember which bet was picked
				redPicked = true;
				// Set next win multiplier
				multiplier = 2;

				soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
				redButton
						.setBackgroundResource(R.drawable.riskgame_button_red_click);
				// Hides take/exit while the bet resolves; advanceRound or the loss handler sets
				// its image again.
				takeExitButton.setBackground(null);

				revealCard();
			}

			break;
		case R.id.button_risk_black:

			if (canBet && winnings != 0 && cardsLeft != 0) {
				// Disable all betting buttons
				canBet = false;
				// Remember which bet was picked
				blackPicked = true;
				// Set next win multiplier
				multiplier = 2;

				soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
				blackButton
						.setBackgroundResource(R.drawable.riskgame_button_black_click);
				takeExitButton.setBackground(null);

				revealCard();
			}

			break;

		case R.id.button_risk_ch:
			// Suit bets pay four times the stake, e.g. winnings of 250 become 1000 on a win.
			if (canBet && winnings != 0 && cardsLeft != 0) {
				// Disable all betting buttons
				canBet = false;
				// Remember which bet was picked
				chPicked = true;
				// Set next win multiplier
				multiplier = 4;

				soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
				chButton.setBackgroundResource(R.drawable.riskgame_button_c_click);
				takeExitButton.setBackground(null);

				revealCard();
			}

			break;
		case R.id.button_risk_pi:

			if (canBet && winnings != 0 && cardsLeft != 0) {
				// Disable all betting buttons
				canBet = false;
				// Remember which bet was picked
				piPicked = true;
				// Set next win multiplier
				multiplier = 4;

				soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
				piButton.setBackgroundResource(R.drawable.riskgame_button_p_click);
				takeExitButton.setBackground(null);

				revealCard();
			}
			break;
		case R.id.button_risk_bu:

			if (canBet && winnings != 0 && cardsLeft != 0) {
				// Disable all betting buttons
				canBet = false;
				// Remember which bet was picked
				buPicked = true;
				// Set next win multiplier
				multiplier = 4;

				soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
				buButton.setBackgroundResource(R.drawable.riskgame_button_b_click);
				takeExitButton.setBackground(null);

				revealCard();
			}
			break;
		case R.id.button_risk_kr:

			if (canBet && winnings != 0 && cardsLeft != 0) {
				// Disable all betting buttons
				canBet = false;
				// Remember which bet was picked
				krPicked = true;
				// Set next win multiplier
				multiplier = 4;

				soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
				krButton.setBackgroundResource(R.drawable.riskgame_button_k_click);
				takeExitButton.setBackground(null);

				revealCard();
			}
			break;
		case R.id.button_risk_take_exit:
			// Take/exit checks only canBet, so it still works after a loss (winnings 0) or when no
			// cards are left; winnings were already saved, so nothing is written here.
			if (canBet) {
				// Disable all betting buttons
				canBet = false;

				soundPool.play(clickSoundId, 1, 1, 0, 0, 1);

				if (bgMusicPlayer != null) {
					// The player is stopped, released and cleared before finish so that onPause
					// and onDestroy skip it through their null checks.
					bgMusicPlayer.stop();
					bgMusicPlayer.release();
					bgMusicPlayer = null;
				}

				finish();
			}
			break;

		}

	}    
    
	/**
	 * Starts a round of five cards: it clears the record of cards shown, refreshes and saves the
	 * winnings, then posts timed steps that deal the card backs and finally enable betting.
	 */
	public void startRound() {
		// Deal five cards

		cardsLeft = 5;

		// Reset all cards value
		card1Value = 0;
		// Zero can never equal a drawn card, because drawCard always sets cardValue to 1 or more.
		card2Value = 0;
		card3Value = 0;
		card4Value = 0;

		updateWinningsDisplay();
		// Show the first card at time = 0.5 second
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			public void run() {

				soundPool.play(cardsSoundId, 1, 1, 0, 0, 1);
				// Cards are dealt from card5 to card1, while revealCard turns them over from card1
				// to card5.
				card5.setBackgroundResource(cardBackId);
			}
		}, 500);

		// Show second card at time = 0.8 second
		h.postDelayed(new Runnable() {
			public void run() {

				soundPool.play(cardsSoundId, 1, 1, 0, 0, 1);
				card4.setBackgroundResource(cardBackId);
			}
		}, 800);

		// Show third card at time = 1.1 second
		h.postDelayed(new Runnable() {
			public void run() {

				soundPool.play(cardsSoundId, 1, 1, 0, 0, 1);
				card3.setBackgroundResource(cardBackId);
			}
		}, 1100);

		// Show fourth card at time = 1.4 second
		h.postDelayed(new Runnable() {
			public void run() {

				soundPool.play(cardsSoundId, 1, 1, 0, 0, 1);
				card2.setBackgroundResource(cardBackId);
			}
		}, 1400);

		// Show fifth card at time = 1.7 second
		h.postDelayed(new Runnable() {
			public void run() {

				soundPool.play(cardsSoundId, 1, 1, 0, 0, 1);
				card1.setBackgroundResource(cardBackId);
			}
		}, 1700);

		// At time = 2 second, allow user to select bet
		h.postDelayed(new Runnable() {
			// Runs after the last card back appears; it plays the info sound and shows the normal,
			// clickable images on all seven buttons.
			public void run() {

				// allow user to make bet
				canBet = true;

				soundPool.play(infoSoundId, 1, 1, 0, 0, 1);
				redButton.setBackgroundResource(R.drawable.brc_red);
				blackButton.setBackgroundResource(R.drawable.brc_black);
				chButton.setBackgroundResource(R.drawable.brc_ch);
				piButton.setBackgroundResource(R.drawable.brc_pi);
				buButton.setBackgroundResource(R.drawable.brc_bu);
				krButton.setBackgroundResource(R.drawable.brc_kr);
				takeExitButton.setBackgroundResource(R.drawable.brc_take);
			}
		}, 2000);

	}
    
	/**
	 * Runs a flip in three timed steps. drawCard runs first and in the same call, so cardValue and
	 * currentCardBackgroundId are ready before the 500 ms step reads them. At 300 ms the first
	 * half of the flip starts, at 500 ms the face is set and the second half runs, and at 800 ms
	 * the bet is resolved.
	 */
	public void revealCard() {
		// Lets the cards rotate and reveal at  time = 0.3  second
		drawCard();

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {

				soundPool.play(cardSoundId, 1, 1, 0, 0, 1);

				// Only one of these checks matches, because cardsLeft still holds the value it had
				// when the bet was placed; 5 selects card1 and 1 selects card5.
				if (cardsLeft == 5) {
					card1.startAnimation(scaleCard1Animation);
				}
				if (cardsLeft == 4) {
					card2.startAnimation(scaleCard1Animation);
				}
				if (cardsLeft == 3) {
					card3.startAnimation(scaleCard1Animation);
				}
				if (cardsLeft == 2) {
					card4.startAnimation(scaleCard1Animation);
				}
				if (cardsLeft == 1) {
					card5.startAnimation(scaleCard1Animation);
				}
			}
		}, 300);

		// Also changes to the card selected by the player
		handler.postDelayed(new Runnable() {
			public void run() {

				if (cardsLeft == 5) {
					// Recording the value makes drawCard reject this card for the rest of the
					// round.
					card1Value = cardValue; // Remember the value of the first card
					card1.setBackgroundResource(currentCardBackgroundId);
					card1.startAnimation(scaleCard2Animation);
				}
				if (cardsLeft == 4) {
					card2Value = cardValue; // Remember the value of the second card
					card2.setBackgroundResource(currentCardBackgroundId);
					card2.startAnimation(scaleCard2Animation);
				}
				if (cardsLeft == 3) {
					card3Value = cardValue; // Remember the value of the third card
					card3.setBackgroundResource(currentCardBackgroundId);
					card3.startAnimation(scaleCard2Animation);
				}
				if (cardsLeft == 2) {
					card4Value = cardValue; // Remember the value of the fourth card
					card4.setBackgroundResource(currentCardBackgroundId);
					card4.startAnimation(scaleCard2Animation);
				}
				if (cardsLeft == 1) {
					// The fifth card is not recorded because no card is drawn after it in this
					// round.
					card5.setBackgroundResource(currentCardBackgroundId);
					card5.startAnimation(scaleCard2Animation);
				}

			}
		}, 500);

		handler.postDelayed(new Runnable() {
			public void run() {

				resolveBet();
			}
		}, 800);
	}
    
	/**
	 * Compares the drawn card with the single picked flag. The joker sets both colorValue and
	 * suitValue to 5, so it matches every bet. For example, a red bet on a card with colorValue 1
	 * and suitValue 3 wins, and winnings of 300 become 600.
	 */
	public void resolveBet() {
		//Win Conditions

			//Red
			if ((redPicked && (colorValue == 1 || colorValue == 5))
				//Black
				|| (blackPicked && (colorValue == 2 || colorValue == 5))
				// Hearts
				|| (chPicked && (suitValue == 1 || suitValue == 5))
				// Spades
				|| (piPicked && (suitValue == 2 || suitValue == 5))
				// Diamonds
				|| (buPicked && (suitValue == 3 || suitValue == 5))
				// Clubs
				|| (krPicked && (suitValue == 4 || suitValue == 5))) {

			winSoundPlayer = MediaPlayer.create(this, R.raw.s_riskgame_win);
			winSoundPlayer.start();

			// Uses the multiplier chosen by the click: 2 for a colour, 4 for a suit.
			winnings = winnings * multiplier;
			// Increase winnings in the middle of the sound to create drama
			updateWinningsDisplay();
			// The listener is attached after start, and advanceRound waits until the win sound
			// ends, so the next card does not start while it plays.
			winSoundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					if (winSoundPlayer != null) {
						winSoundPlayer.stop();
						winSoundPlayer.release();
						winSoundPlayer = null;
					}
					advanceRound();
				}

			});

		}
		// When a user doesn't win anything
		else {

			lostSoundPlayer = MediaPlayer
					.create(this, R.raw.s_riskgame_lost);
			lostSoundPlayer.start();
			// A loss takes the whole stake, and updateWinningsDisplay saves the 0 at once.
			winnings = 0;
			updateWinningsDisplay();
			lostSoundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				public void onCompletion(MediaPlayer mp) {
					if (lostSoundPlayer != null) {
						lostSoundPlayer.stop();
						lostSoundPlayer.release();
						lostSoundPlayer = null;
					}
					// Enable user to place bet again - use click image for aesthetics instead
					canBet = true;
					redButton.setBackgroundResource(R.drawable.riskgame_button_red_click);
					blackButton.setBackgroundResource(R.drawable.riskgame_button_black_click);
					chButton.setBackgroundResource(R.drawable.riskgame_button_c_click);
					piButton.setBackgroundResource(R.drawable.riskgame_button_p_click);
					buButton.setBackgroundResource(R.drawable.riskgame_button_b_click);
					krButton.setBackgroundResource(R.drawable.riskgame_button_k_click);
					takeExitButton.setBackgroundResource(R.drawable.brc_exit);
				}
			});
		}
	}
	
	/**
	 * Moves on after a win: it plays the reset animation on the card just played, clears that
	 * card's image at 500 ms, and at 800 ms lowers cardsLeft and re-enables input.
	 */
	public void advanceRound() {
		// anims cards before advancing round
		if (cardsLeft == 5) {
			card1.startAnimation(resetCardsAnimation);
		}
		if (cardsLeft == 4) {
			card2.startAnimation(resetCardsAnimation);
		}
		if (cardsLeft == 3) {
			card3.startAnimation(resetCardsAnimation);
		}
		if (cardsLeft == 2) {
			card4.startAnimation(resetCardsAnimation);
		}
		if (cardsLeft == 1) {
			card5.startAnimation(resetCardsAnimation);
		}

		// reset cards background at time = 0.5 second after
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			public void run() {

				// cardsLeft has not been lowered yet at 500 ms, so these checks select the same
				// card that was just revealed.
				if (cardsLeft == 5) {
					card1.setBackground(null);
				}
				if (cardsLeft == 4) {
					card2.setBackground(null);
				}
				if (cardsLeft == 3) {
					card3.setBackground(null);
				}
				if (cardsLeft == 2) {
					card4.setBackground(null);
				}
				if (cardsLeft == 1) {
					card5.setBackground(null);
				}

			}
		}, 500);

		// Resetting round and colours the buttons
		h.postDelayed(new Runnable() {
			public void run() {

				//Advance round
				cardsLeft --;

				if (cardsLeft > 0) {

					// enable user to reselect color
					canBet = true;

					// Set the picked button and take/exit back to their normal images
					resetBetButtons();

				} else {
					// No cards left, only take/exit remains usable
					canBet = true;
					redButton.setBackgroundResource(R.drawable.riskgame_button_red_click);
					blackButton.setBackgroundResource(R.drawable.riskgame_button_black_click);
					chButton.setBackgroundResource(R.drawable.riskgame_button_c_click);
					piButton.setBackgroundResource(R.drawable.riskgame_button_p_click);
					buButton.setBackgroundResource(R.drawable.riskgame_button_b_click);
					krButton.setBackgroundResource(R.drawable.riskgame_button_k_click);
					takeExitButton.setBackgroundResource(R.drawable.brc_take);
				}
			}
		}, 800);
	}
	
	/**
	 * Clears the picked flag and restores the normal image only for the button that was picked, so
	 * the next bet starts with every flag false.
	 */
	public void resetBetButtons() {
		// set red/black button to normal if previously chosen
		if (redPicked) {
			redPicked = false;
			redButton.setBackgroundResource(R.drawable.brc_red);
		}
		if (blackPicked) {
			blackPicked = false;
			blackButton.setBackgroundResource(R.drawable.brc_black);
		}
		// set suit button to normal if previously chosen
		if (chPicked) {
			chPicked = false;
			chButton.setBackgroundResource(R.drawable.brc_ch);
		}
		if (piPicked) {
			piPicked = false;
			piButton.setBackgroundResource(R.drawable.brc_pi);
		}
		if (buPicked) {
			buPicked = false;
			buButton.setBackgroundResource(R.drawable.brc_bu);
		}
		if (krPicked) {
			krPicked = false;
			krButton.setBackgroundResource(R.drawable.brc_kr);
		}

		takeExitButton.setBackgroundResource(R.drawable.brc_take);
	}
	
	//helps to determine win or lose
	 public void drawCard(){
	        // Math.random is in [0, 1), so the index is 0 to 20, each equally likely. Index i
	        // gives cardValue i + 1 and suitValue (i mod 4) + 1; colorValue is 1 for suits 1 and 3
	        // and 2 for suits 2 and 4. The image rank steps up every four indices, and index 20 is
	        // the joker. For example, index 13 gives cardValue 14, colorValue 2, suitValue 2 and
	        // card13PiId.
	        switch((int)(Math.random()*21)){
	        case 0 :
	        	cardValue = 1;
	        	colorValue = 1;
	        	suitValue = 1;
	        	currentCardBackgroundId = card10ChId;
	        	break;
	        case 1 :
	        	cardValue = 2;
	        	colorValue = 2;
	        	suitValue = 2;
	        	currentCardBackgroundId = card10PiId;
	        	break;
	        case 2 :
	        	cardValue = 3;
	        	colorValue = 1;
	        	suitValue = 3;
	        	currentCardBackgroundId = card10BuId;
	        	break;
	        case 3 :
	        	cardValue = 4;
	        	colorValue = 2;
	        	suitValue = 4;
	        	currentCardBackgroundId = card10KrId;
	        	break;
	        case 4 :
	        	cardValue = 5;
	        	colorValue = 1;
	        	suitValue = 1;
	        	currentCardBackgroundId = card11ChId;
	        	break;
	        case 5 :
	        	cardValue = 6;
	        	colorValue = 2;
	        	suitValue = 2;
	        	currentCardBackgroundId = card11PiId;
	        	break;
	        case 6 :
	        	cardValue = 7;
	        	colorValue = 1;
	        	suitValue = 3;
	        	currentCardBackgroundId = card11BuId;
	        	break;
	        case 7 :
	        	cardValue = 8;
	        	colorValue = 2;
	        	suitValue = 4;
	        	currentCardBackgroundId = card11KrId;
	        	break;
	        	case 8 :
	        	cardValue = 9;
	        	colorValue = 1;
	        	suitValue = 1;
	        	currentCardBackgroundId = card12ChId;
	        	break;
	        case 9 :
	        	cardValue = 10;
	        	colorValue = 2;
	        	suitValue = 2;
	        	currentCardBackgroundId = card12PiId;
	        	break;
	        case 10 :
	        	cardValue = 11;
	        	colorValue = 1;
	        	suitValue = 3;
	        	currentCardBackgroundId = card12BuId;
	        	break;
	        case 11 :
	        	cardValue = 12;
	        	colorValue = 2;
	        	suitValue = 4;
	        	currentCardBackgroundId = card12KrId;
	        	break;
	        	case 12 :
	        	cardValue = 13;
	        	colorValue = 1;
	        	suitValue = 1;
	        	currentCardBackgroundId = card13ChId;
	        	break;
	        case 13 :
	        	cardValue = 14;
	        	colorValue = 2;
	        	suitValue = 2;
	        	currentCardBackgroundId = card13PiId;
	        	break;
	        case 14 :
	        	cardValue = 15;
	        	colorValue = 1;
	        	suitValue = 3;
	        	currentCardBackgroundId = card13BuId;
	        	break;
	        case 15 :
	        	cardValue = 16;
	        	colorValue = 2;
	        	suitValue = 4;
	        	currentCardBackgroundId = card13KrId;
	        	break;
	        	case 16 :
	        	cardValue = 17;
	        	colorValue = 1;
	        	suitValue = 1;
	        	currentCardBackgroundId = card14ChId;
	        	break;
	        case 17 :
	        	cardValue = 18;
	        	colorValue = 2;
	        	suitValue = 2;
	        	currentCardBackgroundId = card14PiId;
	        	break;
	        case 18 :
	        	cardValue = 19;
	        	colorValue = 1;
	        	suitValue = 3;
	        	currentCardBackgroundId = card14BuId;
	        	break;
	        case 19 :
	        	cardValue = 20;
	        	colorValue = 2;
	        	suitValue = 4;
	        	currentCardBackgroundId = card14KrId;
	        	break;
	        case 20 :
	        	cardValue = 21;
	        	colorValue = 5;
	        	suitValue = 5;
	        	currentCardBackgroundId = jokerCardId;
	        	break;
	        	}
	        
	        //To ensure no duplicate cards
	        if(card1Value == cardValue || card2Value == cardValue || card3Value == cardValue || card4Value == cardValue){
	        	// Draws again until the value differs from every recorded card; at most four are
	        	// recorded, so each retry finds a fresh card at least 17 times in 21.
	        	drawCard();
	        }
	    }	
	 
		/**
		 * Opens the "game_result" preferences each time and writes winnings under winningKey;
		 * commit finishes the write before returning.
		 */
		void saveWinnings() {
			// commit writes synchronously on every display update.
			gameResultPrefs = getSharedPreferences("game_result", Context.MODE_PRIVATE);
			// SharedPreferences.Editor object to enable modification of your
			// shared preferences
			SharedPreferences.Editor editor = gameResultPrefs.edit();
			editor.putInt(winningKey, winnings);
			editor.commit();
		}

		// Get winnings from SharedPreference
		void loadWinnings() {
			// Reads the value that saveWinnings writes. When nothing is stored it gives 0, which
			// keeps every bet button blocked until winnings are nonzero.
			gameResultPrefs = getSharedPreferences("game_result", Context.MODE_PRIVATE);
			// The preference name must equal the one in saveWinnings.
			winnings = gameResultPrefs.getInt(winningKey, 0);
		}
}

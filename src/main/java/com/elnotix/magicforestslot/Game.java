/*
 * Runs the slot machine screen. onCreate wires the fifteen reel cells and five buttons, loads
 * three click sounds and reads the balance from the shared "game_result" preferences. A spin takes
 * bet × lines, draws every cell on its own from STRIP, scores the cells with calculateWin and
 * saves the new balance at once. The risk button moves the last win out of the balance into
 * "winning" and starts Riskgame; onResume adds back, once, whatever Riskgame left there. A balance
 * of exactly zero after a spin or a gamble opens GameOver.
 */
package com.elnotix.magicforestslot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.a.d;
import com.google.android.gms.a.g;

import java.text.NumberFormat;

/**
 * The slot machine: five reels of three rows, nine paylines and a scatter. The balance lives in
 * the "game_result" preferences, where Menu, Info and Riskgame read and write it too.
 */
public class Game extends Activity implements View.OnClickListener {

	/** Each cell is drawn on its own from this strip. */
	static final int[] STRIP = {1,1,2,2,3,3,3,4,5,6,6,6,7,7,7,7,8,8,8,8};
	/** Row (1 top, 2 middle, 3 bottom) of each payline on reels 1 to 5. */
	static final int[][] PAYLINES = {
		{2,2,2,2,2}, {1,1,1,1,1}, {3,3,3,3,3}, {1,2,3,2,1}, {3,2,1,2,3},
		{1,1,2,3,3}, {3,3,2,1,1}, {2,3,3,3,2}, {2,1,1,1,2}};
	/** Multiplier by icon and count, as in Info's paytable; icon 5, the scatter, pays on bet_total. */
	static final int[][] PAYOUTS = {
		{},
		{0,0,2,25,100,750},
		{0,0,0,15,100,400},
		{0,0,0,10,75,250},
		{0,0,10,200,2000,10000},
		{0,0,2,5,25,100},
		{0,0,0,10,50,125},
		{0,0,0,5,25,100},
		{0,0,2,5,25,100}};
	/**
	 * Lines never pay this icon; it counts once for each reel that shows it, in any of the three
	 * rows.
	 */
	static final int SCATTER = 5;
	/**
	 * Drawables are indexed by icon minus one, so icon 1 uses the first entry.
	 */
	final int[] iconIds = {R.drawable.game_icon1, R.drawable.game_icon2, R.drawable.game_icon3,
			R.drawable.game_icon4, R.drawable.game_icon5, R.drawable.game_icon6,
			R.drawable.game_icon7, R.drawable.game_icon8};
	/**
	 * View ids are kept in the same [reel][row] order as reels, with row 0 at the top.
	 */
	final int[][] reelViewIds = {
		{R.id.image_game_reel1_1, R.id.image_game_reel1_2, R.id.image_game_reel1_3},
		{R.id.image_game_reel2_1, R.id.image_game_reel2_2, R.id.image_game_reel2_3},
		{R.id.image_game_reel3_1, R.id.image_game_reel3_2, R.id.image_game_reel3_3},
		{R.id.image_game_reel4_1, R.id.image_game_reel4_2, R.id.image_game_reel4_3},
		{R.id.image_game_reel5_1, R.id.image_game_reel5_2, R.id.image_game_reel5_3}};

	private SoundPool soundPool;
	private int spinSoundId;
	private int betSoundId;
	private int infoSoundId;

	/** reels[reel][row], both counted from 0; each value is an icon from 1 to 8. */
	int[][] reels = new int[5][3];
	ImageView[][] reelViews = new ImageView[5][3];
	TextView creditsText, betText, linesText, winText;
	Button spinButton, betButton, linesButton, infoButton, riskButton;
	SharedPreferences prefs;

	/**
	 * bet cycles from 1 to 10 and lines from 1 to 9; lastWin is the last spin's payout and the
	 * only amount the risk button can gamble.
	 */
	int credits, bet, lines, lastWin;
	/** Set while Riskgame plays for the last win; its result is added back once on return. */
	boolean riskOpen;
	/**
	 * Keys in the shared preferences; winning carries the gambled amount to Riskgame and carries
	 * its result back.
	 */
	final String creditsKey = "credits";
	final String betKey = "bet";
	final String betTotalKey = "bet_total";
	final String winningKey = "winning";
	g tracker;
	String screenName = "Game";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);

		// Send selected screen to the Google Analytics Tracker
		tracker = ((Analytics) getApplication()).getTracker(Analytics.TrackerId.GLOBAL_TRACKER);
		// The screen name is set first and the screen-view hit second, so the hit is recorded
		// under this screen.
		tracker.a(screenName);
		tracker.a(new d.a().a());

		// The volume keys then adjust the same stream that the SoundPool plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		spinSoundId = soundPool.load(this, R.raw.s_button_spin_risk_watch, 1);
		betSoundId = soundPool.load(this, R.raw.s_button_bet, 1);
		infoSoundId = soundPool.load(this, R.raw.s_button_info_risk, 1);

		for (int reel = 0; reel < 5; reel++) {
			for (int row = 0; row < 3; row++) {
				reelViews[reel][row] = findViewById(reelViewIds[reel][row]);
			}
		}
		Typeface font = Typeface.createFromAsset(getAssets(), "hondac.ttf");
		creditsText = findViewById(R.id.text_game_credits);
		creditsText.setTypeface(font);
		betText = findViewById(R.id.text_game_bet);
		betText.setTypeface(font);
		linesText = findViewById(R.id.text_game_lines);
		linesText.setTypeface(font);
		winText = findViewById(R.id.text_game_win);
		winText.setTypeface(font);

		spinButton = findViewById(R.id.button_game_spin);
		betButton = findViewById(R.id.button_game_bet);
		linesButton = findViewById(R.id.button_game_lines);
		infoButton = findViewById(R.id.button_game_info);
		riskButton = findViewById(R.id.button_game_risk);
		for (Button button : new Button[] {spinButton, betButton, linesButton, infoButton, riskButton}) {
			button.setOnClickListener(this);
			// The system click is silenced because each button plays its own sound.
			button.setSoundEffectsEnabled(false);
		}

		// Bet and lines restart at 1 and 9 each time the screen is created and are not restored;
		// saveBet writes them at once so that Info shows this stake.
		bet = 1;
		lines = 9;
		prefs = getSharedPreferences("game_result", Context.MODE_PRIVATE);
		// The balance is 0 when nothing has been saved yet, and spins are then refused because the
		// stake is at least 1.
		credits = prefs.getInt(creditsKey, 0);
		saveBet();
		showState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs on first start and after Info, so only the flag set by the risk
		// button lets the result in, and clearing it first stops a second add. Example: a win of
		// 150 is gambled, credits drop by 150, Riskgame leaves 300 and credits grow by 300.
		if (riskOpen) {
			riskOpen = false;
			credits += prefs.getInt(winningKey, 0);
			saveCredits();
			showState();
			if (credits == 0) gameOver();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundPool.release();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_game_spin:
			// Refused, with nothing taken, when the balance cannot cover every playing line.
			if (credits >= bet * lines) {
				soundPool.play(spinSoundId, 1, 1, 0, 0, 1);
				spin();
			}
			break;
		case R.id.button_game_bet:
			soundPool.play(betSoundId, 1, 1, 0, 0, 1);
			// Wraps 10 to 1 and steps 3 to 4; whether credits cover the stake is checked only when
			// spinning.
			bet = bet % 10 + 1;
			saveBet();
			showState();
			break;
		case R.id.button_game_lines:
			soundPool.play(betSoundId, 1, 1, 0, 0, 1);
			// Wraps 9 to 1, so one tap from the start plays only the middle line.
			lines = lines % 9 + 1;
			saveBet();
			showState();
			break;
		case R.id.button_game_info:
			soundPool.play(infoSoundId, 1, 1, 0, 0, 1);
			startActivity(new Intent(this, Info.class));
			break;
		case R.id.button_game_risk:
			// Only the last spin's win can be gambled; it leaves the balance while Riskgame plays.
			if (lastWin > 0) {
				soundPool.play(spinSoundId, 1, 1, 0, 0, 1);
				// The win leaves the balance and is saved before Riskgame starts, so during the
				// gamble it exists only in winning.
				credits -= lastWin;
				saveCredits();
				// commit writes synchronously, so Riskgame finds the value when it opens.
				prefs.edit().putInt(winningKey, lastWin).commit();
				// Zeroed so that the same win cannot be gambled twice.
				lastWin = 0;
				riskOpen = true;
				showState();
				startActivity(new Intent(this, Riskgame.class));
			}
			break;
		}
	}

	public void spin() {
		// The check in onClick ensures credits cover this, so the balance never goes negative
		// here; a bet of 2 on 9 lines takes 18.
		credits -= bet * lines;
		for (int reel = 0; reel < 5; reel++) {
			for (int row = 0; row < 3; row++) {
				// Math.random() × 20 truncates to 0..19, so each icon's chance is its share of
				// STRIP: icons 7 and 8 come up 4 in 20, icons 4 and 5 1 in 20.
				reels[reel][row] = STRIP[(int) (Math.random() * STRIP.length)];
				reelViews[reel][row].setImageResource(iconIds[reels[reel][row] - 1]);
			}
		}
		lastWin = calculateWin();
		credits += lastWin;
		saveCredits();
		showState();
		// Only exactly zero ends the game.
		if (credits == 0) gameOver();
	}

	/**
	 * Sums the playing lines, each paid for the icon on reel 1 and the reels in a row from the left
	 * that show it, and the scatter, paid for the reels that show it anywhere.
	 */
	int calculateWin() {
		int win = 0;
		for (int line = 0; line < lines; line++) {
			// Only the first lines entries of PAYLINES are scored; PAYLINES counts rows from 1,
			// hence the minus one.
			int icon = reels[0][PAYLINES[line][0] - 1];
			int count = 1;
			while (count < 5 && reels[count][PAYLINES[line][count] - 1] == icon) count++;
			// Example: a middle row of 4,4,4,3,4 gives count 3 and bet × PAYOUTS[4][3] = 200 at
			// bet 1; counts whose entry is 0 pay nothing.
			if (icon != SCATTER) win += bet * PAYOUTS[icon][count];
		}
		int scatterReels = 0;
		for (int[] reel : reels) {
			// A reel counts once, however many of its cells show the scatter.
			if (reel[0] == SCATTER || reel[1] == SCATTER || reel[2] == SCATTER) scatterReels++;
		}
		// The scatter pays on the whole stake: 2 reels at bet 2 on 3 lines give 2 × 3 × 2 = 12,
		// and fewer than 2 reels map to 0.
		return win + bet * lines * PAYOUTS[SCATTER][scatterReels];
	}

	public void showState() {
		// Digits are grouped by the default locale, so 1000 shows as "1,000" in an English locale.
		NumberFormat format = NumberFormat.getIntegerInstance();
		creditsText.setText(format.format(credits));
		betText.setText(format.format(bet));
		linesText.setText(format.format(lines));
		winText.setText(format.format(lastWin));
	}

	public void gameOver() {
		startActivity(new Intent(this, GameOver.class));
		// finish removes this screen from the back stack.
		finish();
	}

	void saveCredits() {
		// commit writes synchronously, and other screens read this key.
		prefs.edit().putInt(creditsKey, credits).commit();
	}

	/** Info reads both: the bet per line and the stake over all playing lines. */
	void saveBet() {
		SharedPreferences.Editor ed = prefs.edit();
		ed.putInt(betKey, bet);
		// This is the stake over all playing lines; for example, a bet of 3 on 2 lines saves 6.
		ed.putInt(betTotalKey, bet * lines);
		ed.commit();
	}
}

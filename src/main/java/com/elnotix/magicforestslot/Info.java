/*
 * Shows a three-page help screen. Page 0 is a paytable whose amounts are computed from bet values
 * in shared preferences, and pages 1 and 2 are single images. onCreate reads those values, fills
 * the paytable texts and shows page 0. The back and next buttons then move pageIndex by one step
 * within 0 to 2 and call showPage, which fades the image out and swaps its content when the fade
 * ends. The ready flag blocks page clicks until that swap is done, while the close button works at
 * any time and ends the activity.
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
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.a.d;
import com.google.android.gms.a.g;

import java.text.NumberFormat;

public class Info extends Activity implements View.OnClickListener {

	private SoundPool soundPool;
	private int clickSoundId;
	private int closeSoundId;
	/**
	 * False from the start of a page change in showPage until its hide animation ends; back and
	 * next clicks are ignored meanwhile, so pageIndex cannot move while the old page is still
	 * fading out.
	 */
	boolean ready;
	/**
	 * Current page, 0 to 2; it starts at 0 as the int field default, which matches the paytable
	 * that onCreate shows.
	 */
	int pageIndex;
	/**
	 * Both are loaded by loadBetState; bet scales most payouts in bindPayouts, and betTotal scales
	 * only the row-5 ones.
	 */
	int bet;
	int betTotal;
	
	/**
	 * Each NxM amount is a fixed multiple computed in bindPayouts, kept with its formatted text
	 * and shown in the textIcon TextView with the same suffix; rows 1, 4, 5 and 8 have entries for
	 * 5, 4, 3 and 2, and the other rows for 5, 4 and 3.
	 */
	int payoutIcon1x5;
	String payoutText1x5;
	int payoutIcon1x4;
	String payoutText1x4;
	int payoutIcon1x3;
	String payoutText1x3;
	int payoutIcon1x2;
	String payoutText1x2;
	int payoutIcon2x5;
	String payoutText2x5;
	int payoutIcon2x4;
	String payoutText2x4;
	int payoutIcon2x3;
	String payoutText2x3;
	int payoutIcon3x5;
	String payoutText3x5;
	int payoutIcon3x4;
	String payoutText3x4;
	int payoutIcon3x3;
	String payoutText3x3;
	int payoutIcon4x5;
	String payoutText4x5;
	int payoutIcon4x4;
	String payoutText4x4;
	int payoutIcon4x3;
	String payoutText4x3;
	int payoutIcon4x2;
	String payoutText4x2;
	int payoutIcon5x5;
	String payoutText5x5;
	int payoutIcon5x4;
	String payoutText5x4;
	int payoutIcon5x3;
	String payoutText5x3;
	int payoutIcon5x2;
	String payoutText5x2;
	int payoutIcon6x5;
	String payoutText6x5;
	int payoutIcon6x4;
	String payoutText6x4;
	int payoutIcon6x3;
	String payoutText6x3;
	int payoutIcon7x5;
	String payoutText7x5;
	int payoutIcon7x4;
	String payoutText7x4;
	int payoutIcon7x3;
	String payoutText7x3;
	int payoutIcon8x5;
	String payoutText8x5;
	int payoutIcon8x4;
	String payoutText8x4;
	int payoutIcon8x3;
	String payoutText8x3;
	int payoutIcon8x2;
	String payoutText8x2;
	TextView textIcon1x5;
	TextView textIcon1x4;
	TextView textIcon1x3;
	TextView textIcon1x2;
	TextView textIcon2x5;
	TextView textIcon2x4;
	TextView textIcon2x3;
	TextView textIcon3x5;
	TextView textIcon3x4;
	TextView textIcon3x3;
	TextView textIcon4x5;
	TextView textIcon4x4;
	TextView textIcon4x3;
	TextView textIcon4x2;
	TextView textIcon5x5;
	TextView textIcon5x4;
	TextView textIcon5x3;
	TextView textIcon5x2;
	TextView textIcon6x5;
	TextView textIcon6x4;
	TextView textIcon6x3;
	TextView textIcon7x5;
	TextView textIcon7x4;
	TextView textIcon7x3;	
	TextView textIcon8x5;
	TextView textIcon8x4;
	TextView textIcon8x3;
	TextView textIcon8x2;
	Button backButton;
	Button closeButton;
	Button nextButton;
	ImageView infoImage;
	LinearLayout paytableLayout;
	/**
	 * Shared by infoImage and paytableLayout; showPage puts its page-switch listener on the
	 * hideAnimation instance, so that listener applies to every later run of it on either view.
	 */
	Animation showAnimation;
	Animation hideAnimation;
	MediaPlayer bgMusic;
	SharedPreferences prefs;
	/**
	 * Keys read from the game_result preferences; they must match the names the writing screen
	 * uses, or loadBetState falls back to 0.
	 */
	final String betKey = "bet";
	final String betTotalKey = "bet_total";
	g tracker;
	String screenName = "Info";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		
		// Send selected screen to the Google Analytics Tracker
		tracker = ((Analytics) getApplication()).getTracker(Analytics.TrackerId.GLOBAL_TRACKER);
		tracker.a(screenName);
		tracker.a(new d.a().a());
		
		// Loops for as long as the screen is open; onPause and onResume pause and restart it, and
		// the close button releases it.
		bgMusic = MediaPlayer.create(Info.this, R.raw.s_info_bg);
		bgMusic.setLooping(true);
		bgMusic.start();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Allows up to 10 streams at once; both sounds load asynchronously, so a click right after
		// start may play nothing until loading finishes.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		clickSoundId = soundPool.load(this, R.raw.s_button_spin_risk_watch, 1);
		closeSoundId = soundPool.load(this, R.raw.s_button_info_risk, 1);
	
		// Every label gets the same asset font; Typeface.createFromAsset is called once per label,
		// 28 times in all.
		textIcon1x5 = findViewById(R.id.text_info_icon1x5);
		textIcon1x5.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon1x4 = findViewById(R.id.text_info_icon1x4);
		textIcon1x4.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon1x3 = findViewById(R.id.text_info_icon1x3);
		textIcon1x3.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon1x2 = findViewById(R.id.text_info_icon1x2);
		textIcon1x2.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon2x5 = findViewById(R.id.text_info_icon2x5);
		textIcon2x5.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon2x4 = findViewById(R.id.text_info_icon2x4);
		textIcon2x4.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon2x3 = findViewById(R.id.text_info_icon2x3);
		textIcon2x3.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon3x5 = findViewById(R.id.text_info_icon3x5);
		textIcon3x5.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon3x4 = findViewById(R.id.text_info_icon3x4);
		textIcon3x4.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon3x3 = findViewById(R.id.text_info_icon3x3);
		textIcon3x3.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon4x5 = findViewById(R.id.text_info_icon4x5);
		textIcon4x5.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon4x4 = findViewById(R.id.text_info_icon4x4);
		textIcon4x4.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon4x3 = findViewById(R.id.text_info_icon4x3);
		textIcon4x3.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon4x2 = findViewById(R.id.text_info_icon4x2);
		textIcon4x2.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon5x5 = findViewById(R.id.text_info_icon5x5);
		textIcon5x5.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon5x4 = findViewById(R.id.text_info_icon5x4);
		textIcon5x4.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon5x3 = findViewById(R.id.text_info_icon5x3);
		textIcon5x3.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon5x2 = findViewById(R.id.text_info_icon5x2);
		textIcon5x2.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon6x5 = findViewById(R.id.text_info_icon6x5);
		textIcon6x5.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon6x4 = findViewById(R.id.text_info_icon6x4);
		textIcon6x4.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon6x3 = findViewById(R.id.text_info_icon6x3);
		textIcon6x3.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon7x5 = findViewById(R.id.text_info_icon7x5);
		textIcon7x5.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon7x4 = findViewById(R.id.text_info_icon7x4);
		textIcon7x4.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon7x3 = findViewById(R.id.text_info_icon7x3);
		textIcon7x3.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon8x5 = findViewById(R.id.text_info_icon8x5);
		textIcon8x5.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon8x4 = findViewById(R.id.text_info_icon8x4);
		textIcon8x4.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon8x3 = findViewById(R.id.text_info_icon8x3);
		textIcon8x3.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		textIcon8x2 = findViewById(R.id.text_info_icon8x2);
		textIcon8x2.setTypeface(Typeface.createFromAsset(getAssets(), "hondac.ttf"));
		// Holds the paytable labels; it is made visible only for page 0.
		paytableLayout = findViewById(R.id.info_paytable);
		
		backButton = findViewById(R.id.button_info_back);
		backButton.setOnClickListener(this);
		backButton.setSoundEffectsEnabled(false);
		closeButton = findViewById(R.id.button_info_close);
		closeButton.setOnClickListener(this);
		closeButton.setSoundEffectsEnabled(false);
		nextButton = findViewById(R.id.button_info_next);
		nextButton.setOnClickListener(this);
		nextButton.setSoundEffectsEnabled(false);
		infoImage = findViewById(R.id.image_info_view);
		
		showAnimation = AnimationUtils.loadAnimation(this, R.anim.info_visible);
		hideAnimation = AnimationUtils.loadAnimation(this, R.anim.info_invisible);
		
		// Order matters: bindPayouts reads bet and betTotal, so loadBetState must run first, and
		// it writes into the TextViews found above. showPaytable sets the page 0 content directly,
		// without animation, and ready is set only after that. The back and next button images are
		// not set here, so they keep their layout drawables until the first page change.
		loadBetState();
		bindPayouts();
		showPaytable();
		ready = true;
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // bgMusic is null after close, so this check and those in onPause and onDestroy skip the
        // released player.
        if(bgMusic != null) bgMusic.start();
    }
	
	@Override
    protected void onPause() {
        super.onPause();
        if(bgMusic != null) bgMusic.pause();
    }
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        if(bgMusic != null) bgMusic.release();
        soundPool.release();
    }
	
	/**
	 * Empty, so the hardware back key does nothing; the close button is what finishes this screen.
	 */
	@Override
    public void onBackPressed() {		
    }
	
	/**
	 * Page 0 has no earlier page, so the back button gets its inactive image there, and pages 1
	 * and 2 get the active one.
	 */
	public void updateBackButton() {
		if(pageIndex == 0) {
			backButton.setBackgroundResource(R.drawable.info_button_back_null);
		}
		else {
			backButton.setBackgroundResource(R.drawable.bic_back);
		}
	}
	
	/**
	 * Page 2 is the last page, so the next button gets its inactive image there.
	 */
	public void updateNextButton() {
		if(pageIndex == 2) {
			nextButton.setBackgroundResource(R.drawable.info_button_next_null);
		}
		else {
			nextButton.setBackgroundResource(R.drawable.bic_next);
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.button_info_back:
				// Ignored on page 0 and during a page change; steps from 2 to 1 or from 1 to 0.
				if(pageIndex != 0 && ready) {
					soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
					if(pageIndex == 1) pageIndex = 0;
					else if(pageIndex == 2) {
						pageIndex = 1;
						
					}
					showPage();
				}
				break;
			
			case R.id.button_info_close:
				// Stopped, released and cleared so onPause and onResume, which can still run while
				// the activity finishes, leave the player alone.
				if(bgMusic != null) {
					bgMusic.stop();
					bgMusic.release();
					bgMusic = null;
				}
				// Close ignores ready, so it also works in the middle of a page change.
				soundPool.play(closeSoundId, 1, 1, 0, 0, 1);
				finish();
				break;
				
			case R.id.button_info_next:
				// Ignored on the last page and during a page change. Leaving page 0 also fades out
				// the paytable labels, since they are shown only on that page.
				if(pageIndex != 2 && ready) {
					soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
					if(pageIndex == 0) {
						pageIndex = 1;
						paytableLayout.startAnimation(hideAnimation);
						
					}
					else if(pageIndex == 1) pageIndex = 2;
					showPage();
				}
				break;
		}
	}
	
	/**
	 * The hide animation starts on infoImage and ready goes false at once. When the animation
	 * ends, the listener picks the new content from pageIndex as it is at that moment, fades the
	 * image back in and sets ready. The button images are updated right away, before the fade
	 * finishes. Example: next on page 0 sets pageIndex to 1, so at the end showPayline hides the
	 * labels and swaps the image.
	 */
	public void showPage() {
		infoImage.startAnimation(hideAnimation);
		ready = false;
		
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Only page 0 needs the labels back, so only this branch makes them visible and
				// plays showAnimation on them.
				if(pageIndex == 0) {
					showPaytable();
					paytableLayout.startAnimation(showAnimation);
				}
				else if(pageIndex == 1) {
					showPayline();
				}
				else if(pageIndex == 2) {
					showRules();
				}
				infoImage.startAnimation(showAnimation);
				ready = true;
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationStart(Animation animation) {}
		});
		updateBackButton();
		updateNextButton();
	}
	
	public void showPaytable() {
		infoImage.setBackgroundResource(R.drawable.info_paytable);
		paytableLayout.setVisibility(View.VISIBLE);	
	}
	
	public void showPayline() {
		infoImage.setBackgroundResource(R.drawable.info_payline);
		paytableLayout.setVisibility(View.INVISIBLE);
	}
	
	public void showRules() {
		infoImage.setBackgroundResource(R.drawable.info_rules);
		paytableLayout.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Each amount is bet or betTotal times a fixed factor, formatted with the default locale's
	 * grouping. Example with bet 10 and betTotal 90: 1x5 is 10 × 750 = 7500, shown as 7,500 in an
	 * English locale, and 5x5 is 90 × 100 = 9000, shown as 9,000.
	 */
	public void bindPayouts() {
		payoutIcon1x5 = bet * 750;
		payoutText1x5 = NumberFormat.getIntegerInstance().format(payoutIcon1x5);
		textIcon1x5.setText(payoutText1x5);
		
		payoutIcon1x4 = bet * 100;
		payoutText1x4 = NumberFormat.getIntegerInstance().format(payoutIcon1x4);
		textIcon1x4.setText(payoutText1x4);
		
		payoutIcon1x3 = bet * 25;
		payoutText1x3 = NumberFormat.getIntegerInstance().format(payoutIcon1x3);
		textIcon1x3.setText(payoutText1x3);
		
		payoutIcon1x2 = bet * 2;
		payoutText1x2 = NumberFormat.getIntegerInstance().format(payoutIcon1x2);
		textIcon1x2.setText(payoutText1x2);
		
		payoutIcon2x5 = bet * 400;
		payoutText2x5 = NumberFormat.getIntegerInstance().format(payoutIcon2x5);
		textIcon2x5.setText(payoutText2x5);
		
		payoutIcon2x4 = bet * 100;
		payoutText2x4 = NumberFormat.getIntegerInstance().format(payoutIcon2x4);
		textIcon2x4.setText(payoutText2x4);
		
		payoutIcon2x3 = bet * 15;
		payoutText2x3 = NumberFormat.getIntegerInstance().format(payoutIcon2x3);
		textIcon2x3.setText(payoutText2x3);
		
		payoutIcon3x5 = bet * 250;
		payoutText3x5 = NumberFormat.getIntegerInstance().format(payoutIcon3x5);
		textIcon3x5.setText(payoutText3x5);
		
		payoutIcon3x4 = bet * 75;
		payoutText3x4 = NumberFormat.getIntegerInstance().format(payoutIcon3x4);
		textIcon3x4.setText(payoutText3x4);
		
		payoutIcon3x3 = bet * 10;
		payoutText3x3 = NumberFormat.getIntegerInstance().format(payoutIcon3x3);
		textIcon3x3.setText(payoutText3x3);
		
		// This is the largest factor; the int product stays exact only while bet is at most
		// 214,748, since 214,748 × 10,000 is 2,147,480,000 and 214,749 × 10,000 passes
		// Integer.MAX_VALUE.
		payoutIcon4x5 = bet * 10000;
		payoutText4x5 = NumberFormat.getIntegerInstance().format(payoutIcon4x5);
		textIcon4x5.setText(payoutText4x5);
		
		payoutIcon4x4 = bet * 2000;
		payoutText4x4 = NumberFormat.getIntegerInstance().format(payoutIcon4x4);
		textIcon4x4.setText(payoutText4x4);
		
		payoutIcon4x3 = bet * 200;
		payoutText4x3 = NumberFormat.getIntegerInstance().format(payoutIcon4x3);
		textIcon4x3.setText(payoutText4x3);
		
		payoutIcon4x2 = bet * 10;
		payoutText4x2 = NumberFormat.getIntegerInstance().format(payoutIcon4x2);
		textIcon4x2.setText(payoutText4x2);
		
		// Row 5 alone uses betTotal rather than bet, down to its 2-column entry.
		payoutIcon5x5 = betTotal * 100;
		payoutText5x5 = NumberFormat.getIntegerInstance().format(payoutIcon5x5);
		textIcon5x5.setText(payoutText5x5);
		
		payoutIcon5x4 = betTotal * 25;
		payoutText5x4 = NumberFormat.getIntegerInstance().format(payoutIcon5x4);
		textIcon5x4.setText(payoutText5x4);
		
		payoutIcon5x3 = betTotal * 5;
		payoutText5x3 = NumberFormat.getIntegerInstance().format(payoutIcon5x3);
		textIcon5x3.setText(payoutText5x3);
		
		payoutIcon5x2 = betTotal * 2;
		payoutText5x2 = NumberFormat.getIntegerInstance().format(payoutIcon5x2);
		textIcon5x2.setText(payoutText5x2);
		
		payoutIcon6x5 = bet * 125;
		payoutText6x5 = NumberFormat.getIntegerInstance().format(payoutIcon6x5);
		textIcon6x5.setText(payoutText6x5);
		
		payoutIcon6x4 = bet * 50;
		payoutText6x4 = NumberFormat.getIntegerInstance().format(payoutIcon6x4);
		textIcon6x4.setText(payoutText6x4);
		
		payoutIcon6x3 = bet * 10;
		payoutText6x3 = NumberFormat.getIntegerInstance().format(payoutIcon6x3);
		textIcon6x3.setText(payoutText6x3);
		
		payoutIcon7x5 = bet * 100;
		payoutText7x5 = NumberFormat.getIntegerInstance().format(payoutIcon7x5);
		textIcon7x5.setText(payoutText7x5);
		
		payoutIcon7x4 = bet * 25;
		payoutText7x4 = NumberFormat.getIntegerInstance().format(payoutIcon7x4);
		textIcon7x4.setText(payoutText7x4);
		
		payoutIcon7x3 = bet * 5;
		payoutText7x3 = NumberFormat.getIntegerInstance().format(payoutIcon7x3);
		textIcon7x3.setText(payoutText7x3);
		
		payoutIcon8x5 = bet * 100;
		payoutText8x5 = NumberFormat.getIntegerInstance().format(payoutIcon8x5);
		textIcon8x5.setText(payoutText8x5);
		
		payoutIcon8x4 = bet * 25;
		payoutText8x4 = NumberFormat.getIntegerInstance().format(payoutIcon8x4);
		textIcon8x4.setText(payoutText8x4);
		
		payoutIcon8x3 = bet * 5;
		payoutText8x3 = NumberFormat.getIntegerInstance().format(payoutIcon8x3);
		textIcon8x3.setText(payoutText8x3);
		
		payoutIcon8x2 = bet * 2;
		payoutText8x2 = NumberFormat.getIntegerInstance().format(payoutIcon8x2);
		textIcon8x2.setText(payoutText8x2);
	}
	
	/**
	 * Reads values another screen stored in the "game_result" preferences, opened in private mode.
	 * Missing keys give 0, and every payout then shows 0.
	 */
	void loadBetState() {
		prefs = getSharedPreferences("game_result", Context.MODE_PRIVATE);
		bet = prefs.getInt(betKey, 0);
		betTotal = prefs.getInt(betTotalKey, 0);
	}
}

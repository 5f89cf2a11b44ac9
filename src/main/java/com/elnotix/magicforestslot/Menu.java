/*
 * Main menu screen that plays looping music, restores a saved credit balance and lets the player
 * continue, start over with 1000 credits, or exit. Credits are read from the "game_result"
 * preferences when the screen is created and written back before the game activity is launched or
 * the menu exits. The busy flag is shared by onClick and onPause: once an action starts, further
 * taps are ignored and onPause skips its own ad-and-close path.
 */
package com.elnotix.magicforestslot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.a.d;
import com.google.android.gms.a.g;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class Menu extends Activity implements
		android.view.View.OnClickListener {

	MediaPlayer backgroundMusic;
	private SoundPool soundPool;
	private int clickSoundId;

	Button newGameButton, continueButton, exitButton;

	SharedPreferences prefs;

	private StartAppAd startAppAd;

	int credits;
	final String creditsKey = "credits";

	String screenName = "Menu";
	g tracker;

	/**
	 * 1 when the loaded balance is positive, 0 otherwise; onClick ignores Continue taps while it
	 * is 0.
	 */
	int continueEnabled;
	boolean busy;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.menu);

		tracker = ((Analytics) this.getApplication())
				.getTracker(Analytics.TrackerId.GLOBAL_TRACKER);
		tracker.a(screenName);
		tracker.a(new d.a().a());

		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		startAppAd = new StartAppAd(this);

		backgroundMusic = MediaPlayer.create(this, R.raw.s_riskgame_bg);
		backgroundMusic.setLooping(true);
		backgroundMusic.start();
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Up to 10 simultaneous streams on the music stream; load returns the id that play later
		// uses.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		clickSoundId = soundPool.load(this, R.raw.s_button_bet, 1);

		newGameButton = findViewById(R.id.button_menu_newgame);
		newGameButton.setOnClickListener(this);
		// The platform click sound is turned off because the pool plays its own sound.
		newGameButton.setSoundEffectsEnabled(false);

		continueButton = findViewById(R.id.button_menu_continue);
		continueButton.setOnClickListener(this);
		continueButton.setSoundEffectsEnabled(false);

		exitButton = findViewById(R.id.button_menu_exit);
		exitButton.setOnClickListener(this);
		exitButton.setSoundEffectsEnabled(false);

		busy = false;

		// loadCredits must run first, because updateContinueButton reads credits.
		loadCredits();
		updateContinueButton();

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The player is null after startGame or exit has released it.
		if (backgroundMusic != null) {
			backgroundMusic.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the menu without choosing an action closes it and shows an ad
		if (!busy) {
			startAppAd.loadAd();
			finish();
			// The handler posts to this thread, so showAd runs 300 ms after loadAd is requested.
			final Handler h = new Handler();
			h.postDelayed(new Runnable() {

				@Override
				public void run() {
					startAppAd.showAd();
				}
			}, 300);
		}
		if (backgroundMusic != null) {
			backgroundMusic.pause();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (backgroundMusic != null) {
			backgroundMusic.release();
		}
		// The pool is created in onCreate, so it is released here without a null check.
		soundPool.release();
	}

	/**
	 * An empty body drops the default back action, so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * For example, 0 credits leaves Continue with no background and disabled, while 250 shows its
	 * image and enables it.
	 */
	public void updateContinueButton() {
		if (credits > 0) {
			continueEnabled = 1;
			continueButton.setBackgroundResource(R.drawable.menu_button_continue);
		} else {
			continueEnabled = 0;
			continueButton.setBackground(null);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_menu_continue:

			if (continueEnabled != 0 && !busy) {
				busy = true;
				soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
				startGame();
			}
			break;
		case R.id.button_menu_newgame:
			if (!busy) {
				busy = true;
				soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
				// Starting a new game overwrites any stored balance with 1000 before startGame
				// saves it.
				credits = 1000;
				startGame();
			}
			break;
		case R.id.button_menu_exit:
			if (!busy) {
				// The music is released right away and set to null, so onPause and onDestroy skip
				// it.
				if (backgroundMusic != null) {
					backgroundMusic.stop();
					backgroundMusic.release();
					backgroundMusic = null;
				}
				busy = true;
				soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
				saveCredits();
				startAppAd.loadAd();
				Handler h = new Handler();
				h.postDelayed(new Runnable() {

					@Override
					public void run() {
						startAppAd.showAd();
					}
				}, 300);
				// The menu closes 200 ms after showAd is posted; because busy is already true, the
				// resulting onPause neither loads nor shows a second ad.
				h.postDelayed(new Runnable() {

					@Override
					public void run() {
						Menu.this.finish();
					}
				}, 500);
			}
			break;
		}
	}

	public void startGame() {
		if (backgroundMusic != null) {
			backgroundMusic.stop();
			backgroundMusic.release();
			backgroundMusic = null;
		}
		saveCredits();
		startActivity(new Intent(Menu.this, Game.class));
		finish();
	}

	void saveCredits() {
		prefs = getSharedPreferences("game_result", Context.MODE_PRIVATE);
		Editor ed = prefs.edit();
		ed.putInt(creditsKey, credits);
		// commit writes synchronously, so the value is stored before the next activity starts.
		ed.commit();
	}

	void loadCredits() {
		prefs = getSharedPreferences("game_result", Context.MODE_PRIVATE);
		// A missing key yields 0, which leaves Continue disabled.
		credits = prefs.getInt(creditsKey, 0);
	}

}

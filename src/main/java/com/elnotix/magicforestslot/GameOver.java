/*
 * Shows a game-over screen with a one-shot music track and a single back button that leads to
 * Menu. A click plays a sound, swaps the button image, and stops and frees the music. After 500 ms
 * it starts Menu, finishes this activity and ends the process.
 */
package com.elnotix.magicforestslot;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.a.d;
import com.google.android.gms.a.g;

public class GameOver extends Activity implements View.OnClickListener {
	
	Button backButton;
	/**
	 * Set on the first back click, so clicks during the 500 ms delay are ignored and Menu is
	 * posted only once.
	 */
	boolean busy;
	MediaPlayer bgMusic;
	private SoundPool soundPool;
	private int clickSoundId;
	g tracker;
	String screenName = "GameOver";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.gameover);
		
		// Send selected screen to the Google Analytics Tracker
		tracker = ((Analytics) getApplication()).getTracker(Analytics.TrackerId.GLOBAL_TRACKER);
		tracker.a(screenName);
		tracker.a(new d.a().a());
		
		bgMusic = MediaPlayer.create(GameOver.this, R.raw.s_gameover);
		bgMusic.start();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		clickSoundId = soundPool.load(this, R.raw.s_button_spin_risk_watch, 1);
		
		backButton = findViewById(R.id.button_gameover_back);
		backButton.setOnClickListener(this);
		backButton.setSoundEffectsEnabled(false);
		
		busy = false;
	}
	
	@Override
    protected void onResume() {
        super.onResume();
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
	 * Empty, so the hardware back key is ignored and the screen is left through the back button.
	 */
	@Override
    public void onBackPressed() {
		
    }

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		
		case R.id.button_gameover_back:
			if(!busy) {
				busy = true;
				
				soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
				backButton.setBackgroundResource(R.drawable.several_button_back_click);
				
				// Released and set to null here, so the null checks in onPause and onDestroy skip
				// it as the activity goes away.
				if(bgMusic != null) {
					bgMusic.stop();
					bgMusic.release();
					bgMusic = null;
				}
				
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						returnToMenu();
					}
				}, 500);
			}
			
			break;
		}
	}
	
	public void returnToMenu() {
		Intent intent = new Intent(this, Menu.class);
		startActivity(intent);
		
		finish();
		// Terminates the whole process right after Menu is requested and finish is called.
		System.exit(0);
	}
}

/*
 * Checks Riskgame's colour and suit bets against random cards, repeating single bets until one
 * wins, then forcing a loss, and reading the outcome from the winning key in the shared
 * preferences. The waits follow the screen's timing: a delay before betting, the card's
 * resolution, and the one-second sound set up by Launch.host.
 */
package com.elnotix.magicforestslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RiskgameTest {

	/**
	 * Bets the saved stake of 150 once and returns the screen after the card is resolved and its
	 * sound has ended and been released.
	 */
	private ActivityController<Riskgame> betOnce(int button) {
		Launch.host();
		Launch.prefs().edit().putInt("winning", 150).commit();
		ActivityController<Riskgame> controller = Robolectric.buildActivity(Riskgame.class).setup();
		Riskgame risk = controller.get();
		assertEquals("150", risk.winText.getText().toString());
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		risk.findViewById(button).performClick();
		ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
		// After a card, only one of the two players is set, depending on the result.
		MediaPlayer sound = risk.winSoundPlayer != null ? risk.winSoundPlayer : risk.lostSoundPlayer;
		// Waits past the 1000 ms sound length set by Launch.host, so the player has ended and been
		// released.
		ShadowLooper.idleMainLooper(2200, TimeUnit.MILLISECONDS);
		assertTrue(Launch.released(sound));
		return controller;
	}

	/** Bets until a card wins, checking after each card that the stake shown is the one saved. */
	private Riskgame betUntilWon(int button, int multiplier, Predicate<Riskgame> wins) {
		for (int i = 0; i < 50; i++) {
			ActivityController<Riskgame> controller = betOnce(button);
			Riskgame risk = controller.get();
			// A win multiplies 150 by 2 or 4, and a loss leaves 0, both shown and saved.
			int stake = wins.test(risk) ? 150 * multiplier : 0;
			assertEquals(String.valueOf(stake), risk.winText.getText().toString());
			assertEquals(stake, Launch.prefs().getInt("winning", -1));
			if (stake > 0) return risk;
			// Each try opens a new screen on a fresh stake of 150; the losing screen is paused.
			controller.pause();
		}
		throw new AssertionError("no card won");
	}

	@Test
	public void colourBetDoublesOnMatchOrJoker() {
		// Red is colour 1, and colour 5 also wins.
		Riskgame risk = betUntilWon(R.id.button_risk_red, 2, r -> r.colorValue == 1 || r.colorValue == 5);
		// A black bet on a red card loses.
		risk.blackPicked = true;
		risk.colorValue = 1;
		risk.resolveBet();
		MediaPlayer lost = risk.lostSoundPlayer;
		// Lets the lost sound end and be released.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals(0, Launch.prefs().getInt("winning", -1));
		assertTrue(Launch.released(lost));
	}

	@Test
	public void suitBetQuadruplesOnMatchOrJokerAndTakeExits() {
		// The kr bet wins on suit 4 or suit 5.
		Riskgame risk = betUntilWon(R.id.button_risk_kr, 4, r -> r.suitValue == 4 || r.suitValue == 5);
		risk.findViewById(R.id.button_risk_take_exit).performClick();
		assertTrue(risk.isFinishing());
	}
}

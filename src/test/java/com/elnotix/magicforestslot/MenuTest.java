/*
 * Checks Menu's buttons. Continue with no saved balance does nothing, new game saves 1000 and
 * starts Game, continue keeps the saved balance, and exit finishes after a delay. Each test sets
 * the balance before opening Menu, since the exit test shows that Menu keeps the balance it read
 * when it opened.
 */
package com.elnotix.magicforestslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void launcherOpensMenuWithContinueDisabled() throws Exception {
		// A fresh test has no saved balance, so continue starts nothing.
		Menu menu = (Menu) Launch.open().get();
		menu.findViewById(R.id.button_menu_continue).performClick();
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void newGameSavesThousandAndStartsGame() throws Exception {
		Launch.prefs().edit().putInt("credits", 40).commit();
		Menu menu = (Menu) Launch.open().get();
		menu.findViewById(R.id.button_menu_newgame).performClick();
		assertEquals(1000, Launch.prefs().getInt("credits", 0));
		assertEquals(Game.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void continueStartsGameWithSavedCredits() throws Exception {
		Launch.prefs().edit().putInt("credits", 40).commit();
		Menu menu = (Menu) Launch.open().get();
		menu.findViewById(R.id.button_menu_continue).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(Game.class.getName(), next.getComponent().getClassName());
		assertEquals(40, Launch.prefs().getInt("credits", 0));
	}

	@Test
	public void exitFinishesLaterAndLeavingFinishes() throws Exception {
		Launch.prefs().edit().putInt("credits", 40).commit();
		Menu menu = (Menu) Launch.open().get();
		// Clearing after opening shows that exit writes back the balance Menu read when it opened.
		Launch.prefs().edit().clear().commit();
		menu.findViewById(R.id.button_menu_exit).performClick();
		assertEquals(40, Launch.prefs().getInt("credits", 0));
		assertFalse(menu.isFinishing());
		// The finish is queued and runs within 500 ms.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertTrue(menu.isFinishing());
		assertNull(shadowOf(menu).getNextStartedActivity());

		// A second menu finishes as soon as it is paused.
		ActivityController<?> left = Launch.open();
		left.pause();
		assertTrue(left.get().isFinishing());
	}
}

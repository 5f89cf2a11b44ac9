/*
 * Checks that GameOver's back button starts Menu and then exits the process, with System.exit
 * caught by a security manager.
 */
package com.elnotix.magicforestslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	/** Turns System.exit into an exception, so that the JVM running the tests stays alive. */
	static class ExitTrap extends SecurityManager {
		boolean exited;

		/**
		 * Allows every other permission, including removing this manager afterwards.
		 */
		@Override
		public void checkPermission(Permission permission) {
		}

		@Override
		public void checkExit(int status) {
			exited = true;
			throw new SecurityException("exit " + status);
		}
	}

	@SuppressWarnings("removal")
	@Test
	public void backOpensMenuAndEndsTheProcess() {
		Launch.host();
		GameOver gameOver = Robolectric.setupActivity(GameOver.class);
		ExitTrap trap = new ExitTrap();
		System.setSecurityManager(trap);
		try {
			gameOver.findViewById(R.id.button_gameover_back).performClick();
			// Runs the delayed work queued on the main looper within 500 ms, which is where the
			// exit happens.
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		} catch (SecurityException expected) {
		} finally {
			// Restored even when the exit was caught, so later tests run without the trap.
			System.setSecurityManager(null);
		}
		assertTrue(trap.exited);
		assertEquals(Menu.class.getName(), shadowOf(gameOver).getNextStartedActivity().getComponent().getClassName());
	}
}

/*
 * Drives Game through Robolectric, using real clicks for spins, bets, the risk round and game
 * over, and calling calculateWin directly on cells set by hand. Balances are written to the shared
 * preferences before the activity is created, because onCreate reads them. Random spins are
 * checked against the values that the screen then shows and saves.
 */
package com.elnotix.magicforestslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Uses the same locale formatting as Game.showState, so the expected text matches in any
	 * locale.
	 */
	private static String format(int number) {
		return NumberFormat.getIntegerInstance().format(number);
	}

	/**
	 * Takes the next started intent off the shadow's queue and checks which activity it targets.
	 */
	private static Intent next(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Credits are written before setup because onCreate reads them.
	 */
	private static Game open(int credits) {
		Launch.host();
		Launch.prefs().edit().putInt("credits", credits).commit();
		return Robolectric.setupActivity(Game.class);
	}

	/** Spins until a spin wins, at most 200 times. */
	private static void spinToWin(Game game) {
		// Stops at the first win; if 200 clicks bring no win, the assertion fails.
		for (int i = 0; i < 200 && game.lastWin == 0; i++) {
			game.findViewById(R.id.button_game_spin).performClick();
		}
		assertTrue(game.lastWin > 0);
	}

	@Test
	public void newGameFromMenuThenSpin() throws Exception {
		Menu menu = (Menu) Launch.open().get();
		menu.findViewById(R.id.button_menu_newgame).performClick();
		Game game = Robolectric.buildActivity(Game.class, next(menu, Game.class)).setup().get();
		// Menu's new game saved 1000.
		assertEquals("1,000", text(game, R.id.text_game_credits));
		game.findViewById(R.id.button_game_spin).performClick();
		int win = NumberFormat.getIntegerInstance().parse(text(game, R.id.text_game_win)).intValue();
		// The default stake is a bet of 1 × 9 lines = 9.
		assertEquals(format(1000 - 9 + win), text(game, R.id.text_game_credits));
		assertEquals(1000 - 9 + win, Launch.prefs().getInt("credits", 0));
	}

	@Test
	public void betAndLinesReachInfo() {
		Game game = open(1000);
		// Bet goes 1, 2, 3 and lines go 9, 1, 2, which gives bet 3 and bet_total 6.
		for (int id : new int[] {R.id.button_game_bet, R.id.button_game_bet, R.id.button_game_lines, R.id.button_game_lines}) {
			game.findViewById(id).performClick();
		}
		assertEquals(3, Launch.prefs().getInt("bet", 0));
		assertEquals(6, Launch.prefs().getInt("bet_total", 0));
		game.findViewById(R.id.button_game_info).performClick();
		Info info = Robolectric.buildActivity(Info.class, next(game, Info.class)).setup().get();
		// Info pays icon 1 five times as 3 × 750.
		assertEquals("2,250", text(info, R.id.text_info_icon1x5));
	}

	@Test
	public void riskGamblesTheLastWinAndAddsItsResultOnce() {
		Launch.host();
		Launch.prefs().edit().putInt("credits", 1000).commit();
		ActivityController<Game> controller = Robolectric.buildActivity(Game.class).setup();
		Game game = controller.get();
		spinToWin(game);
		int credits = game.credits;
		int win = game.lastWin;
		game.findViewById(R.id.button_game_risk).performClick();
		assertEquals(win, Launch.prefs().getInt("winning", 0));
		assertEquals(credits - win, Launch.prefs().getInt("credits", 0));
		// Pauses and stops Game, as Riskgame covering it would.
		controller.pause().stop();

		Riskgame risk = Robolectric.buildActivity(Riskgame.class, next(game, Riskgame.class)).setup().get();
		// Idles the looper the same way RiskgameTest does before pressing a button.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		risk.findViewById(R.id.button_risk_take_exit).performClick();
		assertTrue(risk.isFinishing());

		// restart and resume run onResume with riskOpen set; the extra pause and resume check that
		// the result is not added twice.
		controller.restart().resume();
		controller.pause().resume();
		assertEquals(format(credits - win + Launch.prefs().getInt("winning", 0)), text(game, R.id.text_game_credits));
		// Taking at once leaves winning at the gambled win, so the balance is back to what it was.
		assertEquals(credits, Launch.prefs().getInt("credits", 0));
	}

	@Test
	public void spinThatLeavesNothingOpensGameOver() {
		for (int i = 0; i < 200; i++) {
			// 9 credits is exactly one stake of 1 × 9, so the balance reaches 0 only when the spin
			// wins nothing.
			Game game = open(9);
			game.findViewById(R.id.button_game_spin).performClick();
			if (game.credits == 0) {
				next(game, GameOver.class);
				assertTrue(game.isFinishing());
				return;
			}
			assertNull(shadowOf(game).getNextStartedActivity());
		}
		throw new AssertionError("no spin lost");
	}

	/** Sets the cells from three rows of five icons, top to bottom, and returns the win. */
	private static int win(Game game, int bet, int lines, String... rows) {
		// Sets the fields directly and skips saveBet, since only calculateWin reads them here.
		game.bet = bet;
		game.lines = lines;
		for (int row = 0; row < 3; row++) {
			for (int reel = 0; reel < 5; reel++) {
				game.reels[reel][row] = rows[row].charAt(reel) - '0';
			}
		}
		return game.calculateWin();
	}

	@Test
	public void winRules() {
		// 5 credits cannot cover a stake of 9, so the spin is refused and both the balance and the
		// cells stay as they were.
		Game game = open(5);
		game.findViewById(R.id.button_game_spin).performClick();
		assertEquals("5", text(game, R.id.text_game_credits));
		assertEquals(0, game.reels[0][0]);

		// Line 1 (middle) stops at the first other icon; line 2 (top) does not start on reel 1.
		assertEquals(200, win(game, 1, 2, "24444", "44434", "23232"));
		// A line past the playing ones pays nothing.
		assertEquals(0, win(game, 1, 1, "44444", "23232", "23232"));
		// The top line pays icon 4 five times: 10000 at bet 1.
		assertEquals(10000, win(game, 1, 2, "44444", "23232", "23232"));
		// Two of a kind pays only for icons 1, 4 and 8.
		int[] twoOfAKind = {0, 2, 0, 0, 10, 0, 0, 0, 2};
		for (int icon = 1; icon <= 8; icon++) {
			if (icon == 5) continue;
			// The middle row starts with two of the icon and then a different one, so count is 2
			// and the win is bet 3 × PAYOUTS[icon][2].
			assertEquals(twoOfAKind[icon] * 3, win(game, 3, 1, "23232", "" + icon + icon + (icon == 2 ? "3" : "2") + "32", "23232"));
		}
		// The scatter counts reels, not cells, pays on bet x lines and never as a line.
		assertEquals(2 * 3 * 2, win(game, 2, 3, "53252", "53232", "23232"));
		// Five reels give 100 × 6 = 600.
		assertEquals(2 * 3 * 100, win(game, 2, 3, "23232", "55555", "23232"));
	}
}

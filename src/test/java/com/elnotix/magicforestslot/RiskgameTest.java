package com.elnotix.magicforestslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RiskgameTest {

	/** Bets the saved stake of 150 once and returns the screen after the card is resolved. */
	private Riskgame betOnce(int button) {
		Launch.host();
		Launch.prefs().edit().putInt("winning", 150).commit();
		Riskgame risk = Robolectric.setupActivity(Riskgame.class);
		assertEquals("150", risk.winText.getText().toString());
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		risk.findViewById(button).performClick();
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		return risk;
	}

	private void assertStake(Riskgame risk, int expected) {
		assertEquals(String.valueOf(expected), risk.winText.getText().toString());
		assertEquals(expected, Launch.prefs().getInt("winning", -1));
	}

	@Test
	public void colourBetDoublesOnMatchOrJoker() {
		Riskgame risk = betOnce(R.id.button_risk_red);
		assertStake(risk, risk.colorValue == 1 || risk.colorValue == 5 ? 300 : 0);
	}

	@Test
	public void suitBetQuadruplesOnMatchOrJokerAndTakeExits() {
		Riskgame risk = betOnce(R.id.button_risk_kr);
		assertStake(risk, risk.suitValue == 4 || risk.suitValue == 5 ? 600 : 0);
		risk.findViewById(R.id.button_risk_take_exit).performClick();
		assertTrue(risk.isFinishing());
	}
}

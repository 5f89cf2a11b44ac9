/*
 * Checks that Info scales its paytable by the saved bet and bet_total. It also checks that paging
 * stays between pages 0 and 2, and that Info releases its music and sounds when closed or
 * destroyed.
 */
package com.elnotix.magicforestslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	@Test
	public void paytableFollowsSavedBetsAndPagesStopAtBothEnds() {
		Launch.host();
		Launch.prefs().edit().putInt("bet", 10).putInt("bet_total", 20).commit();
		ActivityController<Info> controller = Robolectric.buildActivity(Info.class).setup();
		Info info = controller.get();
		// Icon 1 five times is 10 × 750 from bet, and the scatter five times is 20 × 100 from
		// bet_total.
		assertEquals("7,500", ((TextView) info.findViewById(R.id.text_info_icon1x5)).getText().toString());
		assertEquals("2,000", ((TextView) info.findViewById(R.id.text_info_icon5x5)).getText().toString());

		// A second tap while the page fades is ignored.
		int[] taps = {R.id.button_info_next, R.id.button_info_next, R.id.button_info_next,
				R.id.button_info_next, R.id.button_info_back, R.id.button_info_back, R.id.button_info_back};
		// These are the pages expected after each tap. The first two taps come without idling, so
		// the second lands during the fade and is ignored; the later taps stop at page 2 and at
		// page 0.
		int[] pages = {1, 1, 2, 2, 1, 0, 0};
		for (int i = 0; i < taps.length; i++) {
			info.findViewById(taps[i]).performClick();
			if (i != 0) ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
			assertEquals(pages[i], info.pageIndex);
		}
		assertEquals(View.VISIBLE, info.paytableLayout.getVisibility());

		MediaPlayer music = info.bgMusic;
		info.findViewById(R.id.button_info_close).performClick();
		assertTrue(info.isFinishing());
		assertTrue(Launch.released(music));
		controller.pause().stop().destroy();
		// soundPool is private, so it is read by reflection after destroy.
		assertTrue(Launch.released(ReflectionHelpers.getField(info, "soundPool")));
	}

	@Test
	public void destroyedWhileOpenReleasesItsMusic() {
		Launch.host();
		ActivityController<Info> controller = Robolectric.buildActivity(Info.class).setup();
		MediaPlayer music = controller.get().bgMusic;
		// Destroying the screen alone, without the close button, releases the music.
		controller.pause().stop().destroy();
		assertTrue(Launch.released(music));
	}
}

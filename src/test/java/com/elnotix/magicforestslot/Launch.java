/*
 * Hosts the app in Robolectric. It resolves the launcher activity from the manifest and opens it,
 * both for its own start test, which prints the screen's named views, and for the other tests. Its
 * helpers set up the media shadow, read the shared preferences and tell whether a player was
 * released.
 */
package com.elnotix.magicforestslot;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.media.AudioPlaybackConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start in its host, Robolectric: {@code mvn test -Dtest=Launch} opens the launcher
 * activity that the manifest names and prints what it shows. The tests open the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/** Gives the host's media player every sound, 1 s long, so that MediaPlayer.create works. */
	static void host() {
		// Every data source reports a length of 1000 ms and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Whether a MediaPlayer or SoundPool has been released. */
	static boolean released(Object player) {
		// Reads the private mState field by reflection and compares it with the released state.
		return (int) ReflectionHelpers.getField(player, "mState") == AudioPlaybackConfiguration.PLAYER_STATE_RELEASED;
	}

	/** The preferences that the screens share. */
	static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE, the same file that Game opens.
		return RuntimeEnvironment.getApplication().getSharedPreferences("game_result", 0);
	}

	/** Resolves the MAIN/LAUNCHER activity from the manifest and opens it. */
	static ActivityController<? extends Activity> open() throws ClassNotFoundException {
		host();
		// setPackage limits the query to this app's manifest.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first matching activity; an empty result throws.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0);
		Class<? extends Activity> activity =
				Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// setup runs create, start and resume, with the launcher intent as the activity's intent.
		return Robolectric.buildActivity(activity, launcher).setup();
	}

	@Test
	public void start() throws Exception {
		Activity activity = open().get();
		System.out.println(activity.getApplication().getClass().getSimpleName() + " opened "
				+ activity.getClass().getSimpleName() + ":");
		// Starts at the content root below the window decor, so only the layout's views are
		// printed.
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
	}

	private static void print(View view, String indent) {
		// Views without an id and the content root itself are skipped, but their children are
		// still visited; the indent never grows, so the list is flat.
		if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
			System.out.println(indent + view.getResources().getResourceEntryName(view.getId())
					+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}

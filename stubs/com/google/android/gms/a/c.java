// Stand-in for the analytics service's entry point (not the real library): it hands out trackers
// that keep what they are given and send nothing anywhere.
package com.google.android.gms.a;

import android.content.Context;

public class c {

	private static c instance;

	public static synchronized c a(Context context) {
		if (instance == null) instance = new c();
		return instance;
	}

	/** A tracker for the given tracker configuration resource. */
	public g a(int configResId) {
		return new g(configResId);
	}
}

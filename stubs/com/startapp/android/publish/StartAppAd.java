// Stand-in for the StartApp interstitial ad (not the real library): it loads and shows no ad.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	/**
	 * Empty here, while StartApp's loadAd requests an ad.
	 */
	public void loadAd() {
	}

	public void showAd() {
	}
}

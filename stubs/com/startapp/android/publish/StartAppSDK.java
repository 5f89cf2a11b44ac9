// Stand-in for the StartApp ad SDK (not the real library): ad services are not rebuilt here.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	/**
	 * Does nothing here, while StartApp's init starts its ad services.
	 */
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}

// Stand-in for the analytics tracker (not the real library): it keeps the screen name and the hits
// it is given and sends nothing anywhere.
package com.google.android.gms.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class g {

	public final int configResId;
	public String screenName;
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	g(int configResId) {
		this.configResId = configResId;
	}

	/** Sets the screen name that later hits belong to. */
	public void a(String screenName) {
		this.screenName = screenName;
	}

	/** Records a hit, stamped with the current screen name. */
	public void a(Map<String, String> hit) {
		Map<String, String> kept = new HashMap<String, String>(hit);
		kept.put("&cd", screenName);
		hits.add(kept);
	}
}

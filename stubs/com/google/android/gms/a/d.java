// Stand-in for the analytics hit builders (not the real library).
package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

public class d {

	/** Builds a screen-view hit. */
	public static class a {
		public Map<String, String> a() {
			Map<String, String> hit = new HashMap<String, String>();
			hit.put("&t", "screenview");
			return hit;
		}
	}
}

/* Stand-in (stubs/) for Google Analytics (Play services): HitBuilders, which build hits' parameters. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
	public static class AppViewBuilder {
		/** A screen view hit ("&t" is the hit type). */
		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<String, String>();
			hit.put("&t", "screenview");
			return hit;
		}
	}
}

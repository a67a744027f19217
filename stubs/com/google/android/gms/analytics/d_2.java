package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's hit builders (obfuscated names kept): each builds the parameter
 * map of one hit, with the measurement protocol's keys.
 */
public class d_2 {

	/** Event hit builder. */
	public static class a_2 {
		private final Map<String, String> hit = new HashMap<String, String>();

		public a_2() {
			hit.put("&t", "event");
		}

		/** Category. */
		public a_2 a(String category) {
			hit.put("&ec", category);
			return this;
		}

		/** Action. */
		public a_2 b(String action) {
			hit.put("&ea", action);
			return this;
		}

		/** Label. */
		public a_2 c(String label) {
			hit.put("&el", label);
			return this;
		}

		/** Value. */
		public a_2 a(long value) {
			hit.put("&ev", String.valueOf(value));
			return this;
		}

		/** Custom dimension at the given index. */
		public a_2 a(int index, String dimension) {
			hit.put("&cd" + index, dimension);
			return this;
		}

		/** The built hit. */
		public Map<String, String> a() {
			return new HashMap<String, String>(hit);
		}
	}

	/** Screen-view hit builder. */
	public static class d_3 {
		/** The built hit. */
		public Map<String, String> a() {
			Map<String, String> hit = new HashMap<String, String>();
			hit.put("&t", "screenview");
			return hit;
		}
	}
}

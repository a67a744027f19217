package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the analytics SDK's tracker (obfuscated name kept): a hit is logged under the tag
 * "GAv4" with the tracker's id and screen name, not sent.
 */
public class g_2 {

	public static final String TAG = "GAv4";

	private final String trackingId;
	private String screenName;

	g_2(String trackingId) {
		this.trackingId = trackingId;
	}

	/** Exception reporting on or off. */
	public void c(boolean enabled) {
	}

	/** Advertising id collection on or off. */
	public void a(boolean enabled) {
	}

	/** Automatic activity tracking on or off. */
	public void b(boolean enabled) {
	}

	/** The screen name later hits carry. */
	public void a(String screenName) {
		this.screenName = screenName;
	}

	/** Sends a hit: here it is logged. */
	public void a(Map<String, String> hit) {
		Map<String, String> sent = new TreeMap<String, String>(hit);
		sent.put("&tid", trackingId);
		if (screenName != null) {
			sent.put("&cd", screenName);
		}
		Log.i(TAG, sent.toString());
	}
}

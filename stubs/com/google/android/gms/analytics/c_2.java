package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's entry point (obfuscated name kept): hands out trackers that log
 * their hits instead of sending them. Only the members the app calls.
 */
public class c_2 {

	private static c_2 instance;

	private c_2() {
	}

	/** The analytics instance of the application. */
	public static synchronized c_2 a(Context context) {
		if (instance == null) {
			instance = new c_2();
		}
		return instance;
	}

	/** A tracker for the given property id. */
	public g_2 a(String trackingId) {
		return new g_2(trackingId);
	}
}

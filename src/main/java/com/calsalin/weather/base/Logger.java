package com.calsalin.weather.base;

import android.util.Log;

/**
 * Debug logging of the weather module.
 */
public class Logger {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}

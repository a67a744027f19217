package com.hm.cpu.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.hm.base.android.mob.AMApplication;

/**
 * The time of the last cool-down, in ms since the epoch; 0 before any.
 */
public class ScanTimeStore {

	private static SharedPreferences preferences() {
		return AMApplication.getInstance().getSharedPreferences("cpu_scan_pref", Context.MODE_PRIVATE);
	}

	public static long getLastScanTime() {
		return preferences().getLong("key_last_scan_time", 0);
	}

	public static void setLastScanTime(long time) {
		preferences().edit().putLong("key_last_scan_time", time).apply();
	}
}

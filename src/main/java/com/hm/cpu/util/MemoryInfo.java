package com.hm.cpu.util;

import android.app.ActivityManager;
import android.content.Context;

import com.hm.base.android.mob.AMApplication;

/**
 * The device's memory as ActivityManager reports it.
 */
public class MemoryInfo {

	/** {available, total} in MB. */
	public static int[] readStats() {
		ActivityManager am = (ActivityManager) AMApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return new int[]{(int) (info.availMem >> 20), (int) (info.totalMem >> 20)};
	}
}

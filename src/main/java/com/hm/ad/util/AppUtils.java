/*
 * Reports whether this process is in the foreground by asking ActivityManager for its own memory
 * state and comparing its importance.
 */
package com.hm.ad.util;

import android.app.ActivityManager;

/**
 * Process state.
 */
public class AppUtils {

    public static boolean isAppForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}

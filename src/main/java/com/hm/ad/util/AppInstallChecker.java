package com.hm.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Install facts of this app and of Facebook.
 */
public class AppInstallChecker {

    /**
     * True once the app was installed at least a day ago.
     */
    public static boolean isReady(Context context) {
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return System.currentTimeMillis() - installed >= 24 * 60 * 60 * 1000L;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isFacebookInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

package com.hm.ad.util;

import android.content.Context;

import com.hm.coolerx.CoolerApp;

/**
 * Tracks the ad module's events through the app.
 */
public class GaEventSender {

    public static void sendEvent(Context context, String category, String action, String label) {
        ((CoolerApp) context.getApplicationContext()).trackEvent(category, action, label);
    }
}

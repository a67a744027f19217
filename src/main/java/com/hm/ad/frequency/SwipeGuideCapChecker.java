package com.hm.ad.frequency;

import android.content.Context;

/**
 * Daily cap of the swipe guide.
 */
public class SwipeGuideCapChecker extends BaseDailyCapChecker {

    public SwipeGuideCapChecker(Context context) {
        super(context, "swipe_guide");
    }
}

package com.hm.ad.frequency;

import android.content.Context;

import com.hm.adsbuisiness.ads.AdEntry;

/**
 * Limits the hand line view to its daily cap; each show it allows is counted.
 */
public class ShowLimiter extends BaseDailyCapChecker {

    public ShowLimiter(Context context) {
        super(context, "hand_line");
    }

    public void refresh() {
        reload();
    }

    @Override
    public boolean canShow(AdEntry entry) {
        if (!super.canShow(entry)) {
            return false;
        }
        recordShow();
        return true;
    }
}

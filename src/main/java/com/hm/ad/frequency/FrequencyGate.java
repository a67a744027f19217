package com.hm.ad.frequency;

import android.content.Context;

import com.hm.adsbuisiness.ads.AdEntry;

/**
 * Lets the unlock ad through at most its daily cap times a day, counting each pass.
 */
public class FrequencyGate extends BaseDailyCapChecker {

    public FrequencyGate(Context context) {
        super(context, "unlock");
    }

    public boolean isAllowed(AdEntry entry) {
        reload();
        if (!canShow(entry)) {
            return false;
        }
        recordShow();
        return true;
    }
}

package com.hm.ad.frequency;

import com.hm.ad.ADModule;
import com.hm.adsbuisiness.ads.swipe.SwipeAd;
import com.hm.base.android.mob.AMApplication;

/**
 * Whether the swipe ad may be turned on: not while an ad was shown in the last minutes.
 */
public class ShowChecker {

    private final ADModule module;

    public ShowChecker(AMApplication app, ADModule module) {
        this.module = module;
    }

    public boolean shouldShow(SwipeAd swipeAd) {
        return !module.isRecentlyShown();
    }
}

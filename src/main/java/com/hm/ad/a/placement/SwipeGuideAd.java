/*
 * Decides whether a swipe guide may be shown for a slot's first entry. If isForce is set or the
 * cap checker allows it, the show is recorded and msg_swipe_guide_show is posted. Nothing is
 * loaded; the caller acts on the message and the returned flag.
 */
package com.hm.ad.a.placement;

import com.hm.ad.ADModule;
import com.hm.ad.AdResources.AdIdRes;
import com.hm.ad.base.AdComponent;
import com.hm.ad.frequency.SwipeGuideCapChecker;
import com.hm.adsbuisiness.ads.AdEntry;
import com.hm.base.android.mob.AMApplication;

public class SwipeGuideAd extends AdComponent {

    private SwipeGuideCapChecker capChecker;

    public SwipeGuideAd(AMApplication appContext, ADModule adModule) {
        super(appContext, adModule);
    }

    public boolean tryShowGuide(int adType, boolean isForce) {
        AdEntry entry = adModule.getAdProvider().getSlot(adType).getEntries().get(0);
        if (entry != null) {
            return showGuide(entry, isForce);
        }
        return false;
    }

    private boolean showGuide(AdEntry entry, boolean isForce) {
        boolean isShow = false;
        // Fetched anew on every call. recordShow runs before the message is sent, so a forced show
        // still counts toward the cap.
        capChecker = adModule.getAdStore().getSwipeGuideChecker();
        capChecker.reload();
        if (isForce || capChecker.canShow(entry)) {
            capChecker.recordShow();
            appContext.sendEmptyMessage(AdIdRes.msg_swipe_guide_show);
            isShow = true;
        }
        return isShow;
    }
}

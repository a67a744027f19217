/*
 * Loads a slot's first chain entry into a SwipeReplaceAdView with no cap check. It posts
 * msg_swipe_replace_ad_loaded once any source loads and sends analytics events for requests,
 * shows, clicks and failures. requestSwipeReplace starts the load and returns whether loadAds
 * reported a start, after which the base class invokes the callbacks. A click also sets a clicked
 * flag on SwipeMgr.
 */
package com.hm.ad.a.placement;

import com.hm.ad.ADModule;
import com.hm.ad.AdResources.AdIdRes;
import com.hm.ad.base.AdViewComponent;
import com.hm.ad.util.GaEventSender;
import com.hm.ad.view.placement.SwipeReplaceAdView;
import com.hm.adsbuisiness.ads.AdEntry;
import com.hm.adsbuisiness.ads.AdChainEntry;
import com.hm.base.android.mob.AMApplication;
import com.swipe.SwipeMgr;

public class SwipeReplaceAd extends AdViewComponent {

    public SwipeReplaceAd(AMApplication appContext, ADModule adModule) {
        super(appContext, adModule);
    }

    @Override
    protected com.hm.adsui.view.BaseAdView createAdView() {
        return new SwipeReplaceAdView(appContext);
    }

    @Override
    public void resetAds() {
        super.resetAds();
        // The reset always reloads at 208, regardless of the adType last passed to
        // requestSwipeReplace.
        loadAdAt(208);
    }

    /**
     * isForce is not read. A null or non-chain entry fails the instanceof test, so the method
     * returns false and loadedSource stays null.
     */
    public boolean requestSwipeReplace(int adType, boolean isForce) {
        loadedSource = null;
        AdEntry entry = adModule.getAdProvider().getSlot(adType).getEntries().get(0);
        boolean loadStarted = false;
        if (entry instanceof AdChainEntry) {
            loadStarted = loadAds((AdChainEntry) entry);
        }
        return loadStarted;
    }

    @Override
    protected void onLoadStart() {
        super.onLoadStart();
        GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_all_swipe_replace");
    }

    @Override
    protected void onAdLoaded2(int adSource) {
        appContext.sendEmptyMessage(AdIdRes.msg_swipe_replace_ad_loaded);
    }

    @Override
    protected void onAdLeftApp(int adSource) {
        // Set before the switch, so it is set for every source, including ones with no click
        // event.
        SwipeMgr.getInstance().setAdClicked(true);
        switch (adSource) {
            case 1: // DAP
                GaEventSender.sendEvent(appContext, "ad", "click", "ad_click_dap_swipe_replace");
                break;
            case 2: // AdMob banner
                GaEventSender.sendEvent(appContext, "ad", "click", "ad_click_admob_swipe_replace");
                break;
            case 3: // Facebook
                GaEventSender.sendEvent(appContext, "ad", "click", "ad_click_fb_swipe_replace");
                break;
        }
    }

    @Override
    protected void onAdOpened2(int adSource) {
        switch (adSource) {
            case 1:
                GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_dap_swipe_replace");
                break;
            case 2:
                GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_admob_swipe_replace");
                break;
            case 3:
                GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_fb_swipe_replace");
                break;
        }
        // Counted for every open, after the per-source event for sources 1 to 3.
        GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_all_swipe_replace");
    }

    @Override
    protected void onAdRequested(int adSource) {

    }

    @Override
    protected void onAdClosed2(int adSource) {
    }

    @Override
    protected void onAdFailedToLoad2(int adSource, int errorCode) {
        // Only source 2 reports failures individually: errorCode 3 yields
        // ad_request_admob_fail_swipe_replace(3).
        switch (adSource) {
            case 2:
                GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_admob_fail_swipe_replace(" + errorCode + ")");
                break;
        }
    }

    @Override
    protected void onAllFailed() {
        super.onAllFailed();
        GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_fail_all_swipe_replace");
    }
}

/*
 * Wraps an ad chain with no view of its own, since createAdView returns null. The caller starts a
 * load through loadAd and reads the loaded source back through getAd. Every lifecycle callback is
 * empty, so loading reports nothing beyond what the base class does.
 */
package com.hm.ad.a.placement;

import com.hm.ad.ADModule;
import com.hm.ad.base.AdViewComponent;
import com.hm.adsbuisiness.ads.AdEntry;
import com.hm.adsbuisiness.ads.AdSource;
import com.hm.adsbuisiness.ads.AdChainEntry;
import com.hm.base.android.mob.AMApplication;

public class PendingAd extends AdViewComponent {

    public PendingAd(AMApplication appContext, ADModule adModule) {
        super(appContext, adModule);
    }

    @Override
    public void resetAds() {
        super.resetAds();
        // After the base reset this always calls loadAdAt(213), whatever adType was last passed to
        // loadAd.
        loadAdAt(213);
    }

    @Override
    protected com.hm.adsui.view.BaseAdView createAdView() {
        return null;
    }

    /**
     * Returns the result of loadAds. When the first entry is not an AdChainEntry, the slot is
     * cleared and false is returned.
     */
    public boolean loadAd(int adType) {
        AdEntry entry = adModule.getAdProvider().getSlot(adType).getEntries().get(0);
        if (entry != null && entry instanceof AdChainEntry) {
            return loadAds((AdChainEntry) entry);
        } else {
            // It is loadedSource that is reset here, so a later getAd returns null until a load
            // succeeds.
            loadedSource = null;
            return false;
        }
    }

    public AdSource getAd() {
        return loadedSource;
    }

    @Override
    protected void onAdLoaded2(int adSource) {

    }

    @Override
    protected void onAdLeftApp(int adSource) {

    }

    @Override
    protected void onAdOpened2(int adSource) {

    }

    @Override
    protected void onAdClosed2(int adSource) {

    }

    @Override
    protected void onAdRequested(int adSource) {

    }

    @Override
    protected void onAdFailedToLoad2(int adSource, int errorCode) {

    }
}

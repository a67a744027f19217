/*
 * Gates an interstitial chain with a cap checker and shows the interstitial as soon as source 5
 * loads. requestWeatherInterstitial picks the path, showWeatherInterstitial applies the cap, and
 * the base class then calls the callbacks, which share loadedSource and capChecker. No view is
 * created and resetAds does nothing, so the component loads only on request.
 */
package com.hm.ad.a.placement;

import com.hm.ad.ADModule;
import com.hm.ad.base.AdViewComponent;
import com.hm.ad.frequency.WeatherInterstitialCapChecker;
import com.hm.ad.manager.InnerHookManager;
import com.hm.ad.util.GaEventSender;
import com.hm.adsbuisiness.ads.AdEntry;
import com.hm.adsbuisiness.ads.AdChainEntry;
import com.hm.adsbuisiness.ads.interstitial.InterstitialAd;
import com.hm.adsbuisiness.remote.AdsRequest;
import com.hm.base.android.mob.AMApplication;

/**
 * Interstitial shown before the weather page. Both paths end in showWeatherUrl: directly when the
 * cap blocks or the scene has no chain, or after the interstitial closes or fails to show.
 */
public class WeatherInterstitialAd extends AdViewComponent {

    /**
     * Assigned in showWeatherInterstitial before loadAds, so it is set whenever onAdOpened2 runs
     * for a load started there.
     */
    private WeatherInterstitialCapChecker capChecker;

    public WeatherInterstitialAd(AMApplication appContext, ADModule adModule) {
        super(appContext, adModule);
    }

    @Override
    protected com.hm.adsui.view.BaseAdView createAdView() {
        return null;
    }

    /**
     * Overrides without calling super, so the base reset logic does not run for this placement.
     */
    @Override
    public void resetAds() {

    }

    public void requestWeatherInterstitial(int adType, boolean isForce) {
        AdEntry entry = adModule.getAdProvider().getSlot(adType).getEntries().get(0);
        if (entry instanceof AdChainEntry) {
            showWeatherInterstitial((AdChainEntry) entry, isForce);
        } else {
            // No chain to load: open the weather url straight away.
            InnerHookManager.showWeatherUrl(appContext);
        }
    }

    private void showWeatherInterstitial(AdChainEntry entry, boolean isForce) {
        capChecker = adModule.getAdStore().getWeatherInterstitialChecker();
        capChecker.reload();
        // isForce bypasses the cap. Either branch leads to the weather url; only the blocked
        // branch goes there with no ad.
        if (isForce || capChecker.canShow(entry)) {
            loadAds(entry);
        } else {
            InnerHookManager.showWeatherUrl(appContext);
        }
    }

    @Override
    protected void onLoadStart() {
        super.onLoadStart();
        GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_all_weather_interstitial");
    }

    @Override
    protected void onAdRequested(int adSource) {
        switch (adSource) {
            case 5: // AdMob interstitial
                GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_admob_weather_interstitial");
                break;
        }
    }

    @Override
    protected void onAdLoaded2(final int adSource) {
        switch (adSource) {
            case 5:
                // Only source 5 is acted on. If show throws AdsRequest, the weather url opens
                // right away instead of after onAdClosed2.
                try {
                    ((InterstitialAd) loadedSource).show();
                } catch (AdsRequest e) {
                    e.printStackTrace();
                    InnerHookManager.showWeatherUrl(appContext);
                }
                break;
        }
    }

    @Override
    protected void onAdOpened2(int adSource) {
        GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_all_weather_interstitial");
        switch (adSource) {
            case 5:
                // The cap counts only source 5 opens, while the all-show event above counts every
                // open.
                capChecker.recordShow();
                GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_admob_weather_interstitial");
                break;
        }
    }

    @Override
    protected void onAdLeftApp(int adSource) {
        switch (adSource) {
            case 5:
                GaEventSender.sendEvent(appContext, "ad", "click", "ad_click_admob_weather_interstitial");
                break;
        }
    }

    @Override
    protected void onAdClosed2(int adSource) {
        switch (adSource) {
            case 5:
                // Closing the interstitial is what moves on to the weather url on the normal path.
                InnerHookManager.showWeatherUrl(appContext);
                break;
        }
    }

    @Override
    protected void onAdFailedToLoad2(int adSource, int errorCode) {
        switch (adSource) {
            case 5:
                // There is no separator before errorCode, so errorCode 3 gives
                // ad_request_admob_fail_all_weather_interstitial3.
                GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_admob_fail_all_weather_interstitial" + errorCode);
                break;
        }
    }

    @Override
    protected void onAllFailed() {
        super.onAllFailed();
        GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_fail_all_weather_interstitial");
    }
}

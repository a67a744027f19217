/*
 * Loads a slot's first chain entry into a WeatherReplaceAdView with no cap check. It posts
 * msg_weather_replace_ad_loaded when any source loads and sends analytics events for requests,
 * shows, clicks and failures. requestWeatherReplace starts the load and returns whether loadAds
 * reported a start, after which the base class invokes the callbacks. Event names follow the same
 * pattern as the swipe replace placement, with weather_replace in place of swipe_replace.
 */
package com.hm.ad.a.placement;

import com.hm.ad.ADModule;
import com.hm.ad.AdResources.AdIdRes;
import com.hm.ad.base.AdViewComponent;
import com.hm.ad.manager.InnerHookManager;
import com.hm.ad.util.GaEventSender;
import com.hm.ad.view.placement.WeatherReplaceAdView;
import com.hm.adsbuisiness.ads.AdEntry;
import com.hm.adsbuisiness.ads.AdChainEntry;
import com.hm.base.android.mob.AMApplication;

public class WeatherReplaceAd extends AdViewComponent {

    public WeatherReplaceAd(AMApplication appContext, ADModule adModule) {
        super(appContext, adModule);
    }

    @Override
    protected com.hm.adsui.view.BaseAdView createAdView() {
        return new WeatherReplaceAdView(appContext);
    }

    @Override
    public void resetAds() {
        super.resetAds();
        // The reset always reloads at 209, regardless of the adType last passed to
        // requestWeatherReplace.
        loadAdAt(209);
        // Hook state is cleared after loadAdAt on reset, and again in onAllFailed.
        InnerHookManager.clear();
    }

    /**
     * isForce is not read. loadedSource is cleared first, so a null or non-chain entry returns
     * false with no ad held.
     */
    public boolean requestWeatherReplace(int adType, boolean isForce) {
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
        GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_all_weather_replace");
    }

    @Override
    protected void onAdLoaded2(int adSource) {
        // Posted for every source value, and the message carries no source.
        appContext.sendEmptyMessage(AdIdRes.msg_weather_replace_ad_loaded);
    }

    @Override
    protected void onAdLeftApp(int adSource) {
        // Source values outside 1 to 3 send no click event. No other state is touched on a click.
        switch (adSource) {
            case 1: // DAP
                GaEventSender.sendEvent(appContext, "ad", "click", "ad_click_dap_weather_replace");
                break;
            case 2: // AdMob banner
                GaEventSender.sendEvent(appContext, "ad", "click", "ad_click_admob_weather_replace");
                break;
            case 3: // Facebook
                GaEventSender.sendEvent(appContext, "ad", "click", "ad_click_fb_weather_replace");
                break;
        }
    }

    @Override
    protected void onAdOpened2(int adSource) {
        switch (adSource) {
            case 1:
                GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_dap_weather_replace");
                break;
            case 2:
                GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_admob_weather_replace");
                break;
            case 3:
                GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_fb_weather_replace");
                break;
        }
        // Sent for every open, after the per-source event.
        GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_all_weather_replace");
    }

    @Override
    protected void onAdRequested(int adSource) {

    }

    @Override
    protected void onAdClosed2(int adSource) {
    }

    @Override
    protected void onAdFailedToLoad2(int adSource, int errorCode) {
        // Only source 2 failures are reported individually: errorCode 3 yields
        // ad_request_admob_fail_weather_replace(3).
        switch (adSource) {
            case 2:
                GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_admob_fail_weather_replace(" + errorCode + ")");
                break;
        }
    }

    @Override
    protected void onAllFailed() {
        // Base handling runs first, then the hook state is cleared before the all-fail event is
        // sent.
        super.onAllFailed();
        InnerHookManager.clear();
        GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_fail_all_weather_replace");
    }
}

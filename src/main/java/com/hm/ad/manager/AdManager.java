/*
 * Builds every part of the ad module once, in the constructor, and hands out the same instances
 * through plain getters, so callers sharing one AdManager share its config, store, scheduler,
 * display, provider and placements. Nothing is created lazily or replaced later.
 */
package com.hm.ad.manager;

import com.hm.ad.ADModule;
import com.hm.ad.a.placement.PendingAd;
import com.hm.ad.a.placement.SmartMonitorAd;
import com.hm.ad.a.placement.SwipeGuideAd;
import com.hm.ad.a.placement.SwipeReplaceAd;
import com.hm.ad.a.placement.WeatherGuideAd;
import com.hm.ad.a.placement.WeatherInterstitialAd;
import com.hm.ad.a.placement.WeatherReplaceAd;
import com.hm.ad.config.AdConfig;
import com.hm.base.android.mob.AMApplication;

/**
 * Creates the ad module's parts and the seven placements, and hands them out.
 */
public class AdManager {

    /**
     * All fields are final and assigned exactly once in the constructor.
     */
    private final AdConfig config;
    private final AdStore store;
    private final AdScheduler scheduler;
    private final AdDisplay display;
    private final AdProvider provider;
    private final PendingAd pendingAd;
    private final SmartMonitorAd smartMonitorAd;
    private final SwipeGuideAd swipeGuideAd;
    private final WeatherGuideAd weatherGuideAd;
    private final SwipeReplaceAd swipeReplaceAd;
    private final WeatherReplaceAd weatherReplaceAd;
    private final WeatherInterstitialAd weatherInterstitialAd;

    public AdManager(AMApplication app, ADModule module) {
        // AdConfig casts the application to CoolerApp, so passing any other AMApplication throws
        // ClassCastException here.
        config = new AdConfig(app);
        store = new AdStore(app);
        // Must come before AdScheduler and AdDisplay, which take it as an argument; reading the
        // final field before this assignment would not compile.
        provider = new AdProvider(module);
        scheduler = new AdScheduler(app, provider);
        display = new AdDisplay(module, provider);
        // Each placement takes only the application and the module.
        pendingAd = new PendingAd(app, module);
        smartMonitorAd = new SmartMonitorAd(app, module);
        swipeGuideAd = new SwipeGuideAd(app, module);
        weatherGuideAd = new WeatherGuideAd(app, module);
        swipeReplaceAd = new SwipeReplaceAd(app, module);
        weatherReplaceAd = new WeatherReplaceAd(app, module);
        weatherInterstitialAd = new WeatherInterstitialAd(app, module);
    }

    public AdConfig getConfig() {
        return config;
    }

    public AdStore getStore() {
        return store;
    }

    public AdScheduler getScheduler() {
        return scheduler;
    }

    public AdDisplay getDisplay() {
        return display;
    }

    public AdProvider getProvider() {
        return provider;
    }

    public PendingAd getPendingAd() {
        return pendingAd;
    }

    public SmartMonitorAd getSmartMonitorAd() {
        return smartMonitorAd;
    }

    public SwipeGuideAd getSwipeGuideAd() {
        return swipeGuideAd;
    }

    public WeatherGuideAd getWeatherGuideAd() {
        return weatherGuideAd;
    }

    public SwipeReplaceAd getSwipeReplaceAd() {
        return swipeReplaceAd;
    }

    public WeatherReplaceAd getWeatherReplaceAd() {
        return weatherReplaceAd;
    }

    public WeatherInterstitialAd getWeatherInterstitialAd() {
        return weatherInterstitialAd;
    }
}

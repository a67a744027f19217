/*
 * Each getter builds a new checker bound to the application and caches nothing, so two calls give
 * two objects that share state only through what the checker classes store.
 */
package com.hm.ad.manager;

import com.hm.ad.frequency.BaseDailyCapChecker;
import com.hm.ad.frequency.FrequencyGate;
import com.hm.ad.frequency.ShowLimiter;
import com.hm.ad.frequency.SwipeGuideCapChecker;
import com.hm.ad.frequency.WeatherGuideCapChecker;
import com.hm.ad.frequency.WeatherInterstitialCapChecker;
import com.hm.base.android.mob.AMApplication;

/**
 * Hands out the daily cap checkers; their counts live in SharedPreferences.
 */
public class AdStore {

    private final AMApplication app;

    public AdStore(AMApplication app) {
        this.app = app;
    }

    public FrequencyGate getFrequencyGate() {
        return new FrequencyGate(app);
    }

    public ShowLimiter getShowLimiter() {
        return new ShowLimiter(app);
    }

    /**
     * The ad type is appended to the key, so each type keeps its own count: type 3 uses
     * "monitor_3".
     */
    public BaseDailyCapChecker getMonitorChecker(int adType) {
        return new BaseDailyCapChecker(app, "monitor_" + adType);
    }

    public SwipeGuideCapChecker getSwipeGuideChecker() {
        return new SwipeGuideCapChecker(app);
    }

    public WeatherGuideCapChecker getWeatherGuideChecker() {
        return new WeatherGuideCapChecker(app);
    }

    public WeatherInterstitialCapChecker getWeatherInterstitialChecker() {
        return new WeatherInterstitialCapChecker(app);
    }
}

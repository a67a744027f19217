package com.hm.ad.frequency;

import android.content.Context;

/**
 * Daily cap of the weather interstitial.
 */
public class WeatherInterstitialCapChecker extends BaseDailyCapChecker {

    public WeatherInterstitialCapChecker(Context context) {
        super(context, "weather_interstitial");
    }
}

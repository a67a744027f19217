package com.hm.ad.frequency;

import android.content.Context;

/**
 * Daily cap of the weather guide.
 */
public class WeatherGuideCapChecker extends BaseDailyCapChecker {

    public WeatherGuideCapChecker(Context context) {
        super(context, "weather_guide");
    }
}

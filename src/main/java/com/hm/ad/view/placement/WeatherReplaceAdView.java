package com.hm.ad.view.placement;

import android.content.Context;

import com.hm.adsui.view.BaseAdView;

/**
 * The weather replace placement's native ad view.
 */
public class WeatherReplaceAdView extends BaseAdView {

    public WeatherReplaceAdView(Context context) {
        super(context);
    }
}

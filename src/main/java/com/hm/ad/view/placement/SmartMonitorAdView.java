package com.hm.ad.view.placement;

import android.content.Context;

import com.hm.adsui.view.BaseAdView;

/**
 * The smart monitor placement's native ad view.
 */
public class SmartMonitorAdView extends BaseAdView {

    public SmartMonitorAdView(Context context) {
        super(context);
    }
}

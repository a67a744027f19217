package com.hm.ad.view.placement;

import android.content.Context;

import com.hm.adsui.view.BaseAdView;

/**
 * The swipe replace placement's native ad view.
 */
public class SwipeReplaceAdView extends BaseAdView {

    public SwipeReplaceAdView(Context context) {
        super(context);
    }
}

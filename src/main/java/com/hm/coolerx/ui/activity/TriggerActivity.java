package com.hm.coolerx.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.hm.ad.a.placement.PendingAd;
import com.hm.adsbuisiness.ads.AdSource;
import com.hm.adsbuisiness.ads.nativead.NativeAd;
import com.hm.adsui.view.BaseAdView;
import com.hm.coolerx.ui.base.BaseActivity;
import com.hm.coolerx.ui.theme.ThemeUtil;
import com.sc.security.master.cooler.R;

/**
 * Opened by the home screen's trigger: loads scene 213 and shows its ad, or says that none is loaded.
 */
public class TriggerActivity extends BaseActivity {

    private static final int SCENE_TRIGGER = 213;

    private PendingAd pendingAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trigger);
        ThemeUtil.apply(this);
        setSupportActionBar(findViewById(R.id.toolbar));

        pendingAd = app.getAdManager().getPendingAd();
        pendingAd.loadAd(SCENE_TRIGGER);
        // The SDK answers on the main thread, so the ad is read after the answers queued before.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        });
    }

    private void showAd() {
        AdSource ad = pendingAd.getAd();
        if (ad instanceof NativeAd) {
            BaseAdView adView = new BaseAdView(this);
            adView.bind(app.getAdManager().getProvider().getSlot(SCENE_TRIGGER).getEntries().get(0), (NativeAd) ad);
            ((ViewGroup) findViewById(R.id.trigger_ad_container)).addView(adView);
        } else {
            findViewById(R.id.trigger_no_ad).setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Developer screen that builds one button per ACTIONS label at run time and sends each click to
 * run with that label's index. run maps indexes 0 to 7 to ad requests through AdManager, passing
 * true where the call takes a flag. Every higher index becomes a weather push. The buttons depend
 * only on the array and the switch, with no layout entry per action.
 */
package com.hm.coolerx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calsalin.weather.notification.WeatherNotifier;
import com.hm.ad.AdResources;
import com.hm.ad.manager.AdManager;
import com.hm.coolerx.ui.base.BaseActivity;
import com.hm.coolerx.ui.theme.ThemeUtil;
import com.sc.security.master.cooler.R;

/**
 * Developer screen: forces each placement's request and each weather push.
 */
public class TestActivity extends BaseActivity {

    /**
     * run switches on the array index, so each label must sit at the index of its case. The last
     * three labels fall to the default branch, so reordering or inserting a label changes which
     * request a button fires.
     */
    private static final String[] ACTIONS = {"Smart monitor 211", "Smart monitor 212", "Swipe guide", "Weather guide",
            "Swipe replace 208", "Weather replace 209", "Weather interstitial", "Pending 213",
            "Weather push 1", "Weather push 2", "Weather push 3"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ThemeUtil.apply(this);
        setSupportActionBar(findViewById(R.id.toolbar));

        ViewGroup buttons = findViewById(R.id.test_buttons);
        for (int i = 0; i < ACTIONS.length; i++) {
            // Copied to a final local because an anonymous listener may only capture final or
            // effectively final variables, and the loop variable i changes on each pass.
            final int action = i;
            Button button = new Button(this);
            button.setText(ACTIONS[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    run(action);
                }
            });
            buttons.addView(button);
        }
    }

    private void run(int action) {
        AdManager ads = app.getAdManager();
        switch (action) {
            case 0:
                ads.getSmartMonitorAd().requestAd(211, true);
                break;
            case 1:
                ads.getSmartMonitorAd().requestAd(212, true);
                break;
            case 2:
                ads.getSwipeGuideAd().tryShowGuide(AdResources.SCENE_SWIPE_GUIDE, true);
                break;
            case 3:
                ads.getWeatherGuideAd().requestWeatherGuide(AdResources.SCENE_WEATHER_GUIDE, true);
                break;
            case 4:
                ads.getSwipeReplaceAd().requestSwipeReplace(208, true);
                break;
            case 5:
                ads.getWeatherReplaceAd().requestWeatherReplace(209, true);
                break;
            case 6:
                ads.getWeatherInterstitialAd().requestWeatherInterstitial(AdResources.SCENE_WEATHER_INTERSTITIAL, true);
                break;
            case 7:
                ads.getPendingAd().loadAd(213);
                break;
            default:
                // Indexes 8, 9 and 10 become push types "1", "2" and "3" through action - 7, e.g.
                // "Weather push 2" at index 9 gives "2".
                WeatherNotifier.getInstance(this).pushForType(String.valueOf(action - 7));
                break;
        }
    }
}

package com.hm.ad.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.hm.ad.AdResources;
import com.hm.base.android.mob.AMApplication;
import com.hm.coolerx.CoolerApp;
import com.swipe.ui.ao;

/**
 * Targets of the hooks ADModule installs in the Swipe and weather SDKs. Each *Origin method is the backup
 * that YAHFA replaces with the hooked original, so its body here never stands for it.
 */
public class InnerHookManager {

    private static String weatherUrl;

    private static AdManager manager() {
        return ((CoolerApp) AMApplication.getInstance()).getAdManager();
    }

    /**
     * The swipe menu reloads: the swipe replace ad starts over.
     */
    public static void swipeSlideReloadHook(Object menu) {
        manager().getSwipeReplaceAd().resetAds();
        swipeSlideReloadOrigin(menu);
    }

    public static void swipeSlideReloadOrigin(Object menu) {
    }

    /**
     * The swipe list's first item is the swipe replace ad's view while one is loaded.
     */
    public static View swipeItemgetViewHook(Object adapter, int position, View convertView, ViewGroup parent) {
        View adView = position == 0
                ? manager().getSwipeReplaceAd().getAdView(208, manager().getProvider().getSlot(208)) : null;
        return adView != null ? adView : swipeItemgetViewOrigin(adapter, position, convertView, parent);
    }

    public static View swipeItemgetViewOrigin(Object adapter, int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    /**
     * The swipe panel shows: its guide shows within its cap.
     */
    public static void swipeShowHook(Object swipeMgr, ao panel) {
        manager().getSwipeGuideAd().tryShowGuide(AdResources.SCENE_SWIPE_GUIDE, false);
        swipeShowOrigin(swipeMgr, panel);
    }

    public static void swipeShowOrigin(Object swipeMgr, ao panel) {
    }

    /**
     * The swipe SDK's ad load: the swipe replace ad loads instead.
     */
    public static void swipeLoadAdHook(Object loader) {
        manager().getSwipeReplaceAd().requestSwipeReplace(208, false);
    }

    public static void swipeLoadAdOrigin(Object loader) {
    }

    /**
     * The weather page's URL is kept until the weather interstitial has had its turn.
     */
    public static void WeatherUrlJump(Context context, String url) {
        weatherUrl = url;
        manager().getWeatherInterstitialAd().requestWeatherInterstitial(AdResources.SCENE_WEATHER_INTERSTITIAL, false);
    }

    public static void WeatherUrlJumpOrigin(Context context, String url) {
    }

    /**
     * The weather screen's ad load: the weather replace ad loads instead.
     */
    public static void weatherLoadAdHook(Object activity) {
        manager().getWeatherReplaceAd().requestWeatherReplace(209, false);
    }

    public static void weatherLoadAdOrigin(Object activity) {
    }

    /**
     * Opens the kept URL, if any, and forgets it.
     */
    public static void showWeatherUrl(Context context) {
        if (weatherUrl != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(weatherUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        weatherUrl = null;
    }

    public static void clear() {
        weatherUrl = null;
    }
}

package com.hm.ad.config;

import com.hm.ad.frequency.BaseDailyCapChecker;
import com.hm.ads.sdk.AdsSdk;
import com.hm.base.android.mob.AMApplication;
import com.hm.coolerx.CoolerApp;
import com.hm.coolerx.config.CoolerPreferences;

/**
 * The ad switches of the SDK's data; hand line and swipe also follow the user's settings.
 */
public class AdConfig {

    private final CoolerPreferences preferences;
    private final BaseDailyCapChecker exitAdRule;

    public AdConfig(AMApplication app) {
        preferences = ((CoolerApp) app).getAppPreferences();
        exitAdRule = new BaseDailyCapChecker(app, "exit");
    }

    public boolean isUnlockAdEnabled() {
        return AdsSdk.getInstance().isSwitchOn("unlock");
    }

    public boolean isOuterAdEnabled() {
        return AdsSdk.getInstance().isSwitchOn("outer");
    }

    public boolean isHandLineEnabled() {
        return AdsSdk.getInstance().isSwitchOn("hand_line") && preferences.isHandLine();
    }

    public boolean isSwipeAdEnabled() {
        return AdsSdk.getInstance().isSwitchOn("swipe") && preferences.isSwipe();
    }

    /**
     * The exit ad's daily cap, with today's count read.
     */
    public BaseDailyCapChecker getExitAdRule() {
        exitAdRule.reload();
        return exitAdRule;
    }
}

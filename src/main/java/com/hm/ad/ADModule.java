package com.hm.ad;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.calsalin.weather.notification.DapWeatherNotification;
import com.hm.ad.config.AdConfig;
import com.hm.ad.frequency.FrequencyGate;
import com.hm.ad.frequency.ShowChecker;
import com.hm.ad.frequency.ShowLimiter;
import com.hm.ad.manager.AdDisplay;
import com.hm.ad.manager.AdManager;
import com.hm.ad.manager.AdProvider;
import com.hm.ad.manager.AdScheduler;
import com.hm.ad.manager.AdStore;
import com.hm.ad.model.AdMonitorInfo;
import com.hm.ad.model.AdSlot;
import com.hm.ad.receiver.EnginerBroadcastReceiver;
import com.hm.ad.util.GaEventSender;
import com.hm.ads.sdk.AdsSdk;
import com.hm.ads.sdk.AdsSdkCallback;
import com.hm.ads.sdk.AdsSdkConfig;
import com.hm.adsbuisiness.ads.swipe.SwipeAd;
import com.hm.adsbuisiness.remote.AdsRequest;
import com.hm.base.android.mob.AMApplication;
import com.hm.base.android.mob.BaseModule;
import com.swipe.SwipeMgr;
import com.swipe.i.w;
import com.swipe.ui.ao;

import java.lang.reflect.Method;

import lab.galaxy.yahfa.HookMain;

public class ADModule extends BaseModule implements AdsSdkCallback {

    private AdManager adManager;
    private long lastShowTime;
    private boolean initialized = false;

    public ADModule(AMApplication application, String name) {
        super(application, name);
    }

    @Override
    public void refreshAdState() {
        getAdProvider().reset();
        getAdScheduler().schedule(199);
    }

    @Override
    protected void initBase() throws Exception {
    }

    @Override
    protected void initManager() throws Exception {
        adManager = new AdManager(application, this);
    }

    @Override
    protected void startModules() throws Exception {
        initAdSdk();
        initEtapLib();
        registerScreenReceiver();
        com.c.a.a_2.a(application);
    }

    /**
     * Hooks Swipe and weather SDK methods through YAHFA, redirecting them to InnerHookManager.
     */
    private void installSwipeHooks() {
        try {
            if (isSwipeHookEnabled()) {
                // Hook SlideMenuView.a()
                Class[] slideShowReloadParams = {Object.class};
                Class<?> slideReloadClass = Class.forName("com.hm.ad.manager.InnerHookManager");
                Method swipeSlideShowReload = slideReloadClass.getMethod("swipeSlideReloadHook", slideShowReloadParams);
                Method swipeSlideShowOriginal = slideReloadClass.getMethod("swipeSlideReloadOrigin", slideShowReloadParams);
                HookMain.a(Class.forName("com.swipe.ui.SlideMenuView"),
                        "a", "()V", swipeSlideShowReload, swipeSlideShowOriginal);

                // Hook d.getView()
                Class[] getViewParams = {Object.class, int.class, View.class, ViewGroup.class};
                Class<?> getViewClass = Class.forName("com.hm.ad.manager.InnerHookManager");
                Method swipeGetView = getViewClass.getMethod("swipeItemgetViewHook", getViewParams);
                Method swipeGetViewOriginal = getViewClass.getMethod("swipeItemgetViewOrigin", getViewParams);
                HookMain.a(Class.forName("com.swipe.b.d"),
                        "getView", "(ILandroid/view/View;Landroid/view/ViewGroup;)Landroid/view/View;",
                        swipeGetView, swipeGetViewOriginal);
            }

            // Hook SwipeMgr.a(ao)
            Class[] swipeShowParams = {Object.class, ao.class};
            Class<?> showClass = Class.forName("com.hm.ad.manager.InnerHookManager");
            Method swipeShow = showClass.getMethod("swipeShowHook", swipeShowParams);
            Method swipeShowOriginal = showClass.getMethod("swipeShowOrigin", swipeShowParams);
            HookMain.a(Class.forName("com.swipe.SwipeMgr"),
                    "a", "(Lcom/swipe/ui/ao;)V", swipeShow, swipeShowOriginal);

            // Hook f.j() - load ad
            Class[] swipeLoadAdParams = {Object.class};
            Class<?> loadAdClass = Class.forName("com.hm.ad.manager.InnerHookManager");
            Method swipeLoadAd = loadAdClass.getMethod("swipeLoadAdHook", swipeLoadAdParams);
            Method swipeLoadAdOriginal = loadAdClass.getMethod("swipeLoadAdOrigin", swipeLoadAdParams);
            HookMain.a(Class.forName("com.swipe.f"),
                    "j", "()V", swipeLoadAd, swipeLoadAdOriginal);

            // Hook weather URL jump
            Class[] weatherUrlJumpParams = {Context.class, String.class};
            Class<?> weatherUrlClass = Class.forName("com.hm.ad.manager.InnerHookManager");
            Method weatherUrlJump = weatherUrlClass.getMethod("WeatherUrlJump", weatherUrlJumpParams);
            Method weatherUrlJumpOriginal = weatherUrlClass.getMethod("WeatherUrlJumpOrigin", weatherUrlJumpParams);
            HookMain.a(Class.forName("com.calsalin.weather.base.e"),
                    "b", "(Landroid/content/Context;Ljava/lang/String;)V", weatherUrlJump, weatherUrlJumpOriginal);

            // Hook DapWeatherActivity.d()
            Class[] loadWeatherParams = {Object.class};
            Class<?> weatherActClass = Class.forName("com.hm.ad.manager.InnerHookManager");
            Method weatherLoad = weatherActClass.getMethod("weatherLoadAdHook", loadWeatherParams);
            Method weatherLoadOriginal = weatherActClass.getMethod("weatherLoadAdOrigin", loadWeatherParams);
            HookMain.a(Class.forName("com.calsalin.weather.DapWeatherActivity"),
                    "d", "()V", weatherLoad, weatherLoadOriginal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes the ads SDK.
     */
    private void initAdSdk() {
        AdsSdkConfig config = new AdsSdkConfig();
        config.setAdmobAppId("ca-app-pub-0000000000000000~0000000000");
        config.setLogEnabled(true);
        config.setPreloadEnabled(true);
        config.setAutoRefreshEnabled(true);
        config.setStatisticsEnabled(true);
        config.setServerUrl("http://ws.adserver.example/aiosdk/");
        AdsSdk.getInstance().init(application, config, this);
    }

    /**
     * Initializes EtapLib through reflection when it is enabled.
     */
    private void initEtapLib() {
        if (isSwipeHookEnabled()) {
            try {
                Class<?> clazz = Class.forName("com.etap.EtapLib");
                Method init = clazz.getMethod("init", Context.class, String.class);
                init.invoke(null, application, "");
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Registers a receiver for screen on and off events.
     */
    private void registerScreenReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        application.registerReceiver(new EnginerBroadcastReceiver(), intentFilter);
    }

    public AdManager getAdManager() {
        return adManager;
    }

    /**
     * Constant check; false in this build.
     */
    private boolean isSwipeHookEnabled() {
        return "security".equals("smart");
    }

    public AdConfig getAdConfig() {
        return getAdManager().getConfig();
    }

    public AdStore getAdStore() {
        return getAdManager().getStore();
    }

    public AdScheduler getAdScheduler() {
        return getAdManager().getScheduler();
    }

    public AdDisplay getAdDisplay() {
        return getAdManager().getDisplay();
    }

    public AdProvider getAdProvider() {
        return getAdManager().getProvider();
    }

    @Override
    protected void handleModuleMessage(Message msg) {
        if (msg.what == AdResources.AdIdRes.msg_ad_engine_outer_ad) {
            if (isInitialized()) {
                handleUserPresent(msg);
            } else {
                sendMessageDelayed(AdResources.AdIdRes.msg_ad_prepare_outer_ad, msg.obj, 1500);
            }
        } else if (msg.what == AdResources.AdIdRes.msg_ad_prepare_outer_ad) {
            handleUserPresent(msg);
        }
    }

    private void handleUserPresent(Message msg) {
        String action = msg.obj instanceof String ? (String) msg.obj : "";

        // Scene 203 on unlock, at most once per 30 minutes.
        boolean unlockAdShown = false;
        if (Intent.ACTION_USER_PRESENT.equals(action) && getAdConfig().isUnlockAdEnabled()) {
            FrequencyGate frequencyGate = getAdStore().getFrequencyGate();
            AdSlot slot = getAdProvider().getSlot(203);
            if (slot != null && frequencyGate.isAllowed(slot.getEntries().get(0))
                    && System.currentTimeMillis() - getLastShowTime() > 30 * 60 * 1000) {
                unlockAdShown = getAdDisplay().show(203, true);
            }
        }

        // Then scene 201.
        boolean outerAdShown = false;
        if (!unlockAdShown && getAdConfig().isOuterAdEnabled() && System.currentTimeMillis() - getLastShowTime() > 30 * 60 * 1000) {
            outerAdShown = getAdDisplay().show(201, false);
        }

        boolean handLineShown = false;
        if (!unlockAdShown && !outerAdShown && Intent.ACTION_USER_PRESENT.equals(action) && getAdConfig().isHandLineEnabled()) {
            ShowLimiter limit = getAdStore().getShowLimiter();
            limit.refresh();
            handLineShown = limit.canShow(getAdProvider().getSlot(205).getEntries().get(0));
            if (handLineShown) {
                application.sendGlobalEmptyMessage(AdResources.AdIdRes.msg_ad_show_hand_line_view);
            }
        }

        try {
            if (Intent.ACTION_USER_PRESENT.equals(action)) {
                SwipeAd swipeAd = AdsSdk.getInstance().getSwipeAd();
                ShowChecker checker = new ShowChecker(application, this);
                if (swipeAd != null && checker.shouldShow(swipeAd) && getAdConfig().isSwipeAdEnabled() && SwipeMgr.getInstance().isSwipeEnable()) {
                    w.a().c(false);
                    swipeAd.setEnabled(true);
                }
            }

            // Scene 204 when nothing else was shown.
            boolean swipeSceneShown = !unlockAdShown && !outerAdShown && !handLineShown
                    && Intent.ACTION_USER_PRESENT.equals(action) && getAdConfig().isSwipeAdEnabled()
                    && SwipeMgr.getInstance().isSwipeEnable() && getAdDisplay().show(204, false);

            // Scene 206 as last fallback, only on API 21 to 25.
            if (!unlockAdShown && !outerAdShown && !handLineShown && !swipeSceneShown
                    && Intent.ACTION_USER_PRESENT.equals(action)
                    && getAdConfig().isSwipeAdEnabled()
                    && SwipeMgr.getInstance().isSwipeEnable()
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                getAdDisplay().show(206, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (msg.obj instanceof AdMonitorInfo) {
            Message message = Message.obtain();
            message.what = AdResources.AdIdRes.msg_ad_smart_monitor_app_info;
            message.obj = msg.obj;
            application.sendGlobalMessage(message);
        }
    }

    @Override
    public void onSdkInitFinish() {
        getAdProvider().loadSlots();
        AMApplication.getInstance().sendGlobalEmptyMessage(AdResources.AdIdRes.msg_ad_sdk_init_finish);
        SwipeAd swipeAd = AdsSdk.getInstance().getSwipeAd();
        ShowChecker checker = new ShowChecker(application, this);

        if (swipeAd != null && checker.shouldShow(AdsSdk.getInstance().getSwipeAd())) {
            try {
                if (SwipeMgr.getInstance().isSwipeEnable() && getAdConfig().isSwipeAdEnabled()) {
                    w.a().c(false);
                    swipeAd.setEnabled(true);
                }
            } catch (AdsRequest ex) {
            }

        }

        if (AdsSdk.getInstance().getWeatherAd() != null) {
            DapWeatherNotification notification = DapWeatherNotification.getInstance(application);
            notification.setOngoing(false);
            notification.setNotificationClickListener(new DapWeatherNotification.WeatherNotificationListener() {

                @Override
                public void onShow(int type) {
                    String eventLabel = String.valueOf(type);
                    switch (type) {
                        case 1:
                            eventLabel = "func_show_noti_today_weather";
                            break;
                        case 2:
                            eventLabel = "func_show_noti_temp_weather";
                            break;
                        case 3:
                            eventLabel = "func_show_noti_next_weather";
                            break;
                    }
                    GaEventSender.sendEvent(application, "fun", "show", eventLabel);
                }

                @Override
                public void onClick(int type) {
                    String eventLabel = String.valueOf(type);
                    switch (type) {
                        case 1:
                            eventLabel = "func_click_noti_today_weather";
                            break;
                        case 2:
                            eventLabel = "func_click_noti_temp_weather";
                            break;
                        case 3:
                            eventLabel = "func_click_noti_next_weather";
                            break;
                    }
                    GaEventSender.sendEvent(application, "fun", "click", eventLabel);
                }
            });
        }
        initialized = true;

        // Hooks are installed only on API 21 to 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            installSwipeHooks();
        }
    }

    @Override
    public void onResumeAd() {
        getAdProvider().loadSlots();
    }

    public boolean isInitialized() {
        return initialized;
    }

    private long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public boolean isRecentlyShown() {
        return System.currentTimeMillis() - getLastShowTime() < 5 * 60 * 1000;
    }

}

/*
 * Exposes notification settings to callers and stores each one through SharedPrefsUtils, where
 * WeatherNotifier reads them back when it builds and posts a notification. It is a lazily created
 * singleton tied to the first Context passed in. Closing notifications both cancels what is shown,
 * through WeatherNotifier, and records the flag. The click listener lives in a static field that
 * WeatherNotifier reads directly when it shows a notification, so it has to be set before a push
 * for onShow to reach it.
 */
package com.calsalin.weather.notification;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.RemoteViews;

import com.calsalin.weather.base.DatabaseHelper;
import com.calsalin.weather.base.SharedPrefsUtils;

public class DapWeatherNotification {

    /**
     * Values stored by setNotificationStyle; WeatherNotifier picks its white layouts only for 1,
     * so any other number gets the dark layout.
     */
    public static final int NOTIFICATIONSTYLE_DARK = 0;
    public static final int NOTIFICATIONSTYLE_WHITE = 1;

    private SQLiteDatabase mReadableDatabase;
    private Context mContext;

    private boolean isSimpleRemote = false;

    private RemoteViews remoteViews;

    private boolean isPushElevatingTemperature = true;
    private boolean isPushTodayTomorrowWeather = true;

    private static DapWeatherNotification instance;

    /**
     * Static so WeatherNotifier can read it without holding this instance; it stays null until
     * setNotificationClickListener is called.
     */
    public static WeatherNotificationListener mWeatherListener;

    /**
     * 单例模式
     * @param context:上下文
     */
    public static DapWeatherNotification getInstance(Context context){
        // Double-checked creation: later calls ignore their context and return the instance built
        // with the first one.
        if (instance == null){
            synchronized (DapWeatherNotification.class){
                if (instance == null){
                    instance = new DapWeatherNotification(context);
                }
            }
        }
        return instance;
    }
    DapWeatherNotification(Context context){
        this.mContext = context;
        // A database failure is only printed, which leaves mReadableDatabase null instead of
        // failing construction.
        try {
            mReadableDatabase = DatabaseHelper.getInstance(mContext).getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 是否推送升降次日天气通知
     * @param isPushElevatingTemperature :true表示开启
     */
    public void setPushElevatingTemperature(boolean isPushElevatingTemperature){
        // Updates the in-memory flag and the stored preference together so the two agree.
        this.isPushElevatingTemperature=isPushElevatingTemperature;
        SharedPrefsUtils.setPushElevatingTemperature(mContext,isPushElevatingTemperature);
    }

    /**
     * 是否开启推送当日天气
     * @param isPushTodayTomorrowWeather :true表示开启
     */
    public void setPushTodayTomorrowWeather(boolean isPushTodayTomorrowWeather){
        this.isPushTodayTomorrowWeather=isPushTodayTomorrowWeather;
        SharedPrefsUtils.setPushTodayTomorrowWeather(mContext,isPushTodayTomorrowWeather);
    }


    /**
     * 是否显示在通知栏上(不可删除）
     */
    public boolean isOngoing(){
        return SharedPrefsUtils.isOngoing(mContext);
    }
    public void setOngoing(boolean ongoing){
        SharedPrefsUtils.setOngoing(mContext,ongoing);
    }

    /**
     * 是否点击后消失
     */
    public boolean isAutoCancel(){
        return SharedPrefsUtils.isAutoCancel(mContext);
    }

    public void setAutoCancel(boolean enable){
        SharedPrefsUtils.setAutoCancel(mContext,enable);
    }

    /**
     * 设置通知栏点击事件****
     * @param weatherlistener
     */
    public void setNotificationClickListener(WeatherNotificationListener weatherlistener){
        mWeatherListener = weatherlistener;
    }
    /**
     * 关闭通知
     * @param isClosedNotification
     */
    public void setClosedNotification(boolean isClosedNotification){
        // Passing true cancels every notification this app has posted; false leaves them shown and
        // only records the setting.
        WeatherNotifier notifier = WeatherNotifier.getInstance(mContext);
        notifier.cancelAllNotifications(isClosedNotification);
        SharedPrefsUtils.setClosedNotification(mContext,isClosedNotification);
    }

    /**
     * 是否关闭推送
     */
    public boolean isClosedNotification(){
        return SharedPrefsUtils.isClosedNotification(mContext);
    }

    /**
     * 设置通知栏样式
     */
    public void setNotificationStyle(int style) {
        SharedPrefsUtils.setNotificationStyle(mContext,style);
    }

    /**
     * onShow receives the push type, parsed as an int, when WeatherNotifier posts a notification.
     */
    public interface WeatherNotificationListener {
        void onShow(int notificationType);
        void onClick(int notificationType);
    };

}

/*
 * Stores the weather module's settings and push state in one private SharedPreferences file; each
 * getter supplies a default when its key is absent, and each setter writes through edit and apply,
 * which updates the in-memory values at once and saves to disk in the background. Latitude and
 * longitude are not stored but looked up from the LocationManager on each call.
 */
package com.calsalin.weather.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

/**
 * Settings and state of the weather module. {@link #KEY_API_BASE_URL} points the weather client
 * at its server. Latitude and longitude are the device's last known location.
 */
public class SharedPrefsUtils {

	public static final String PREFS_NAME = "weather";
	public static final String KEY_API_BASE_URL = "api_base_url";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static SharedPreferences.Editor edit(Context context) {
		return prefs(context).edit();
	}

	public static String getApiBaseUrl(Context context) {
		return prefs(context).getString(KEY_API_BASE_URL, "http://127.0.0.1:8080/");
	}

	/** The network provider's last fix, else the GPS's; null without one or without permission. */
	private static Location lastKnownLocation(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			return location != null ? location : manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		} catch (SecurityException e) {
			return null;
		}
	}

	public static String getLatitude(Context context) {
		Location location = lastKnownLocation(context);
		// An empty string, never null, means no fix; each call asks the LocationManager again.
		return location == null ? "" : String.valueOf(location.getLatitude());
	}

	public static String getLongitude(Context context) {
		Location location = lastKnownLocation(context);
		return location == null ? "" : String.valueOf(location.getLongitude());
	}

	public static void saveLocationKey(Context context, String key) {
		edit(context).putString("location_key", key).apply();
	}

	public static String getLocationKey(Context context) {
		// Empty until saveLocationKey has stored a key.
		return prefs(context).getString("location_key", "");
	}

	public static void setPushElevatingTemperature(Context context, boolean push) {
		edit(context).putBoolean("push_elevating_temperature", push).apply();
	}

	public static void setPushTodayTomorrowWeather(Context context, boolean push) {
		edit(context).putBoolean("push_today_tomorrow_weather", push).apply();
	}

	public static boolean isOngoing(Context context) {
		return prefs(context).getBoolean("ongoing", false);
	}

	public static void setOngoing(Context context, boolean ongoing) {
		edit(context).putBoolean("ongoing", ongoing).apply();
	}

	public static boolean isAutoCancel(Context context) {
		// Defaults differ: auto_cancel reads true when unset, while ongoing and
		// closed_notification read false.
		return prefs(context).getBoolean("auto_cancel", true);
	}

	public static void setAutoCancel(Context context, boolean autoCancel) {
		edit(context).putBoolean("auto_cancel", autoCancel).apply();
	}

	public static boolean isClosedNotification(Context context) {
		return prefs(context).getBoolean("closed_notification", false);
	}

	public static void setClosedNotification(Context context, boolean closed) {
		edit(context).putBoolean("closed_notification", closed).apply();
	}

	public static int getNotificationStyle(Context context) {
		// 0 when no style has been saved.
		return prefs(context).getInt("notification_style", 0);
	}

	public static void setNotificationStyle(Context context, int style) {
		edit(context).putInt("notification_style", style).apply();
	}

	/**
	 * The three pushed markers are stored as given strings under separate keys.
	 */
	public static void setTodayWeatherPushed(Context context, String pushed) {
		edit(context).putString("today_weather_pushed", pushed).apply();
	}

	public static void setTemperatureChangePushed(Context context, String pushed) {
		edit(context).putString("temperature_change_pushed", pushed).apply();
	}

	public static void setNextDayWeatherPushed(Context context, String pushed) {
		edit(context).putString("next_day_weather_pushed", pushed).apply();
	}

	public static void saveNotificationId(Context context, int id) {
		// Only the latest id is kept; each call overwrites the previous one.
		edit(context).putInt("notification_id", id).apply();
	}
}

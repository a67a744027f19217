/*
 * Keeps the app's own flags and strings in a private preferences file opened once in the
 * constructor. Each setter writes one key and calls apply(), which updates the in-memory copy at
 * once, so a getter called right after sees the new value. Each getter returns a fixed default
 * when its key was never written: true for hand line, swipe, high-temperature notification and
 * auto-start smart charging, false for the other flags, 0 for the referrer time and an empty
 * string for the text values.
 */
package com.hm.coolerx.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.hm.base.android.mob.prefs.BasePreferences;

public class CoolerPreferences extends BasePreferences {

	private SharedPreferences preferences;

	public CoolerPreferences(Context context) {
		super(context);
		// MODE_PRIVATE limits the file to this app; every accessor below shares this one handle.
		preferences = context.getSharedPreferences("app_config_pref", Context.MODE_PRIVATE);
	}

	public void setReferrerTime(long time) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("key_referrer_time", time);
		editor.apply();
	}

	public long getReferrerTime() {
		// Returns 0 until a time is saved, so a stored 0 cannot be told apart from "never set".
		return preferences.getLong("key_referrer_time", 0);
	}

	public void setReferrerValue(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("key_referrer_value", value);
		editor.apply();
	}

	public String getReferrerValue() {
		// Empty string until a referrer is saved.
		return preferences.getString("key_referrer_value", "");
	}

	public boolean isTriggerHint() {
		return preferences.getBoolean("key_trigger_hint", false);
	}

	public void setTriggerHint(boolean value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("key_trigger_hint", value);
		editor.apply();
	}

	public void setOpenDeveloper(boolean open) {
		preferences.edit().putBoolean("key_open_developer", open).apply();
	}

	public boolean isOpenDeveloper() {
		return preferences.getBoolean("key_open_developer", false);
	}

	public void setSmartCool(boolean opened) {
		// Writes the same key that isSmartCool reads further down; both must keep the identical
		// key string.
		preferences.edit().putBoolean("key_smart_cool", opened).apply();
	}

	public boolean isHandLine() {
		// Defaults to true, so the feature counts as on until the user turns it off.
		return preferences.getBoolean("key_hand_line", true);
	}

	public void setHandLine(boolean opened) {
		preferences.edit().putBoolean("key_hand_line", opened).apply();
	}

	public boolean isSwipe() {
		return preferences.getBoolean("key_swipe", true);
	}

	public void setSwipe(boolean opened) {
		preferences.edit().putBoolean("key_swipe", opened).apply();
	}

	public boolean isSmartCool() {
		return preferences.getBoolean("key_smart_cool", false);
	}

	public void setHighTempNotification(boolean isNotify) {
		preferences.edit().putBoolean("key_high_temp_notification", isNotify).apply();
	}

	public boolean isHighTempNotification() {
		return preferences.getBoolean("key_high_temp_notification", true);
	}

	public void setMemoryCleaned(boolean isClean) {
		preferences.edit().putBoolean("key_memory_cleaned", isClean).apply();
	}

	public boolean isMemoryCleaned() {
		return preferences.getBoolean("key_memory_cleaned", false);
	}

	public boolean isSmartCharging() {
		return preferences.getBoolean("key_smart_charging", false);
	}

	public void setSmartCharging(boolean isSmartCharging) {
		preferences.edit().putBoolean("key_smart_charging", isSmartCharging).apply();
	}

	/**
	 * 是否在连接电源时自动启动智能充电
	 */
	public boolean isAutoStartSmartCharging() {
		// Defaults to true, so auto-start stays on until it is turned off.
		return preferences.getBoolean("key_auto_start_smart_charging", true);
	}

	public void setAutoStartSmartCharging(boolean isAutoStart) {
		preferences.edit().putBoolean("key_auto_start_smart_charging", isAutoStart).apply();
	}

	public void setAfInstallData(String data) {
		// Stores the string as given; nothing here parses or checks it.
		preferences.edit().putString("key_af_install_data", data).apply();
	}

	public String getAfInstallData() {
		return preferences.getString("key_af_install_data", "");
	}

	public void setAfOpenData( String data) {
		preferences.edit().putString("key_af_open_data", data).apply();
	}

	public String getAfOpenData() {
		return preferences.getString("key_af_open_data", "");
	}

	public boolean isMemoryDotClicked() {
		// Defaults to false until the dot is marked clicked.
		return preferences.getBoolean("key_memory_dot_clicked", false);
	}

	public void setMemoryDotClicked(boolean clicked) {
		preferences.edit().putBoolean("key_memory_dot_clicked", clicked).apply();
	}

	public boolean isTriggerClicked() {
		return preferences.getBoolean("key_trigger_clicked", false);
	}

	public void setTriggerClicked(boolean clicked) {
		preferences.edit().putBoolean("key_trigger_clicked", clicked).apply();
	}
}

package com.hm.ad.frequency;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.hm.adsbuisiness.ads.AdEntry;

/**
 * Counts the shows of one day under its key in SharedPreferences; the entry's daily cap bounds them.
 */
public class BaseDailyCapChecker {

    private final SharedPreferences preferences;
    private final String key;
    private int count;

    public BaseDailyCapChecker(Context context, String key) {
        preferences = context.getSharedPreferences("ad_daily_caps", Context.MODE_PRIVATE);
        this.key = key;
    }

    /**
     * Reads today's count; a count kept on another day reads as 0.
     */
    public void reload() {
        count = today().equals(preferences.getString(key + "_day", null)) ? preferences.getInt(key, 0) : 0;
    }

    /**
     * False without an entry: no cap is known.
     */
    public boolean canShow(AdEntry entry) {
        return entry != null && count < entry.getDailyCap();
    }

    public void recordShow() {
        reload();
        preferences.edit().putString(key + "_day", today()).putInt(key, ++count).apply();
    }

    private static String today() {
        return DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
    }
}

/*
 * Sends app events and screen views to an analytics tracker, with each event hit tagged with the
 * ad channel id. The constructor builds the one tracker and reads the developer flag. Every track
 * method then checks the tracker, logs the hit to logcat if the flag was on, builds a hit map with
 * the d_2 builders and hands that map to the tracker.
 */
package com.hm.coolerx.analytics;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.c_2;
import com.google.android.gms.analytics.d_2;
import com.google.android.gms.analytics.g_2;
import com.hm.ads.sdk.AdsSdk;
import com.hm.base.android.mob.AMApplication;
import com.hm.coolerx.CoolerApp;

import java.util.Map;

public class GoogleAnalyticsWrapper {
   private AMApplication          application;
   private c_2                    analyticsInstance;
   private boolean                loggingEnabled;
   private g_2                   tracker;

   public GoogleAnalyticsWrapper(CoolerApp application) {
      this.application = application;
      analyticsInstance = c_2.a(application);
       // The tracker is made once from a fixed property id string, and all later track calls go
       // through this instance via getTracker.
       tracker = analyticsInstance.a("UA-XXXXXXXXX-X");
      tracker.c(true);
      tracker.a(true);
      tracker.b(true);

       // Logging is fixed here from the developer preference, because setLoggingEnabled is private
       // and called nowhere else; changing the preference later has no effect until a new wrapper
       // is built.
       setLoggingEnabled(application.getAppPreferences().isOpenDeveloper());
   }

   public g_2 getTracker() {
      return tracker;
   }

   /**
    * Sends an event hit that also carries a numeric value.
    */
   @Deprecated
   public void trackEventWithValue(final String category, final String action, final String label, final Long value) {
      if (getTracker() != null) {
          logEventWithValue(category, action, label, String.valueOf(value));

         // Builds the same hit as trackEvent, with the numeric value added to the chain before the
         // channel id.
         Map<String, String> hit = new d_2.a_2().a(category).b(action).c(label).a(value.longValue()).a(1, getChannelId()).a();

          getTracker().a(hit);
      }
   }

   public void trackEvent(final String category, final String action, final String label) {
      if (getTracker() != null) {
          logEvent(category, action, label);

         Map<String, String> hit = new d_2.a_2().a(category).b(action).c(label).a(1, getChannelId()).a();

          getTracker().a(hit);
      }
   }

   public void trackScreen(final String screenName) {
      if (getTracker() != null) {
          // A screen view is logged with the screen name as category and blank action and label,
          // so "Main" prints as "Main |   |   |".
          logEvent(screenName, " ", " ");
         getTracker().a(screenName);
          getTracker().a(new d_2.d_3().a());
      }
   }

   /**
    * Falls back to "default" when there is no ads SDK instance or its channel is null or empty, so
    * a hit never carries an empty channel id.
    */
   private String getChannelId() {
      String channelId = null;

      AdsSdk adsSDK = AdsSdk.getInstance();
      if (adsSDK != null) {
         channelId = adsSDK.getChannel();
      }

      if (TextUtils.isEmpty(channelId)) {
         channelId = "default";
      }

      return channelId;
   }

   private void logEvent(String category, String action, String label) {
      if (isLoggingEnabled()) {
         Log.i("GoogleAnalyticsImpl", category + " | " + action + " | " + label + " |");
      }
   }

   private void logEventWithValue(String category, String action, String label, String value) {
      if (isLoggingEnabled()) {
         Log.i("GoogleAnalyticsImpl", category + " | " + action + " | " + label + " | " + value + " |");
      }
   }

   private boolean isLoggingEnabled() {
      return loggingEnabled;
   }

   private void setLoggingEnabled(boolean loggingEnabled) {
      this.loggingEnabled = loggingEnabled;
   }
}

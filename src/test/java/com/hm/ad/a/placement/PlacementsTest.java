/*
 * Exercises the placements reached through AdManager: the pending, smart-monitor, guide, replace
 * and weather-interstitial ads. Each test first idles the looper so the slots load, then drives a
 * placement and checks bus messages, tracked labels or started activities. Caps are shown by
 * repeating a call and asserting that the repeat is refused or handled differently.
 */
package com.hm.ad.a.placement;

import static com.hm.ad.AdResources.*;
import static com.hm.ad.AdResources.AdIdRes.*;
import static com.hm.ad.AdTests.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;
import android.widget.TextView;

import com.hm.ad.manager.InnerHookManager;
import com.hm.ad.view.placement.SwipeReplaceAdView;
import com.hm.ads.sdk.AdsSdk;
import com.hm.adsbuisiness.ad.facebook.FbNativeAdSlot;
import com.hm.adsbuisiness.ads.AdEntry;
import com.hm.adsbuisiness.ads.interstitial.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlacementsTest {

	@Test
	public void pendingAdHoldsWhatItLoaded() {
		idle();
		PendingAd ad = ads().getPendingAd();
		assertTrue(ad.loadAd(213));
		idle();
		// The held ad is scene 213's second source.
		assertSame(source(213, 1), ad.getAd());
		assertFalse(ad.loadAd(205)); // an entry without sources
		// A failed load also clears the ad held from the earlier call.
		assertNull(ad.getAd());
	}

	@Test
	public void smartMonitorKeepsItsCapAndWaitsForTheFacebookImage() throws Exception {
		idle();
		byte[] png = Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
		// A local server on a free port (port 0) serves the decoded bytes for every path, so the
		// image load runs over a real socket.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.start();
		((FbNativeAdSlot) source(212, 0)).setImageUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/fb.png");
		List<Message> seen = record();
		SmartMonitorAd ad = ads().getSmartMonitorAd();
		labels();
		ad.requestAd(212, false);
		try {
			// The load finishes off the main thread, so this polls up to 250 times, 20 ms apart
			// (about 5 seconds), idling the looper each time until a message arrives.
			for (int i = 0; i < 250 && seen.isEmpty(); i++) {
				Thread.sleep(20);
				idle();
			}
		} finally {
			// Stopping the server in finally frees the port even if polling throws.
			server.stop(0);
		}
		assertEquals(msg_ad_smart_monitor_fb_loaded, seen.get(0).what);
		// arg2 carries the scene id.
		assertEquals(212, seen.get(0).arg2);
		// Getting the view tracks both show labels and uses up the cap.
		ad.getAdView(212, ads().getProvider().getSlot(212));
		ad.requestAd(212, false); // the cap of 1 is reached
		ad.requestAd(212, true);
		// After the cap is reached, the request with false adds no label and the request with true
		// adds the final request label.
		assertEquals(asList("ad_request_all_smart_monitor_uninstall", "ad_show_fb_smart_monitor_uninstall",
				"ad_show_all_smart_monitor_uninstall", "ad_request_all_smart_monitor_uninstall"), labels());
	}

	@Test
	public void guidesShowWithinTheirCaps() {
		idle();
		List<Message> seen = record();
		SwipeGuideAd swipe = ads().getSwipeGuideAd();
		assertTrue(swipe.tryShowGuide(SCENE_SWIPE_GUIDE, false));
		// The cap refuses the second guide when the flag is false, but the call with true still
		// shows it.
		assertFalse(swipe.tryShowGuide(SCENE_SWIPE_GUIDE, false));
		assertTrue(swipe.tryShowGuide(SCENE_SWIPE_GUIDE, true));
		ads().getWeatherGuideAd().requestWeatherGuide(SCENE_WEATHER_GUIDE, false);
		// Two weather guide requests produce a single weather guide message.
		ads().getWeatherGuideAd().requestWeatherGuide(SCENE_WEATHER_GUIDE, false);
		idle();
		assertEquals(asList(msg_swipe_guide_show, msg_swipe_guide_show, msg_weather_guide_show), whats(seen));
	}

	@Test
	public void replaceAdsLoadThroughTheHooks() {
		idle();
		List<Message> seen = record();
		labels();
		assertTrue(ads().getSwipeReplaceAd().requestSwipeReplace(208, false));
		// The weather hook requests the weather replace ad, whose loaded message follows the swipe
		// one.
		InnerHookManager.weatherLoadAdHook(null);
		idle();
		assertEquals(asList(msg_swipe_replace_ad_loaded, msg_weather_replace_ad_loaded), whats(seen));
		// The item hook returns the loaded swipe replace view; building it tracks the two show
		// labels.
		SwipeReplaceAdView view = (SwipeReplaceAdView) InnerHookManager.swipeItemgetViewHook(null, 0, null, null);
		assertEquals("fb ad", ((TextView) view.getChildAt(0)).getText().toString());
		assertEquals(asList("ad_request_all_swipe_replace", "ad_request_all_weather_replace",
				"ad_show_fb_swipe_replace", "ad_show_all_swipe_replace"), labels());
	}

	@Test
	public void weatherInterstitialOpensTheUrlWhenItCloses() {
		idle();
		labels();
		InnerHookManager.WeatherUrlJump(app(), "http://127.0.0.1/a");
		idle();
		// No activity starts while the interstitial is open, so the URL waits for it to close.
		assertNull(shadowOf(app()).getNextStartedActivity());
		assertEquals(asList("ad_request_all_weather_interstitial", "ad_request_admob_weather_interstitial",
				"ad_show_all_weather_interstitial", "ad_show_admob_weather_interstitial"), labels());
		((InterstitialAd) source(SCENE_WEATHER_INTERSTITIAL, 0)).close();
		// Closing the interstitial starts the activity for the held URL.
		assertEquals("http://127.0.0.1/a", shadowOf(app()).getNextStartedActivity().getDataString());
		InnerHookManager.WeatherUrlJump(app(), "http://127.0.0.1/b"); // cap reached: at once
		assertEquals("http://127.0.0.1/b", shadowOf(app()).getNextStartedActivity().getDataString());
		// An entry without sources, once the slots are reloaded, also makes the jump immediate.
		AdsSdk.getInstance().getEntries().put(SCENE_WEATHER_INTERSTITIAL, new AdEntry(SCENE_WEATHER_INTERSTITIAL, 1));
		ads().getProvider().loadSlots(); // an entry without sources: at once
		InnerHookManager.WeatherUrlJump(app(), "http://127.0.0.1/c");
		assertEquals("http://127.0.0.1/c", shadowOf(app()).getNextStartedActivity().getDataString());
	}
}

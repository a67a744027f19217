/*
 * Drives ADModule through the app's message bus and broadcasts under Robolectric. The tests check
 * which bus messages go out, which scenes the SDK shows and which event labels are tracked. Each
 * test records bus messages with record() and runs the main looper with idle() so posted work
 * completes before it asserts. whats() drains the recorded list, so each assertion sees only the
 * messages sent since the previous drain.
 */
package com.hm.ad;

import static com.hm.ad.AdResources.AdIdRes.*;
import static com.hm.ad.AdTests.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Message;

import com.calsalin.weather.notification.DapWeatherNotification;
import com.hm.ad.manager.AdDisplay;
import com.hm.ad.model.AdMonitorInfo;
import com.hm.ads.sdk.AdsSdk;
import com.hm.adsbuisiness.ads.swipe.SwipeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ADModuleTest {

	@Test
	public void startsWithTheApp() {
		List<Message> seen = record();
		idle();
		// Starting the app alone posts the SDK init-finish message and then the splash da-loaded
		// message, in that order.
		assertEquals(asList(msg_ad_sdk_init_finish, msg_ad_splash_da_loaded), whats(seen));
		assertNotNull(ads().getProvider().getSlot(211));
		SwipeAd swipe = AdsSdk.getInstance().getSwipeAd();
		assertTrue(swipe.isEnabled());
		swipe.setEnabled(false);
		// With a show just recorded, calling onSdkInitFinish again must leave the swipe ad
		// disabled.
		module().setLastShowTime(System.currentTimeMillis());
		module().onSdkInitFinish();
		assertFalse(swipe.isEnabled());
		// Clears the labels tracked during start-up, so the next assertion sees only the
		// listener's labels.
		labels();
		DapWeatherNotification.WeatherNotificationListener listener = DapWeatherNotification.mWeatherListener;
		listener.onShow(1);
		listener.onClick(3);
		listener.onClick(7);
		// Codes 1 and 3 map to named labels, while code 7 is tracked as its bare number.
		assertEquals(asList("func_show_noti_today_weather", "func_click_noti_next_weather", "7"), labels());
	}

	@Test
	public void userPresentShowsOneSceneInTheCodesOrder() {
		List<Message> seen = record();
		module().handleModuleMessage(Message.obtain(null, msg_ad_engine_outer_ad, Intent.ACTION_USER_PRESENT));
		idle();
		List<Integer> shown = AdsSdk.getInstance().shown;
		// The first user-present message shows nothing until the looper advances past its retry
		// delay.
		assertTrue(shown.isEmpty());
		// The retry keeps the action: the unlock scene shows.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertEquals(asList(203), shown);
		// Resetting the last show time to 0 lets the screen-on broadcast show scene 201.
		module().setLastShowTime(0);
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		assertEquals(asList(203, 201), shown);
		// Drains the earlier messages so the next check sees only this broadcast's messages.
		whats(seen);
		userPresent(); // within 30 minutes of the last show: the hand line
		assertEquals(asList(msg_ad_engine_outer_ad, msg_ad_show_hand_line_view), whats(seen));
		module().setLastShowTime(System.currentTimeMillis() - 30 * 60 * 1000 - 1);
		userPresent(); // 30 minutes on, 203 was loaded again after its show
		assertEquals(asList(203, 201, 203), shown);
		app().getAppPreferences().setHandLine(false);
		// With the hand line off, scene 204 shows next, and making its first source fail once
		// leads the later check to expect no fifth show.
		source(204, 0).fail(1);
		userPresent();
		assertEquals(asList(203, 201, 203, 204), shown);
		userPresent(); // 204's reload failed and 206 is for API 21 to 25
		assertEquals(4, shown.size());
		Object info = new AdMonitorInfo();
		whats(seen);
		// Index 0 of seen holds the outer-ad message that was sent, and index 1 holds the
		// smart-monitor message carrying the same AdMonitorInfo object.
		app().sendGlobalMessage(Message.obtain(null, msg_ad_engine_outer_ad, info));
		idle();
		assertEquals(msg_ad_smart_monitor_app_info, seen.get(1).what);
		assertSame(info, seen.get(1).obj);
	}

	/**
	 * Broadcasts user-present and idles the looper so the scene decision has completed before the
	 * caller asserts.
	 */
	private static void userPresent() {
		app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		idle();
	}

	@Test
	public void refreshAndResumeReload() {
		idle();
		AdDisplay display = ads().getDisplay();
		// After refreshAdState, scene 104 cannot show but scene 199 can.
		module().refreshAdState();
		idle();
		assertFalse(display.show(104, false));
		assertTrue(display.show(199, false));
		List<Message> seen = record();
		// When 104's first source fails once, onResumeAd posts only the splash am-loaded message,
		// and afterwards both 104 and 201 can show.
		source(104, 0).fail(1);
		module().onResumeAd();
		idle();
		assertEquals(asList(msg_ad_splash_am_loaded), whats(seen));
		assertTrue(display.show(104, false));
		assertTrue(display.show(201, false));
	}
}

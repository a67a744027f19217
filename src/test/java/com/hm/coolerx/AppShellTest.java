/*
 * Checks the app shell under Robolectric: the manifest's application starting its modules, the
 * introduction screen's texts, analytics hits read back from the GAv4 log tag, developer-mode
 * logging, and the message bus's stop rule. Module start and bus delivery are posted to the main
 * looper, so the tests idle it before reading that state.
 */
package com.hm.coolerx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.hm.ad.ADModule;
import com.hm.base.android.mob.AMApplication;
import com.hm.coolerx.ui.activity.IntroductionActivity;
import com.sc.security.master.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

	/**
	 * Returns the newest hit and throws if none was logged.
	 */
	private String lastHit() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GAv4");
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void appFromTheManifestStartsItsModules() {
		CoolerApp app = (CoolerApp) RuntimeEnvironment.getApplication();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(app, AMApplication.getInstance());
		// initManager made the AdManager that startModules' SDK callback then loads into.
		assertNotNull(app.getAdManager().getProvider().getSlot(104));
		assertTrue(((ADModule) app.getModules().get(0)).isInitialized());
	}

	@Test
	public void introductionShowsTitleAndDescriptionUnderItsActionBar() {
		IntroductionActivity activity = Robolectric.buildActivity(IntroductionActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), IntroductionActivity.class)).setup().get();
		// The title view and the action bar show the same string.
		assertEquals("How CPU Cooler works", ((TextView) activity.findViewById(R.id.intro_title)).getText().toString());
		assertTrue(((TextView) activity.findViewById(R.id.intro_desc)).getText().length() > 0);
		assertEquals("How CPU Cooler works", activity.getSupportActionBar().getTitle().toString());
	}

	@Test
	public void trackingSendsHitsWithTheChannelAtIndexOne() {
		CoolerApp app = (CoolerApp) RuntimeEnvironment.getApplication();
		app.trackEvent("fun", "click", "label_a");
		String hit = lastHit();
		// The category, action and label go out as &ec, &ea and &el, and custom dimension 1
		// carries the channel, which is default here.
		assertTrue(hit, hit.contains("&ec=fun") && hit.contains("&ea=click") && hit.contains("&el=label_a") && hit.contains("&cd1=default"));
		app.trackEventWithValue("data", "size", "label_b", 7L);
		assertTrue(lastHit().contains("&ev=7"));
		app.trackScreen("main");
		assertTrue(lastHit().contains("&t=screenview") && lastHit().contains("&cd=main"));
		// Outside developer mode nothing is logged under GoogleAnalyticsImpl.
		assertTrue(ShadowLog.getLogsForTag("GoogleAnalyticsImpl").isEmpty());
	}

	@Test
	public void developerModeLogsEachHit() {
		CoolerApp app = (CoolerApp) RuntimeEnvironment.getApplication();
		app.getAppPreferences().setOpenDeveloper(true);
		new com.hm.coolerx.analytics.GoogleAnalyticsWrapper(app).trackEvent("fun", "show", "x");
		// In developer mode each field is logged followed by " |".
		assertEquals("fun | show | x |", ShadowLog.getLogsForTag("GoogleAnalyticsImpl").get(0).msg);
	}

	@Test
	public void busStopsAtTheHandlerThatEndsTheMessage() {
		AMApplication app = AMApplication.getInstance();
		shadowOf(Looper.getMainLooper()).idle(); // the modules' start messages go out first
		final List<String> seen = new ArrayList<String>();
		Handler.Callback first = new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				seen.add("first:" + msg.what);
				if (msg.what == 2) {
					// Setting arg1 to the end id stops later handlers from receiving message 2,
					// while message 1 reaches both handlers.
					msg.arg1 = R.id.msg_mob_message_end;
				}
				return true;
			}
		};
		Handler.Callback second = new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				seen.add("second:" + msg.what);
				return true;
			}
		};
		app.registerMessageHandler(first);
		app.registerMessageHandler(second);
		app.sendEmptyMessage(1);
		// The global send reaches the same registered handlers as the local send.
		app.sendGlobalEmptyMessage(2);
		shadowOf(Looper.getMainLooper()).idle();
		// The order shows that handlers run in the order they were registered.
		assertEquals("[first:1, second:1, first:2]", seen.toString());
		assertFalse(seen.contains("second:2"));
	}
}

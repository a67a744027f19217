/*
 * Drives MainActivity under Robolectric and checks what the home screen shows and where its
 * controls lead. Most tests start it through launch(). After that, time passes only through
 * idle(), so every delay the screen waits on is stepped by hand. Inputs are set on the
 * application: sticky battery broadcasts for temperature, the shadow ActivityManager for memory
 * and processes, and preferences and CPU state objects. Results are read back from views, from the
 * queue of started activities, from analytics hits logged under the GAv4 tag, and from the scenes
 * list kept by AdsSdk.
 */
package com.hm.coolerx.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.hm.adsui.view.BaseAdView;
import com.hm.ads.sdk.AdsSdk;
import com.hm.base.android.mob.network.util.NetworkUtil;
import com.hm.coolerx.CoolerApp;
import com.hm.cpu.store.ScanTimeStore;
import com.sc.security.master.cooler.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final CoolerApp app = (CoolerApp) RuntimeEnvironment.getApplication();
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void setUp() {
		// Every test starts with the battery at 36.5 °C and 1000 MB free of 4000 MB, so 3000 MB or
		// 75% of memory is in use.
		battery(365);
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 1000L << 20 is 1000 MB in bytes (1,048,576,000).
		memory.availMem = 1000L << 20;
		memory.totalMem = 4000L << 20;
		shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
	}

	/**
	 * The broadcast is sticky, so a receiver registered later still gets the latest value; the
	 * extra is in tenths of a degree Celsius, so 512 shows as "51.2".
	 */
	private void battery(int tenths) {
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths));
	}

	private void launch() {
		// Runs whatever is already queued on the main looper before the activity exists, so it
		// starts from a settled application.
		ShadowLooper.idleMainLooper();
		controller = Robolectric.buildActivity(MainActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		main = controller.get();
		// Gives the new activity 100 ms of looper time to run the work it posted while starting.
		idle(100);
	}

	/**
	 * Advances the main looper's clock by ms and runs each task that falls due in that window;
	 * nothing timed happens between calls.
	 */
	private static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the npv_percent text inside a NumProgressView, such as "82%", and parses it to 82;
	 * text that is not a number throws NumberFormatException.
	 */
	private int percent(int viewId) {
		return Integer.parseInt(((TextView) main.findViewById(viewId).findViewById(R.id.npv_percent)).getText().toString().replace("%", ""));
	}

	private int ram() {
		return percent(R.id.ram_usage_npv);
	}

	/**
	 * A logged hit is a sorted map, so &el is always followed by &t and a comma; the trailing
	 * comma keeps "ad_request_all_smart_monitor" from matching
	 * "ad_request_all_smart_monitor_uninstall".
	 */
	private static boolean tracked(String label) {
		return ShadowLog.getLogsForTag("GAv4").stream().anyMatch(item -> item.msg.contains("&el=" + label + ","));
	}

	/**
	 * Pops the oldest queued activity start, or null when none is left, so each call consumes one
	 * intent.
	 */
	private Intent nextStarted() {
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void homeScreenShowsTemperatureStatesAndUsageUpdatedWhileResumed() {
		launch();
		assertEquals("36.5", text(R.id.cpu_temp_value));
		assertEquals("°C", text(R.id.cpu_temp_unit_value));
		assertEquals(app.getString(R.string.cpu_main_normal_des), text(R.id.cpu_status_des));
		assertEquals(app.getString(R.string.main_page_detect_overheating_btn), text(R.id.btn_detect_overheating));
		// The percent views animate, so 1.5 s passes before they are read; before the memory dot
		// is clicked, RAM is expected at 80 to 84, not the 75% the memory info gives.
		idle(1500);
		int ram = ram();
		assertTrue("dot not clicked: " + ram, ram >= 80 && ram <= 84);
		assertTrue(percent(R.id.cpu_usage_npv) >= 0 && percent(R.id.cpu_usage_npv) <= 100);

		// At 51.2 °C both the description and the button label must switch; the 2 s idle covers
		// the screen's next refresh.
		battery(512);
		idle(2000);
		assertEquals("51.2", text(R.id.cpu_temp_value));
		assertEquals(app.getString(R.string.cpu_main_unnormal_des), text(R.id.cpu_status_des));
		assertEquals(app.getString(R.string.cpu_guard_dialog_right_btn), text(R.id.btn_detect_overheating));

		// With the dot clicked, RAM reads the real 75%; a pending boost raises it to 80 to 84 and
		// a finished boost lowers it to 50 to 58, each after 5 s of looper time.
		app.getAppPreferences().setMemoryDotClicked(true);
		idle(5000);
		assertEquals(75, ram());
		app.getCpuManager().getBoostState().setBoostPending(true);
		idle(5000);
		assertTrue(ram() >= 80 && ram() <= 84);
		app.getCpuManager().getBoostState().markBoosted();
		idle(5000);
		assertTrue(ram() >= 50 && ram() <= 58);

		// A scan 10 s ago switches the status line to the protected text.
		ScanTimeStore.setLastScanTime(System.currentTimeMillis() - 10000);
		idle(1000);
		assertEquals(app.getString(R.string.cpu_main_protect_des), text(R.id.cpu_status_des));

		// While paused, 6 s at 30.0 °C must leave 51.2 on screen; after resume 30.0 appears, so
		// readings update only while resumed.
		controller.pause();
		ScanTimeStore.setLastScanTime(0);
		battery(300);
		idle(6000);
		assertEquals("51.2", text(R.id.cpu_temp_value));
		controller.resume();
		idle(2000);
		assertEquals("30.0", text(R.id.cpu_temp_value));
	}

	@Test
	public void menuHasItsEntriesTheTriggerAndTestOnlyForDevelopers() {
		launch();
		Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
		// Item 2 is the trigger, whose action view holds the dot and image; item 1, which opens
		// the test screen, is absent until developer mode is on.
		for (int id : new int[] {R.id.settings, R.id.about, R.id.feedback, R.id.introduction, 2}) {
			assertNotNull(menu.findItem(id));
		}
		assertNull(menu.findItem(1));
		View trigger = menu.findItem(2).getActionView();
		assertEquals(View.VISIBLE, trigger.findViewById(R.id.trigger_dot).getVisibility());
		View triggerImage = trigger.findViewById(R.id.mTriggerImageView);
		idle(1000);
		// The shake (tirger_loading_ad) ends on its first value.
		assertEquals(-15f, triggerImage.getRotation(), 0f);

		Class<?>[] screens = {SettingActivity.class, AboutActivity.class, IntroductionActivity.class};
		int[] ids = {R.id.settings, R.id.about, R.id.introduction};
		String[] labels = {"func_click_menu_setting", "func_click_menu_about_us", "func_click_menu_introduction"};
		for (int i = 0; i < ids.length; i++) {
			assertTrue(main.onOptionsItemSelected(menu.findItem(ids[i])));
			assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
			assertTrue(tracked(labels[i]));
		}
		assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.feedback)));
		assertTrue(tracked("func_click_menu_feedback"));
		// The trigger item returns false here; it is clicked through its action view instead.
		assertFalse(main.onOptionsItemSelected(menu.findItem(2)));

		// Developer mode shows only after the menu is rebuilt and the looper runs, so the toolbar
		// menu is fetched again.
		app.getAppPreferences().setOpenDeveloper(true);
		main.invalidateOptionsMenu();
		idle(100);
		menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
		// Discards any intent still queued from the clicks above, so the next read is the one from
		// item 1.
		nextStarted();
		assertTrue(main.onOptionsItemSelected(menu.findItem(1)));
		assertEquals(TestActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void triggerNeedsNetworkThenOpensTriggerScreenWithItsAd() {
		launch();
		View trigger = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(2).getActionView();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored for the second half.
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// updateNetworkState is called after each connectivity change so NetworkUtil sees it
		// before the click.
		NetworkUtil.updateNetworkState(app);
		trigger.findViewById(R.id.mTriggerImageView).performClick();
		assertEquals(app.getString(R.string.not_network), ShadowToast.getTextOfLatestToast());
		assertTrue(tracked("ad_request_not_network_trigger"));
		// Without a network the click only toasts and logs; no screen starts.
		assertNull(nextStarted());

		shadowOf(cm).setActiveNetworkInfo(network);
		NetworkUtil.updateNetworkState(app);
		trigger.findViewById(R.id.mTriggerImageView).performClick();
		Intent opened = nextStarted();
		assertEquals(TriggerActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue(app.getAppPreferences().isTriggerClicked());
		assertEquals(View.INVISIBLE, trigger.findViewById(R.id.trigger_dot).getVisibility());

		// TriggerActivity is built from the very intent the click produced.
		TriggerActivity screen = Robolectric.buildActivity(TriggerActivity.class, opened).setup().get();
		idle(100);
		View ad = ((android.view.ViewGroup) screen.findViewById(R.id.trigger_ad_container)).getChildAt(0);
		assertTrue(ad instanceof BaseAdView);
		assertEquals(View.GONE, screen.findViewById(R.id.trigger_no_ad).getVisibility());
	}

	@Test
	public void buttonsOpenTheScanScreensAndTheTipOpensSettings() {
		launch();
		// Read before the click, because the scan intent must carry this same label.
		String label = text(R.id.btn_detect_overheating);
		main.findViewById(R.id.btn_detect_overheating).performClick();
		Intent scan = nextStarted();
		assertEquals(CpuScanResultActivity.class.getName(), scan.getComponent().getClassName());
		assertEquals("fm", scan.getStringExtra("fr"));
		assertEquals(label, scan.getStringExtra("KEY_INTENT_MAIN_CLEAN_BTN_VALUE"));
		assertTrue(tracked("func_click_main_find_heat_apps_btn"));
		main.findViewById(R.id.cpu_usage_npv).performClick();
		assertEquals(CpuScanResultActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(tracked("func_click_cpu_usage"));
		main.findViewById(R.id.ram_usage_npv).performClick();
		assertEquals(MemoryScanResultActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(app.getAppPreferences().isMemoryDotClicked());
		main.findViewById(R.id.main_page_tip).performClick();
		assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(tracked("func_click_smart_cool_by_main"));
	}

	@Test
	public void testScreenButtonsCallThePlacementsAndTheWeatherPush() {
		// TestActivity is built directly, without launch(), so no home screen runs; pending work
		// is settled first.
		ShadowLooper.idleMainLooper();
		java.util.List<Integer> seen = new java.util.ArrayList<>();
		app.registerMessageHandler(msg -> seen.add(msg.what));
		TestActivity screen = Robolectric.setupActivity(TestActivity.class);
		android.view.ViewGroup buttons = screen.findViewById(R.id.test_buttons);
		// All 11 buttons are clicked once each, then the looper runs before the hits, messages and
		// pending ad are checked.
		assertEquals(11, buttons.getChildCount());
		for (int i = 0; i < buttons.getChildCount(); i++) {
			buttons.getChildAt(i).performClick();
		}
		idle(100);
		assertTrue(tracked("ad_request_all_smart_monitor") && tracked("ad_request_all_smart_monitor_uninstall"));
		assertTrue(tracked("ad_request_all_swipe_replace") && tracked("ad_request_all_weather_replace"));
		assertTrue(seen.contains(R.id.msg_swipe_guide_show) && seen.contains(R.id.msg_weather_guide_show));
		assertNotNull(app.getAdManager().getPendingAd().getAd());
	}

	@Test
	public void launchedAsADeviceDoesTheSplashAdShowsOnceThenTheHomeKeyShowsTheExitAd() {
		// Built without the initial looper drain that launch() does; 3 s later exactly one scene,
		// 104, has been shown.
		controller = Robolectric.buildActivity(MainActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		idle(3000);
		assertEquals(java.util.Collections.singletonList(104), AdsSdk.getInstance().shown);
		// A home-key CLOSE_SYSTEM_DIALOGS broadcast shows the same scene again and stores 1 under
		// "exit" in ad_daily_caps.
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		idle(100);
		assertEquals(java.util.Arrays.asList(104, 104), AdsSdk.getInstance().shown);
		assertEquals(1, app.getSharedPreferences("ad_daily_caps", Context.MODE_PRIVATE).getInt("exit", 0));
	}

	@Test
	public void homeKeyShowsTheExitAdAndResumeRefreshesTheApps() {
		// One other running process is set before launch, so the refresh has something to list.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.other.app", 42, null);
		shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(java.util.Collections.singletonList(process));
		launch();
		// Scenes shown while launching are cleared, so only the home key's remains.
		AdsSdk.getInstance().shown.clear();
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		idle(100);
		assertEquals(java.util.Collections.singletonList(104), AdsSdk.getInstance().shown);
		// Polls up to 50 s of looper time, stopping as soon as the CPU service lists an app.
		for (int i = 0; i < 50 && app.getCpuManager().getCpuService().getCpuAppItems().isEmpty(); i++) {
			idle(1000);
		}
		assertEquals("com.other.app", app.getCpuManager().getCpuService().getCpuAppItems().get(0).getPackageName());
	}
}

/*
 * Opens the settings, about and two scan-result screens under Robolectric and checks what they
 * show, what they save and where they go next. Inputs come from the application's preferences, the
 * shadow ActivityManager and CpuTest.refreshApps, which fills the CPU service's app list. Each
 * scan test checks its exit with assertWentHome: MainActivity started as a new task and the screen
 * finishing.
 */
package com.hm.coolerx.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.hm.coolerx.CoolerApp;
import com.hm.coolerx.receiver.KeyReasonReceiver;
import com.hm.coolerx.ui.view.MainPageTipView;
import com.hm.cpu.BoostState;
import com.hm.cpu.CpuTest;
import com.hm.cpu.store.ScanTimeStore;
import com.sc.security.master.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private final CoolerApp app = (CoolerApp) RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the system ActivityManager: it takes memory info, and getBackgroundPackage returns
	 * the package last passed to killBackgroundProcesses.
	 */
	private final ShadowActivityManager am = shadowOf(app.getSystemService(ActivityManager.class));

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Pops the next started intent and requires MainActivity, flags equal to exactly
	 * FLAG_ACTIVITY_NEW_TASK, and the screen finishing.
	 */
	private static void assertWentHome(Activity activity) {
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.hm.coolerx.ui.activity.MainActivity", home.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void settingsShowAndSaveAndTheTipFollowsSmartCool() {
		var prefs = app.getAppPreferences();
		// The tip is made before any change, so 5 is its state under the starting preferences;
		// refresh() must later move it to 6.
		MainPageTipView tip = new MainPageTipView(app, null);
		assertEquals(5, tip.getState());
		// Swipe is set off first, so the four switches start in a known state with only hand line
		// on.
		prefs.setSwipe(false);
		Activity activity = Robolectric.setupActivity(SettingActivity.class);
		int[] ids = {R.id.setting_smart_cool, R.id.setting_hand_line, R.id.setting_swipe, R.id.setting_developer};
		boolean[] shown = {false, true, false, false};
		for (int i = 0; i < ids.length; i++) {
			CompoundButton button = activity.findViewById(ids[i]);
			assertEquals(shown[i], button.isChecked());
			// Each click flips one switch: hand line ends off and the other three end on.
			button.performClick();
		}
		assertFalse(prefs.isHandLine());
		assertTrue(prefs.isSmartCool() && prefs.isSwipe() && prefs.isOpenDeveloper());
		tip.refresh();
		assertEquals(6, tip.getState());
	}

	@Test
	public void aboutShowsTheVersionAndHomeKeyReachesTheBus() {
		assertEquals("Version 1.0", text(Robolectric.setupActivity(AboutActivity.class), R.id.about_version));
		List<Integer> seen = new ArrayList<>();
		app.registerMessageHandler(msg -> seen.add(msg.what));
		// One intent is reused and putExtra replaces its reason, so the receiver sees recentapps
		// and then homekey; only homekey posts a message.
		Intent intent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		new KeyReasonReceiver().onReceive(app, intent.putExtra("reason", "recentapps"));
		new KeyReasonReceiver().onReceive(app, intent.putExtra("reason", "homekey"));
		ShadowLooper.idleMainLooper();
		assertEquals(List.of(R.id.msg_app_home_key_press), seen);
	}

	@Test
	public void cpuScanStopsTheAppsAndRecordsTheCoolDown() throws Exception {
		// com.b becomes the only listed app, so it is the first row and the package the button
		// stops.
		CpuTest.refreshApps("com.b");
		Intent intent = new Intent(app, CpuScanResultActivity.class).putExtra("KEY_INTENT_MAIN_CLEAN_BTN_VALUE", "Cool");
		Activity activity = Robolectric.buildActivity(CpuScanResultActivity.class, intent).setup().get();
		assertEquals("com.b", ((ListView) activity.findViewById(R.id.scan_result_list)).getAdapter().getItem(0));
		assertEquals("Cool", text(activity, R.id.scan_result_btn));
		// Taken before the click, so the stored scan time can be no earlier.
		long before = System.currentTimeMillis();
		activity.findViewById(R.id.scan_result_btn).performClick();
		assertEquals("com.b", am.getBackgroundPackage());
		assertTrue(ScanTimeStore.getLastScanTime() >= before);
		assertWentHome(activity);
	}

	@Test
	public void memoryScanMakesABoostPendingAndBoosts() throws Exception {
		// 1000 MB free of 4000 MB gives the title's 3000 MB used.
		var info = new ActivityManager.MemoryInfo();
		info.availMem = 1000L << 20;
		info.totalMem = 4000L << 20;
		am.setMemoryInfo(info);
		CpuTest.refreshApps("com.b");
		BoostState boost = app.getCpuManager().getBoostState();
		Activity activity = Robolectric.setupActivity(MemoryScanResultActivity.class);
		assertEquals("RAM used: 3000 MB of 4000 MB", text(activity, R.id.scan_result_title));
		// Opening the screen marks a boost pending; the button clears it and starts the boosted
		// period.
		assertTrue(boost.isBoostPending());
		activity.findViewById(R.id.scan_result_btn).performClick();
		assertEquals("com.b", am.getBackgroundPackage());
		assertFalse(boost.isBoostPending());
		assertTrue(app.getAppPreferences().isMemoryCleaned());
		assertWentHome(activity);
		// Boosted lasts exactly BOOSTED_PERIOD ms of looper time: true one millisecond before the
		// end, false once it has passed.
		ShadowLooper.idleMainLooper(BoostState.BOOSTED_PERIOD - 1, TimeUnit.MILLISECONDS);
		assertTrue(boost.isBoosted());
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		assertFalse(boost.isBoosted());
		// Back press leaves the same way the button does.
		activity = Robolectric.setupActivity(MemoryScanResultActivity.class);
		activity.onBackPressed();
		assertWentHome(activity);
	}
}

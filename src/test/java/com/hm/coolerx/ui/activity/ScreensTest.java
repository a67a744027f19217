package com.hm.coolerx.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.hm.coolerx.CoolerApp;
import com.hm.coolerx.config.CoolerPreferences;
import com.hm.cpu.BoostState;
import com.hm.cpu.CpuManagerTest;
import com.hm.cpu.store.ScanTimeStore;
import com.sc.security.master.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final CoolerApp app = (CoolerApp) RuntimeEnvironment.getApplication();
    private final ShadowActivityManager activityManager = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertWentHome(Activity activity) {
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.hm.coolerx.ui.activity.MainActivity", home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingSwitchesShowAndSaveEachSetting() {
        CoolerPreferences preferences = app.getAppPreferences();
        preferences.setSmartCool(true);
        preferences.setSwipe(false);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Settings", activity.getSupportActionBar().getTitle().toString());
        int[] ids = {R.id.setting_smart_cool, R.id.setting_hand_line, R.id.setting_swipe, R.id.setting_developer};
        boolean[] shown = {true, true, false, false};
        for (int i = 0; i < ids.length; i++) {
            CompoundButton button = (CompoundButton) activity.findViewById(ids[i]);
            assertEquals(shown[i], button.isChecked());
            button.performClick();
        }
        assertFalse(preferences.isSmartCool());
        assertFalse(preferences.isHandLine());
        assertTrue(preferences.isSwipe());
        assertTrue(preferences.isOpenDeveloper());
    }

    @Test
    public void aboutShowsTheInstalledVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0", text(activity, R.id.about_version));
    }

    @Test
    public void cpuScanStopsTheFoundAppsAndRecordsTheCoolDown() throws Exception {
        CpuManagerTest.refreshApps("com.b");
        Intent intent = new Intent(app, CpuScanResultActivity.class).putExtra("KEY_INTENT_MAIN_CLEAN_BTN_VALUE", "Cool down");
        CpuScanResultActivity activity = Robolectric.buildActivity(CpuScanResultActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.scan_result_list);
        assertEquals("Bee", list.getAdapter().getItem(0));
        assertEquals("Cool down", text(activity, R.id.scan_result_btn));
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.scan_result_btn).performClick();
        assertEquals("com.b", activityManager.getBackgroundPackage());
        assertTrue(ScanTimeStore.getLastScanTime() >= before);
        assertWentHome(activity);
    }

    @Test
    public void memoryScanMakesABoostPendingAndTheButtonBoosts() throws Exception {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = 1000L << 20;
        info.totalMem = 4000L << 20;
        activityManager.setMemoryInfo(info);
        CpuManagerTest.refreshApps("com.b");
        BoostState boost = app.getCpuManager().getBoostState();
        MemoryScanResultActivity activity = Robolectric.buildActivity(MemoryScanResultActivity.class).setup().get();
        assertEquals("RAM used: 3000 MB of 4000 MB", text(activity, R.id.scan_result_title));
        assertTrue(boost.isBoostPending());
        activity.findViewById(R.id.scan_result_btn).performClick();
        assertEquals("com.b", activityManager.getBackgroundPackage());
        assertFalse(boost.isBoostPending());
        assertTrue(boost.isBoosted());
        assertTrue(app.getAppPreferences().isMemoryCleaned());
        assertWentHome(activity);

        MemoryScanResultActivity left = Robolectric.buildActivity(MemoryScanResultActivity.class).setup().get();
        left.onBackPressed();
        assertWentHome(left);
        assertEquals(1, app.getCpuManager().getCpuService().getCpuAppItems().size());
        CpuScanResultActivity cpu = Robolectric.buildActivity(CpuScanResultActivity.class).setup().get();
        cpu.onBackPressed();
        assertWentHome(cpu);
    }
}

package com.hm.cpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.hm.base.android.mob.task.TaskMark;
import com.hm.coolerx.CoolerApp;
import com.hm.cpu.bean.CpuAppItem;
import com.hm.cpu.task.mark.RefreshCpuAppItemTaskMark;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CpuManagerTest {

	/** Lists the processes as running, installs "com.b" labelled "Bee" and runs the refresh to its end. */
	public static CpuManager refreshApps(String... processNames) throws InterruptedException {
		CoolerApp app = (CoolerApp) RuntimeEnvironment.getApplication();
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		for (String name : processNames) {
			ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
			info.processName = name;
			processes.add(info);
		}
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
		PackageInfo bee = new PackageInfo();
		bee.packageName = "com.b";
		bee.applicationInfo = new ApplicationInfo();
		bee.applicationInfo.packageName = "com.b";
		bee.applicationInfo.nonLocalizedLabel = "Bee";
		shadowOf(app.getPackageManager()).installPackage(bee);
		CpuManager manager = app.getCpuManager();
		RefreshCpuAppItemTaskMark mark = manager.getTaskMarkPool().getRefreshCpuAppItemTaskMark();
		manager.getCpuService().refreshCpuAppItems(null, mark);
		assertEquals(TaskMark.STATUS_RUNNING, mark.getTaskStatus());
		for (int i = 0; i < 250 && mark.getTaskStatus() != TaskMark.STATUS_DONE; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(TaskMark.STATUS_DONE, mark.getTaskStatus());
		return manager;
	}

	@Test
	public void refreshListsEachOtherRunningAppOnceWithItsLabel() throws Exception {
		String self = RuntimeEnvironment.getApplication().getPackageName();
		List<CpuAppItem> items = refreshApps("com.a", self, "com.a:remote", "com.b", self + ":bg").getCpuService().getCpuAppItems();
		assertEquals(2, items.size());
		assertEquals("com.a", items.get(0).getPackageName());
		assertEquals("com.a", items.get(0).getLabel());
		assertEquals("com.b", items.get(1).getPackageName());
		assertEquals("Bee", items.get(1).getLabel());
		assertTrue(refreshApps().getCpuService().getCpuAppItems().isEmpty());
	}

	@Test
	public void boostedLastsItsPeriodAfterTheBoost() {
		BoostState state = ((CoolerApp) RuntimeEnvironment.getApplication()).getCpuManager().getBoostState();
		assertFalse(state.isBoosted());
		state.markBoosted();
		ShadowLooper.idleMainLooper(BoostState.BOOSTED_PERIOD - 1, TimeUnit.MILLISECONDS);
		assertTrue(state.isBoosted());
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		assertFalse(state.isBoosted());
	}
}

/*
 * Checks the CPU side of the app: the running-app refresh, temperature sampling by the presenter
 * and the curve view, and the animated percent view. refreshApps is also used by the activity
 * tests: it gives the shadow ActivityManager a process list and waits for the CPU service to
 * rebuild its app items. Main-looper time moves only through ShadowLooper calls, so sampling and
 * animations advance step by step.
 */
package com.hm.cpu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.e.a.b_2;
import com.hm.base.android.mob.task.TaskMark;
import com.hm.coolerx.CoolerApp;
import com.hm.cpu.presenter.CpuPresenter;
import com.hm.cpu.ui.view.NumProgressView;
import com.hm.cpu.ui.view.RealTimeCurveView;
import com.sc.security.master.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CpuTest {

	private final CoolerApp app = (CoolerApp) RuntimeEnvironment.getApplication();
	/**
	 * Incremented by the animator listener, once per animation end.
	 */
	private int ends;

	/** Runs the refresh to its end over these running processes. */
	public static void refreshApps(String... names) throws InterruptedException {
		CoolerApp app = (CoolerApp) RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Arrays.stream(names)
				.map(name -> new ActivityManager.RunningAppProcessInfo(name, 0, null)).toList());
		// This mark tracks the one refresh started below; the wait loop polls its status.
		var mark = app.getCpuManager().getTaskMarkPool().getRefreshCpuAppItemTaskMark();
		app.getCpuManager().getCpuService().refreshCpuAppItems(null, mark);
		// Sleeps 20 ms of real time, then runs what is queued on the main looper, for at most 250
		// rounds (about 5 s), stopping at STATUS_DONE; if the refresh never finishes it returns
		// without failing.
		for (int i = 0; i < 250 && mark.getTaskStatus() != TaskMark.STATUS_DONE; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	private void setBatteryTemp(int tenths) {
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths));
	}

	@Test
	public void refreshListsEachOtherRunningAppOnce() throws Exception {
		// Five processes give two items: the app's own package and its ":bg" process are left out,
		// and "com.a:remote" folds into com.a, in first-seen order.
		refreshApps("com.a", app.getPackageName(), "com.a:remote", "com.b", app.getPackageName() + ":bg");
		var items = app.getCpuManager().getCpuService().getCpuAppItems();
		assertEquals(2, items.size());
		assertEquals("com.a", items.get(0).getLabel());
		assertEquals("com.b", items.get(1).getPackageName());
		// With no processes the list ends empty.
		refreshApps();
		assertTrue(app.getCpuManager().getCpuService().getCpuAppItems().isEmpty());
	}

	@Test
	public void temperatureIsSampledWhileStartedAndDrawn() {
		CpuPresenter presenter = app.getCpuManager().getCpuPresenter();
		RealTimeCurveView curve = new RealTimeCurveView(app, null);
		// 450 tenths is 45.0 °C at level 1, while 451 is level 2, so 45.0 is the top of level 1.
		setBatteryTemp(450);
		assertEquals(45.0, presenter.getCurrentTemp(), 1e-9);
		assertEquals(1, presenter.getTempLevel());
		// Once started, the curve shows 45.0 at once and 45.1 after one more second.
		presenter.start();
		curve.startCurve();
		ShadowLooper.idleMainLooper();
		assertEquals(45.0, curve.getShowTemp(), 0);
		setBatteryTemp(451);
		assertEquals(2, presenter.getTempLevel());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(45.1, curve.getShowTemp(), 1e-9);
		// After stop, 3 s at 50.0 °C add nothing; the recent temperatures stay the two sampled
		// while started.
		presenter.stop();
		curve.stopCurve();
		setBatteryTemp(500);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("[45.0, 45.1]", presenter.getRecentTemps().toString());
	}

	@Test
	public void percentAnimatesAndTheListenerHearsEachEnd() {
		NumProgressView view = new NumProgressView(app, null);
		TextView text = (TextView) view.findViewById(R.id.npv_percent);
		// Two setPercent calls, each run for one second, must give two ends.
		view.setAnimatorListener((b_2) animation -> ends++);
		view.setPercent(60);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("60%", text.getText().toString());
		view.setPercent(20);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("20%", text.getText().toString());
		assertEquals(2, ends);
	}
}

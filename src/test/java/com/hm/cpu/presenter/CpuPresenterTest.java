package com.hm.cpu.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;

import com.hm.coolerx.CoolerApp;
import com.hm.cpu.ui.view.RealTimeCurveView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CpuPresenterTest {

	private final CoolerApp app = (CoolerApp) RuntimeEnvironment.getApplication();
	private final CpuPresenter presenter = app.getCpuManager().getCpuPresenter();

	private void setBatteryTemp(int tenths) {
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths));
	}

	@Test
	public void temperatureIsTheDevicesAndOverheatedAboveTheThreshold() {
		assertEquals(0, presenter.getCurrentTemp(), 0);
		setBatteryTemp(365);
		assertEquals(36.5, presenter.getCurrentTemp(), 1e-9);
		assertEquals(1, presenter.getTempLevel());
		setBatteryTemp(450);
		assertEquals(1, presenter.getTempLevel());
		setBatteryTemp(451);
		assertEquals(2, presenter.getTempLevel());
	}

	@Test
	public void samplesEverySecondWhileStartedAndTheCurveShowsTheLatest() {
		RealTimeCurveView curve = new RealTimeCurveView(app, null);
		assertEquals(0, curve.getShowTemp(), 0);
		setBatteryTemp(400);
		presenter.start();
		curve.startCurve();
		ShadowLooper.idleMainLooper();
		assertEquals(40.0, curve.getShowTemp(), 1e-9);
		setBatteryTemp(420);
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals(42.0, curve.getShowTemp(), 1e-9);
		presenter.stop();
		curve.stopCurve();
		setBatteryTemp(500);
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		assertEquals("[40.0, 42.0]", presenter.getRecentTemps().toString());
		assertEquals(42.0, curve.getShowTemp(), 1e-9);
	}
}

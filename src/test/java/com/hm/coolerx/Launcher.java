package com.hm.coolerx;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import com.hm.coolerx.ui.activity.MainActivity;
import com.sc.security.master.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host, Robolectric: CoolerApp from the manifest, then MainActivity from the
 * launcher intent, and prints what the home screen shows. Not a test; the test run skips it.
 * Run: mvn -q -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void start() {
		// The host has no battery: it reports 36.5 °C, as a device's battery broadcast would.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, 365));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
		StringBuilder out = new StringBuilder("\n=== CPU Cooler home screen ===\n");
		out.append("Temperature: ").append(text(activity, R.id.cpu_temp_value)).append(' ')
				.append(text(activity, R.id.cpu_temp_unit_value)).append('\n');
		out.append("Status:      ").append(text(activity, R.id.cpu_status_des)).append('\n');
		out.append("CPU:         ").append(text(activity.findViewById(R.id.cpu_usage_npv).findViewById(R.id.npv_percent))).append('\n');
		out.append("RAM:         ").append(text(activity.findViewById(R.id.ram_usage_npv).findViewById(R.id.npv_percent))).append('\n');
		out.append("Button:      ").append(text(activity, R.id.btn_detect_overheating)).append('\n');
		Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
		out.append("Menu:       ");
		for (int i = 0; i < menu.size(); i++) {
			out.append(' ').append(menu.getItem(i).getTitle()).append(i < menu.size() - 1 ? " |" : "");
		}
		System.out.println(out);
	}

	private static String text(android.view.View view) {
		return ((TextView) view).getText().toString();
	}
}

package com.hm.cpu.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The device temperature (the battery's, as Android reports it) and, while started, a sample of it
 * every second kept in a short history.
 */
public class CpuPresenter {

	/** Above this temperature, in °C, the CPU counts as overheated (level 2). */
	public static final double OVERHEAT_TEMP = 45.0;
	private static final long SAMPLE_INTERVAL = 1000;
	private static final int HISTORY_SIZE = 30;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Double> recentTemps = new ArrayList<Double>();
	private final Runnable sampler = new Runnable() {
		@Override
		public void run() {
			recentTemps.add(getCurrentTemp());
			if (recentTemps.size() > HISTORY_SIZE) {
				recentTemps.remove(0);
			}
			handler.postDelayed(this, SAMPLE_INTERVAL);
		}
	};

	public CpuPresenter(Context context) {
		this.context = context;
	}

	/**
	 * The temperature in °C from the sticky battery broadcast (tenths of a degree); 0 without one.
	 */
	public double getCurrentTemp() {
		Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0;
	}

	/** 2 when overheated, else 1. */
	public int getTempLevel() {
		return getCurrentTemp() > OVERHEAT_TEMP ? 2 : 1;
	}

	public void start() {
		handler.removeCallbacks(sampler);
		handler.post(sampler);
	}

	public void stop() {
		handler.removeCallbacks(sampler);
	}

	/** The samples taken while started, oldest first. */
	public List<Double> getRecentTemps() {
		return recentTemps;
	}
}

package com.hm.cpu;

import android.os.SystemClock;

/**
 * The memory boost: pending while the boost screen is open, then boosted for a while.
 */
public class BoostState {

	/** How long after a boost the home screen shows the boosted RAM value, in ms. */
	public static final long BOOSTED_PERIOD = 5 * 60 * 1000;

	private boolean boostPending;
	private long boostedAt;

	public boolean isBoostPending() {
		return boostPending;
	}

	public void setBoostPending(boolean boostPending) {
		this.boostPending = boostPending;
	}

	public void markBoosted() {
		boostedAt = SystemClock.elapsedRealtime();
	}

	public boolean isBoosted() {
		return boostedAt > 0 && SystemClock.elapsedRealtime() - boostedAt < BOOSTED_PERIOD;
	}
}

package com.hm.adsbuisiness.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for the ads SDK's ad source of one platform. It loads without network and answers on the main
 * thread; it fails only after a test's call to fail().
 */
public class AdSource {

	private final String platform;
	private int errorCode;
	private boolean loaded;
	protected AdListener adListener;

	public AdSource(String platform) {
		this.platform = platform;
	}

	public String getPlatform() {
		return platform;
	}

	/** A test's call: later loads fail with this code (0: they load again). */
	public void fail(int errorCode) {
		this.errorCode = errorCode;
	}

	public boolean isLoaded() {
		return loaded;
	}

	protected void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void requestAd() {
		fetch(() -> {
			if (loaded) {
				onLoaded();
			} else {
				onFailed(errorCode);
			}
		});
	}

	/** Loads on the main thread, then runs done. */
	void fetch(final Runnable done) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = errorCode == 0;
			done.run();
		});
	}

	protected void onLoaded() {
		adListener.onAdLoaded();
	}

	protected void onFailed(int errorCode) {
		adListener.onAdFailedToLoad(errorCode);
	}
}

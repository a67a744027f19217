package com.hm.adsbuisiness.ads.interstitial;

import com.hm.adsbuisiness.ads.AdSource;

/**
 * Stand-in for the ads SDK's AdMob interstitial ("am"). show() opens it; a test's close() closes it.
 */
public class InterstitialAd extends AdSource {

	public InterstitialAd() {
		super("am");
	}

	public void show() {
		setLoaded(false);
		adListener.onAdOpened();
	}

	/** A test's call: the user closes the interstitial. */
	public void close() {
		adListener.onAdClosed();
	}
}

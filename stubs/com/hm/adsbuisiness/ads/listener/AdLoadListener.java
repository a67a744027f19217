package com.hm.adsbuisiness.ads.listener;

/**
 * Stand-in for the ads SDK's load listener.
 */
public interface AdLoadListener {

	void onAdLoaded(Object ad);

	void onAdError(Object ad);

	void onAdClicked();

	void onAdShown();

	void onAdClosed();
}

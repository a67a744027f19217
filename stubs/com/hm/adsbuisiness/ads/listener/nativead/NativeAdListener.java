package com.hm.adsbuisiness.ads.listener.nativead;

import com.hm.adsbuisiness.ads.nativead.NativeAd;

/**
 * Stand-in for the ads SDK's native ad listener.
 */
public interface NativeAdListener {

	void onAdFailed(NativeAd ad, int errorCode, String message);

	void onAdLoaded(NativeAd ad);

	void onAdClicked(NativeAd ad);

	void onAdMessage(NativeAd ad, String message);

	void onAdImpression(NativeAd ad);
}

package com.hm.adsbuisiness.ads.nativead;

import com.hm.adsbuisiness.ads.AdSource;
import com.hm.adsbuisiness.ads.listener.nativead.NativeAdListener;

/**
 * Stand-in for the ads SDK's native ad source; its title names its platform.
 */
public class NativeAd extends AdSource {

	protected NativeAdListener nativeAdListener;

	public NativeAd(String platform) {
		super(platform);
	}

	public void setNativeAdListener(NativeAdListener listener) {
		nativeAdListener = listener;
	}

	public void load() {
		requestAd();
	}

	public String getTitle() {
		return getPlatform() + " ad";
	}

	@Override
	protected void onLoaded() {
		nativeAdListener.onAdLoaded(this);
	}

	@Override
	protected void onFailed(int errorCode) {
		nativeAdListener.onAdFailed(this, errorCode, "no fill");
	}
}

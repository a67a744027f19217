package com.hm.adsbuisiness.ads.nativead;

import com.hm.adsbuisiness.ads.listener.AdLoadListener;

/**
 * Stand-in for the ads SDK's custom native source; the data file names none.
 */
public class CustomNativeAd extends NativeAd {

	private AdLoadListener loadListener;

	public CustomNativeAd(String platform) {
		super(platform);
	}

	public void setLoadListener(AdLoadListener listener) {
		loadListener = listener;
	}

	@Override
	protected void onLoaded() {
		loadListener.onAdLoaded(this);
	}

	@Override
	protected void onFailed(int errorCode) {
		loadListener.onAdError(this);
	}
}

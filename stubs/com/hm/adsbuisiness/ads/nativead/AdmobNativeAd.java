package com.hm.adsbuisiness.ads.nativead;

/**
 * Stand-in for the ads SDK's AdMob native source ("am"): loads reach the native listener, failures the
 * AdListener.
 */
public class AdmobNativeAd extends NativeAd {

	public AdmobNativeAd() {
		super("am");
	}

	@Override
	protected void onFailed(int errorCode) {
		adListener.onAdFailedToLoad(errorCode);
	}
}

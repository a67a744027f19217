package com.hm.adsbuisiness.ads.nativead;

/**
 * Stand-in for the ads SDK's plugin native source (DAP "da", Facebook "fb").
 */
public class PluginNativeAd extends NativeAd {

	public PluginNativeAd(String platform) {
		super(platform);
	}
}

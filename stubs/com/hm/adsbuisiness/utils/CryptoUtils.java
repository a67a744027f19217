package com.hm.adsbuisiness.utils;

import com.hm.adsbuisiness.ads.AdSource;

/**
 * Stand-in for the ads SDK's source checks: Facebook is the preferred platform.
 */
public class CryptoUtils {

	public static boolean isPreferredAd(AdSource source) {
		return "fb".equals(source.getPlatform());
	}

	public static boolean isAdmobAd(AdSource source) {
		return "am".equals(source.getPlatform());
	}
}

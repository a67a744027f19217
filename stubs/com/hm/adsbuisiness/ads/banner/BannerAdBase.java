package com.hm.adsbuisiness.ads.banner;

import com.hm.adsbuisiness.ads.AdSource;

/**
 * Stand-in for the ads SDK's banner source.
 */
public class BannerAdBase extends AdSource {

	public BannerAdBase(String platform) {
		super(platform);
	}
}

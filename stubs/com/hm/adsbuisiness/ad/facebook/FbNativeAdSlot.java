package com.hm.adsbuisiness.ad.facebook;

import com.hm.adsbuisiness.ads.nativead.PluginNativeAd;

/**
 * Stand-in for the ads SDK's Facebook native source ("fb"). Its image URL is what a test sets.
 */
public class FbNativeAdSlot extends PluginNativeAd {

	private String imageUrl = "";

	public FbNativeAdSlot() {
		super("fb");
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/** A test's call. */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}

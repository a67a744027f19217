package com.hm.adsbuisiness.ads.banner;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ads SDK's AdMob banner ("am"): its view is a plain view.
 */
public class BannerAd extends BannerAdBase {

	private final View view;

	public BannerAd(Context context) {
		super("am");
		view = new View(context);
	}

	public View getView() {
		return view;
	}
}

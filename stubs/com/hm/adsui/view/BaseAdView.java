package com.hm.adsui.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hm.adsbuisiness.ads.AdEntry;
import com.hm.adsbuisiness.ads.nativead.NativeAd;
import com.hm.adsui.widget.AdEventListener;

/**
 * Stand-in for the ads UI library's native ad view: shows the ad's title and reports the show when bound.
 */
public class BaseAdView extends FrameLayout {

	private final TextView title;
	private AdEventListener listener;

	public BaseAdView(Context context) {
		super(context);
		title = new TextView(context);
		addView(title);
	}

	public void setEventListener(AdEventListener listener) {
		this.listener = listener;
	}

	public void bind(AdEntry entry, NativeAd ad) {
		title.setText(ad.getTitle());
		if (listener != null) {
			listener.onEvent(entry);
		}
	}
}

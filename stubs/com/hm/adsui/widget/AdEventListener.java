package com.hm.adsui.widget;

import com.hm.adsbuisiness.ads.AdEntry;

/**
 * Stand-in for the ads UI library's view event listener.
 */
public interface AdEventListener {

	void onEvent(AdEntry entry);
}

package com.hm.adsbuisiness.ads.swipe;

/**
 * Stand-in for the ads SDK's swipe ad: a switch.
 */
public class SwipeAd {

	private boolean enabled;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}

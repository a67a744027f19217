package com.hm.ads.sdk;

/**
 * Stand-in for the ads SDK's settings; the stand-in SDK reads only the preload switch (no network, no server).
 */
public class AdsSdkConfig {

	private boolean preloadEnabled;

	public void setAdmobAppId(String id) {
	}

	public void setLogEnabled(boolean on) {
	}

	public void setPreloadEnabled(boolean on) {
		preloadEnabled = on;
	}

	public boolean isPreloadEnabled() {
		return preloadEnabled;
	}

	public void setAutoRefreshEnabled(boolean on) {
	}

	public void setStatisticsEnabled(boolean on) {
	}

	public void setServerUrl(String url) {
	}
}

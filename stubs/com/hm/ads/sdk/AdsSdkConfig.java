package com.hm.ads.sdk;

/**
 * Stand-in for the ads SDK's settings; the stand-in SDK reads none of them (no network, no server).
 */
public class AdsSdkConfig {

	public void setAdmobAppId(String id) {
	}

	public void setLogEnabled(boolean on) {
	}

	public void setPreloadEnabled(boolean on) {
	}

	public void setAutoRefreshEnabled(boolean on) {
	}

	public void setStatisticsEnabled(boolean on) {
	}

	public void setServerUrl(String url) {
	}
}

package com.hm.ads.sdk;

/**
 * Stand-in for the ads SDK. It gives no channel, so the app's hits carry "default".
 */
public class AdsSdk {

	private static final AdsSdk instance = new AdsSdk();

	private String channel;

	public static AdsSdk getInstance() {
		return instance;
	}

	public String getChannel() {
		return channel;
	}
}

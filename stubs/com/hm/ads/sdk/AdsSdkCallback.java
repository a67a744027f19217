package com.hm.ads.sdk;

/**
 * Stand-in for the ads SDK's callback.
 */
public interface AdsSdkCallback {

	void onSdkInitFinish();

	void onResumeAd();
}

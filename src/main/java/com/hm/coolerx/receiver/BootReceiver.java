/*
 * Handles two broadcasts. On a connectivity change it refreshes the shared network state and, when
 * the active network type differs from the last one seen, posts a network-changed message through
 * the application. On a swipe close broadcast it records an ad analytics event.
 */
package com.hm.coolerx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hm.base.android.mob.AMApplication;
import com.hm.base.android.mob.network.util.NetworkUtil;
import com.hm.coolerx.CoolerApp;
import com.sc.security.master.cooler.R;

public class BootReceiver extends BroadcastReceiver {

	/**
	 * Type of the last active network, kept only as long as this receiver instance; compared below
	 * so that WIFI followed by WIFI posts the message once.
	 */
	private int lastNetworkType = -49;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The network state is refreshed on every connectivity broadcast, before the type check,
		// even when no message is posted.
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			//网络状态发生变化，回调网络状态
			NetworkUtil.updateNetworkState(AMApplication.getInstance());

			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

			//回调定义的消息
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			CoolerApp application = (CoolerApp) AMApplication.getInstance();
			// A null active network neither posts nor resets lastNetworkType, so WIFI, then none,
			// then WIFI again posts nothing the second time.
			if (application != null && networkInfo != null && lastNetworkType != networkInfo.getType()) {
				application.sendMessage(R.id.msg_news_network_status_changed);
				lastNetworkType = networkInfo.getType();
			}

			if (networkInfo != null && networkInfo.isAvailable()) {
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

				}else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

				}
			}
		} else if(intent.getAction().equals("com.swipe.CLOSE_EMPTY")) {
			CoolerApp application = (CoolerApp) AMApplication.getInstance();
			application.trackEvent("ad","show","ad_swipe_close");
		}
	}
}

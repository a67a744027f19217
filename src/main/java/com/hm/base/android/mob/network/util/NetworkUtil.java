/*
 * Caches whether a connected active network exists. The value changes only when updateNetworkState
 * runs, so isNetworkAvailable returns false before the first update and can be stale between
 * updates.
 */
package com.hm.base.android.mob.network.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hm.base.android.mob.AMApplication;

/**
 * Keeps the network state that ConnectivityManager last reported.
 */
public class NetworkUtil {

	private static boolean networkAvailable;

	public static boolean isNetworkAvailable() {
		return networkAvailable;
	}

	public static void updateNetworkState(AMApplication application) {
		ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		networkAvailable = info != null && info.isConnected();
	}
}

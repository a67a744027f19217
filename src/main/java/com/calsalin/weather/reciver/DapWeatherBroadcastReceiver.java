package com.calsalin.weather.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calsalin.weather.DapWeatherActivity;
import com.calsalin.weather.notification.DapWeatherNotification;
import com.calsalin.weather.notification.WeatherNotifier;

/**
 * Gets "com.calsalin.weather.broadcast". With a "notification_pkg" extra it is the broadcast a
 * package sends after posting its weather notification, and ours goes away if another package
 * posted one. Without it, it is a click on our notification: the listener hears it and the weather
 * screen opens.
 */
public class DapWeatherBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String pkg = intent.getStringExtra("notification_pkg");
		if (pkg != null) {
			WeatherNotifier.getInstance(context).cancelIfOtherPackage(context, pkg);
			return;
		}
		String pushType = intent.getStringExtra(DapWeatherActivity.EXTRA_PUSH_TYPE);
		if (DapWeatherNotification.mWeatherListener != null) {
			DapWeatherNotification.mWeatherListener.onClick(Integer.parseInt(pushType));
		}
		Intent open = new Intent(context, DapWeatherActivity.class);
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		open.putExtra(DapWeatherActivity.EXTRA_PUSH_TYPE, pushType);
		context.startActivity(open);
	}
}

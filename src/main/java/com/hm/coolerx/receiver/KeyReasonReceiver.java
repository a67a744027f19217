package com.hm.coolerx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hm.base.android.mob.AMApplication;
import com.sc.security.master.cooler.R;

/**
 * Sends msg_app_home_key_press on the bus when the system dialogs close for the home key.
 */
public class KeyReasonReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && "homekey".equals(intent.getStringExtra("reason"))) {
			AMApplication.getInstance().sendEmptyMessage(R.id.msg_app_home_key_press);
		}
	}
}

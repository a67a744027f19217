package com.hm.coolerx.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.hm.base.android.mob.AMApplication;
import com.sc.security.master.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyReasonReceiverTest {

	@Test
	public void onlyTheHomeKeyReasonReachesTheBus() {
		Application app = RuntimeEnvironment.getApplication();
		final List<Integer> seen = new ArrayList<Integer>();
		AMApplication.getInstance().registerMessageHandler(msg -> seen.add(msg.what));
		app.registerReceiver(new KeyReasonReceiver(), new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, seen.size());
		assertEquals(R.id.msg_app_home_key_press, (int) seen.get(0));
	}
}

/*
 * Tests the install-referrer, connectivity and swipe-close receivers end to end. The referrer
 * broadcast starts a background task that posts to a local InstallBackendStub. setUp writes the
 * stub's URL into BaseServiceWorker's preferences before any broadcast. Results are read from the
 * task mark's status, the saved preferences, the parameters the stub last received, the bus
 * messages and the GAv4 log.
 */
package com.hm.coolerx.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hm.base.android.mob.network.util.NetworkUtil;
import com.hm.base.android.mob.service.impl.BaseServiceWorker;
import com.hm.base.android.mob.task.TaskMark;
import com.hm.coolerx.CoolerApp;
import com.hm.coolerx.backend.InstallBackendStub;
import com.sc.security.master.cooler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class InstallAndBootReceiverTest {

	private CoolerApp app;
	private InstallBackendStub backend;

	@Before
	public void setUp() throws Exception {
		app = (CoolerApp) RuntimeEnvironment.getApplication();
		// Each test gets a fresh stub and stops it in tearDown, so received parameters never carry
		// over between tests.
		backend = new InstallBackendStub(0);
		pointServiceAt(backend.getUrl());
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private void pointServiceAt(String url) {
		// commit writes synchronously, so the URL is stored before the broadcast that reads it.
		app.getSharedPreferences(BaseServiceWorker.PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(BaseServiceWorker.KEY_SERVER_URL, url).commit();
	}

	/** Sends the store's broadcast and waits for the install code task to end. */
	private int sendReferrer(String referrer) throws InterruptedException {
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
		shadowOf(Looper.getMainLooper()).idle();
		// Waits up to 100 times 50 ms (about 5 seconds) while the task runs, idling the looper so
		// its callbacks run; a task still running after that returns the running status.
		for (int i = 0; i < 100 && InstallReferrerReceiver.INSTALL_CODE_TASK_MARK.getTaskStatus() == TaskMark.STATUS_RUNNING; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return InstallReferrerReceiver.INSTALL_CODE_TASK_MARK.getTaskStatus();
	}

	@Test
	public void referrerIsSavedAndReportedAndANewOneEndsWithStatusZero() throws Exception {
		// A new referrer ends with status 0, is saved, and is sent with rts equal to the saved
		// referrer time.
		assertEquals(0, sendReferrer("utm_source=store"));
		assertEquals("utm_source=store", app.getAppPreferences().getReferrerValue());
		assertEquals("utm_source=store", backend.getLastParams().get("referrer"));
		assertEquals(String.valueOf(app.getAppPreferences().getReferrerTime()), backend.getLastParams().get("rts"));
	}

	@Test
	public void repeatedReferrerOrFailedRequestEndsWithStatusTwo() throws Exception {
		assertEquals(0, sendReferrer("utm_source=again"));
		// The same referrer sent again ends with status 2, and so does a new referrer when the
		// server path does not exist.
		assertEquals(2, sendReferrer("utm_source=again"));
		pointServiceAt(backend.getUrl() + "missing/");
		assertEquals(2, sendReferrer("utm_source=other"));
	}

	@Test
	public void connectivityChangeUpdatesStateAndPostsOncePerNetworkType() {
		final int[] posted = {0};
		app.registerMessageHandler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				posted[0] += msg.what == R.id.msg_news_network_status_changed ? 1 : 0;
				return true;
			}
		});
		// The network types are wifi, wifi again, mobile, none, then mobile.
		int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, -1, ConnectivityManager.TYPE_MOBILE};
		// The count stays at 1 for the repeated wifi, becomes 2 on mobile, and stays 2 after
		// losing and then regaining mobile.
		int[] expected = {1, 1, 2, 2, 2};
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int i = 0; i < types.length; i++) {
			// A negative type clears the active network, which makes the network unavailable.
			shadowOf(manager).setActiveNetworkInfo(types[i] < 0 ? null : ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.CONNECTED, types[i], 0, true, NetworkInfo.State.CONNECTED));
			app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			shadowOf(Looper.getMainLooper()).idle();
			// Availability follows whether an active network is set.
			assertEquals(types[i] >= 0, NetworkUtil.isNetworkAvailable());
			assertEquals("after change " + i, expected[i], posted[0]);
		}
		assertFalse(posted[0] > 2);
	}

	@Test
	public void swipeCloseIsTracked() {
		app.sendBroadcast(new Intent("com.swipe.CLOSE_EMPTY"));
		shadowOf(Looper.getMainLooper()).idle();
		String hit = ShadowLog.getLogsForTag("GAv4").get(0).msg;
		// The swipe-close broadcast tracks an ad/show hit labelled ad_swipe_close.
		assertTrue(hit, hit.contains("&ec=ad") && hit.contains("&ea=show") && hit.contains("&el=ad_swipe_close"));
	}
}

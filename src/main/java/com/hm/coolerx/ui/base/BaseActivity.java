/*
 * Base activity that gives each screen the CoolerApp, one overridable handleMessage, and
 * onResumeView and onPauseView hooks called after the framework's resume and pause. A single
 * Handler.Callback serves both the activity's own Handler and the application's registry, so both
 * kinds of message arrive through the same method. onDestroy unregisters that callback and drops
 * queued messages.
 */
package com.hm.coolerx.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.hm.coolerx.CoolerApp;

/**
 * Base of the app's screens. Its own messages (sendMessage, sendMessageDelayed) and, after
 * setHandleMessages(true), the application's bus both reach handleMessage on the main thread.
 */
public class BaseActivity extends AppCompatActivity {

	protected CoolerApp app;

	/**
	 * Returning true tells the Handler the message is consumed, so the Handler's own handleMessage
	 * is not called as well.
	 */
	private final Handler.Callback callback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			BaseActivity.this.handleMessage(msg);
			return true;
		}
	};
	private final Handler handler = new Handler(Looper.getMainLooper(), callback);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so that app is ready when subclasses continue their own
		// onCreate.
		app = (CoolerApp) getApplication();
		super.onCreate(savedInstanceState);
	}

	public void setHandleMessages(boolean handleMessages) {
		if (handleMessages) {
			app.registerMessageHandler(callback);
		} else {
			app.unregisterMessageHandler(callback);
		}
	}

	public void sendMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	public void sendMessageDelayed(int what, long delayMillis) {
		handler.sendEmptyMessageDelayed(what, delayMillis);
	}

	public void removeMessage(int what) {
		handler.removeMessages(what);
	}

	public void handleMessage(Message msg) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseView();
	}

	protected void onResumeView() {
	}

	protected void onPauseView() {
	}

	/**
	 * Shows the exit ad (scene 104) and counts it on the exit rule.
	 */
	protected void showExitAd() {
		// The exit rule counts a show only when show returns true.
		if (app.getAdManager().getDisplay().show(104, false)) {
			app.getAdManager().getConfig().getExitAdRule().recordShow();
		}
	}

	@Override
	protected void onDestroy() {
		// The application is told to drop the callback, and the activity's queue is cleared.
		// Without this, a delayed message could reach handleMessage after the screen is destroyed.
		setHandleMessages(false);
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}

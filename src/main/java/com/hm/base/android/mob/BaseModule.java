package com.hm.base.android.mob;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A part of the application that starts with it: initBase, initManager, then startModules. It gets
 * every message of the application's bus in handleModuleMessage.
 */
public abstract class BaseModule implements Handler.Callback {

	protected AMApplication application;
	private final String name;
	private final Handler handler;

	public BaseModule(AMApplication application, String name) {
		this.application = application;
		this.name = name;
		this.handler = new Handler(Looper.getMainLooper(), this);
	}

	public String getName() {
		return name;
	}

	protected abstract void initBase() throws Exception;

	protected abstract void initManager() throws Exception;

	protected abstract void startModules() throws Exception;

	public void refreshAdState() {
	}

	protected void handleModuleMessage(Message msg) {
	}

	@Override
	public boolean handleMessage(Message msg) {
		handleModuleMessage(msg);
		return true;
	}

	/**
	 * Delivers an empty message to this module's handleModuleMessage after the delay.
	 */
	public void sendEmptyMessageDelayed(int what, long delayMillis) {
		handler.sendEmptyMessageDelayed(what, delayMillis);
	}

	/**
	 * Delivers a message with the given obj to this module's handleModuleMessage after the delay.
	 */
	public void sendMessageDelayed(int what, Object obj, long delayMillis) {
		handler.sendMessageDelayed(handler.obtainMessage(what, obj), delayMillis);
	}
}

/*
 * Starts the application's modules and runs the message bus. onCreate records the instance, builds
 * a main-looper handler that passes each message to dispatchMessage, and reads the network state.
 * It then asks the subclass for its modules and runs every module through initBase, initManager
 * and startModules. Each phase finishes for all modules before the next begins. Dispatch reaches
 * registered handlers first, in registration order, and then the modules in start order.
 */
package com.hm.base.android.mob;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hm.base.android.mob.network.util.NetworkUtil;
import com.sc.security.master.cooler.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base: one message bus on the main looper, and the modules that start with the app.
 * A message goes to every registered handler in turn until one sets arg1 to msg_mob_message_end.
 */
public abstract class AMApplication extends Application {

	private static AMApplication instance;

	private final List<Handler.Callback> messageHandlers = new ArrayList<Handler.Callback>();
	private final List<BaseModule> modules = new ArrayList<BaseModule>();
	private Handler busHandler;

	public static AMApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the modules are created, so code run in their init phases can reach the
		// application through getInstance.
		instance = this;
		busHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				dispatchMessage(msg);
				return true;
			}
		});
		NetworkUtil.updateNetworkState(this);
		createModules(modules);
		try {
			for (BaseModule module : modules) {
				module.initBase();
			}
			for (BaseModule module : modules) {
				module.initManager();
			}
			for (BaseModule module : modules) {
				module.startModules();
			}
		} catch (Exception e) {
			throw new IllegalStateException("module start failed", e);
		}
	}

	/**
	 * Adds the application's modules, in the order they start.
	 */
	protected abstract void createModules(List<BaseModule> modules);

	public List<BaseModule> getModules() {
		return modules;
	}

	public void registerMessageHandler(Handler.Callback handler) {
		if (!messageHandlers.contains(handler)) {
			messageHandlers.add(handler);
		}
	}

	public void unregisterMessageHandler(Handler.Callback handler) {
		messageHandlers.remove(handler);
	}

	private void dispatchMessage(Message msg) {
		// Works on a copy, so a handler that registers or unregisters during dispatch does not
		// disturb this loop.
		List<Handler.Callback> receivers = new ArrayList<Handler.Callback>(messageHandlers);
		for (BaseModule module : modules) {
			receivers.add(module);
		}
		for (Handler.Callback receiver : receivers) {
			if (msg.arg1 == R.id.msg_mob_message_end) {
				break;
			}
			receiver.handleMessage(msg);
		}
	}

	public void sendMessage(Message msg) {
		busHandler.sendMessage(msg);
	}

	public void sendMessage(int what) {
		busHandler.sendEmptyMessage(what);
	}

	public void sendEmptyMessage(int what) {
		busHandler.sendEmptyMessage(what);
	}

	public void sendGlobalMessage(Message msg) {
		sendMessage(msg);
	}

	public void sendGlobalEmptyMessage(int what) {
		sendEmptyMessage(what);
	}
}

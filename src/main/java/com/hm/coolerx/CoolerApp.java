/*
 * Builds the app's shared services and then supplies the ad module as its only module. onCreate
 * creates preferences, analytics, the install code service, the task manager and the CPU manager
 * before calling super.onCreate. That order means they all exist before any module's init phase
 * runs. The tracking methods pass straight through to the analytics wrapper.
 */
package com.hm.coolerx;

import com.hm.ad.ADModule;
import com.hm.ad.manager.AdManager;
import com.hm.base.android.mob.AMApplication;
import com.hm.base.android.mob.BaseModule;
import com.hm.base.android.mob.task.TaskManager;
import com.hm.coolerx.analytics.GoogleAnalyticsWrapper;
import com.hm.coolerx.config.CoolerPreferences;
import com.hm.coolerx.service.InstallCodeService;
import com.hm.coolerx.service.impl.InstallCodeServiceProxy;
import com.hm.coolerx.service.impl.InstallCodeWorker;
import com.hm.coolerx.service.impl.InstallRequest;
import com.hm.cpu.CpuManager;

import java.util.List;

/**
 * The cooler application: its preferences, analytics and modules.
 */
public class CoolerApp extends AMApplication {

	private CoolerPreferences appPreferences;
	private GoogleAnalyticsWrapper analytics;
	private InstallCodeService installCodeService;
	private TaskManager taskManager;
	private CpuManager cpuManager;
	private ADModule adModule;

	@Override
	public void onCreate() {
		appPreferences = new CoolerPreferences(this);
		analytics = new GoogleAnalyticsWrapper(this);
		// The install code service is a proxy over an HTTP worker that takes a fresh
		// InstallRequest.
		installCodeService = new InstallCodeServiceProxy(new InstallCodeWorker(this, new InstallRequest()), this);
		taskManager = new TaskManager();
		// Gets the same task manager as the rest of the app, whose single worker thread runs tasks
		// one at a time.
		cpuManager = new CpuManager(this, taskManager);
		super.onCreate();
	}

	@Override
	protected void createModules(List<BaseModule> modules) {
		adModule = new ADModule(this, "ad");
		modules.add(adModule);
	}

	public CoolerPreferences getAppPreferences() {
		return appPreferences;
	}

	public InstallCodeService getInstallCodeService() {
		return installCodeService;
	}

	public TaskManager getTaskManager() {
		return taskManager;
	}

	public CpuManager getCpuManager() {
		return cpuManager;
	}

	public AdManager getAdManager() {
		// Valid only once createModules has run during start-up; before that adModule is still
		// null.
		return adModule.getAdManager();
	}

	public void trackEvent(String category, String action, String label) {
		analytics.trackEvent(category, action, label);
	}

	public void trackEventWithValue(String category, String action, String label, Long value) {
		analytics.trackEventWithValue(category, action, label, value);
	}

	public void trackScreen(String screenName) {
		analytics.trackScreen(screenName);
	}
}

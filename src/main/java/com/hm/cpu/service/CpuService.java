package com.hm.cpu.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.hm.base.android.mob.AMApplication;
import com.hm.base.android.mob.callback.BaseTaskCallback;
import com.hm.base.android.mob.task.Task;
import com.hm.base.android.mob.task.TaskManager;
import com.hm.cpu.bean.CpuAppItem;
import com.hm.cpu.task.mark.RefreshCpuAppItemTaskMark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Lists the running apps other than this one, off the main thread, and keeps the last list for the
 * scan screens.
 */
public class CpuService {

	private final AMApplication application;
	private final TaskManager taskManager;
	private List<CpuAppItem> cpuAppItems = Collections.emptyList();

	public CpuService(AMApplication application, TaskManager taskManager) {
		this.application = application;
		this.taskManager = taskManager;
	}

	/**
	 * Runs the listing task; when it ends the list is kept and the callback, if any, gets the task.
	 */
	public void refreshCpuAppItems(final BaseTaskCallback callback, RefreshCpuAppItemTaskMark mark) {
		Task task = new Task(mark, new Callable<List<CpuAppItem>>() {
			@Override
			public List<CpuAppItem> call() {
				return listRunningApps();
			}
		});
		taskManager.execute(task, new BaseTaskCallback(application, taskManager) {
			@Override
			@SuppressWarnings("unchecked")
			public void onTaskFinished(Task task) {
				cpuAppItems = (List<CpuAppItem>) task.getResult();
				if (callback != null) {
					callback.onTaskFinished(task);
				}
			}
		});
	}

	private List<CpuAppItem> listRunningApps() {
		ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager pm = application.getPackageManager();
		Map<String, CpuAppItem> items = new LinkedHashMap<String, CpuAppItem>();
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// null when no process is listed.
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				// A process name is the package name, or the package name, ':' and a suffix.
				String pkg = process.processName.split(":")[0];
				if (pkg.equals(application.getPackageName()) || items.containsKey(pkg)) {
					continue;
				}
				String label;
				try {
					label = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString();
				} catch (PackageManager.NameNotFoundException e) {
					label = pkg;
				}
				items.put(pkg, new CpuAppItem(pkg, label));
			}
		}
		return new ArrayList<CpuAppItem>(items.values());
	}

	/** The apps the last refresh found. */
	public List<CpuAppItem> getCpuAppItems() {
		return cpuAppItems;
	}

	/** Stops the background processes of the apps the last refresh found. */
	public void killCpuAppItems() {
		ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
		for (CpuAppItem item : cpuAppItems) {
			am.killBackgroundProcesses(item.getPackageName());
		}
	}
}

package com.hm.coolerx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hm.base.android.mob.AMApplication;
import com.hm.base.android.mob.task.Task;
import com.hm.base.android.mob.task.TaskMark;
import com.hm.coolerx.CoolerApp;
import com.hm.coolerx.task.TaskResultHandler;

import java.util.concurrent.Callable;

/**
 * Gets the store's install referrer: saves it with its time, then reports both to the backend and
 * hands the answer's code to TaskResultHandler.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

	/** Status of the last install code request. */
	public static final TaskMark INSTALL_CODE_TASK_MARK = new TaskMark();

	@Override
	public void onReceive(Context context, Intent intent) {
		final CoolerApp application = (CoolerApp) AMApplication.getInstance();
		final String referrer = intent.getStringExtra("referrer");
		final long time = System.currentTimeMillis();
		application.getAppPreferences().setReferrerValue(referrer);
		application.getAppPreferences().setReferrerTime(time);

		Task task = new Task(INSTALL_CODE_TASK_MARK, new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				return application.getInstallCodeService().fetchInstallCode(referrer, time);
			}
		});
		application.getTaskManager().execute(task, new TaskResultHandler(application, application.getTaskManager()));
	}
}

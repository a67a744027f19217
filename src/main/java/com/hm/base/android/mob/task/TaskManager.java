package com.hm.base.android.mob.task;

import android.os.Handler;
import android.os.Looper;

import com.hm.base.android.mob.callback.BaseTaskCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread, then hands each finished task to its callback on the main
 * thread with status done. A task whose work throws ends with status failed and reaches no
 * callback.
 */
public class TaskManager {

	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void execute(final Task task, final BaseTaskCallback callback) {
		task.getTaskMark().setTaskStatus(TaskMark.STATUS_RUNNING);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					task.run();
				} catch (Exception e) {
					e.printStackTrace();
					task.getTaskMark().setTaskStatus(TaskMark.STATUS_FAILED);
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						task.getTaskMark().setTaskStatus(TaskMark.STATUS_DONE);
						callback.onTaskFinished(task);
					}
				});
			}
		});
	}
}

/*
 * TaskManager calls onTaskFinished on the main thread only after the task's work returned
 * normally; the result is read with the task's getResult.
 */
package com.hm.base.android.mob.callback;

import com.hm.base.android.mob.AMApplication;
import com.hm.base.android.mob.task.Task;
import com.hm.base.android.mob.task.TaskManager;

/**
 * Gets each finished task on the main thread.
 */
public abstract class BaseTaskCallback {

	protected AMApplication application;
	protected TaskManager taskManager;

	public BaseTaskCallback(AMApplication application, TaskManager taskManager) {
		this.application = application;
		this.taskManager = taskManager;
	}

	public abstract void onTaskFinished(Task task);
}

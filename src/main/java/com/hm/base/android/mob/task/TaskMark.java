package com.hm.base.android.mob.task;

/**
 * Marks one kind of task and carries its status: running, done or failed.
 */
public class TaskMark {

	public static final int STATUS_DONE = 0;
	public static final int STATUS_RUNNING = 1;
	public static final int STATUS_FAILED = 2;

	private volatile int taskStatus = STATUS_DONE;

	public int getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(int taskStatus) {
		this.taskStatus = taskStatus;
	}
}

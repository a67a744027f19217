package com.hm.base.android.mob.task;

import java.util.concurrent.Callable;

/**
 * A piece of work that TaskManager runs off the main thread, with its mark and its result.
 */
public class Task {

	private final TaskMark taskMark;
	private final Callable<?> work;
	private Object result;

	public Task(TaskMark taskMark, Callable<?> work) {
		this.taskMark = taskMark;
		this.work = work;
	}

	void run() throws Exception {
		result = work.call();
	}

	public Object getResult() {
		return result;
	}

	public TaskMark getTaskMark() {
		return taskMark;
	}
}

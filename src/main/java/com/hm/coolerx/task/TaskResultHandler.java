/*
 * Sets a finished task's status from the integer code the task returned.
 */
package com.hm.coolerx.task;

import com.hm.base.android.mob.AMApplication;
import com.hm.base.android.mob.callback.BaseTaskCallback;
import com.hm.base.android.mob.task.Task;
import com.hm.base.android.mob.task.TaskManager;
import com.hm.base.android.mob.task.TaskMark;

public class TaskResultHandler extends BaseTaskCallback {
	public TaskResultHandler(final AMApplication application, final TaskManager taskManager) {
		super(application, taskManager);
	}

	/**
	 * 任务回调处理方法：结果为1时将任务状态设为0，否则设为2
	 *
	 * @param task 当前执行结束的任务实例
	 */
	@Override
	public void onTaskFinished(final Task task) {
		// The result must be an Integer for this cast; code 1 marks the task done, and any other
		// code, such as 0 or 2, marks it failed.
		final int code = (Integer) task.getResult();
		task.getTaskMark().setTaskStatus(code == 1 ? TaskMark.STATUS_DONE : TaskMark.STATUS_FAILED);
	}
}

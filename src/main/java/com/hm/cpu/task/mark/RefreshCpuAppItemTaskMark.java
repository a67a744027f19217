package com.hm.cpu.task.mark;

import com.hm.base.android.mob.task.TaskMark;

/**
 * Marks the task that lists the running apps.
 */
public class RefreshCpuAppItemTaskMark extends TaskMark {
}

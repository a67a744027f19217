package com.hm.cpu.task.mark;

/**
 * One mark per kind of CPU task.
 */
public class TaskMarkPool {

	private final RefreshCpuAppItemTaskMark refreshCpuAppItemTaskMark = new RefreshCpuAppItemTaskMark();

	public RefreshCpuAppItemTaskMark getRefreshCpuAppItemTaskMark() {
		return refreshCpuAppItemTaskMark;
	}
}

/*
 * Builds the CPU module's presenter, task-mark pool, running-app service and boost state once, and
 * each getter returns that same object. Every caller therefore shares one state, e.g. the boost
 * screen writes the BoostState that others read.
 */
package com.hm.cpu;

import com.hm.base.android.mob.AMApplication;
import com.hm.base.android.mob.task.TaskManager;
import com.hm.cpu.presenter.CpuPresenter;
import com.hm.cpu.service.CpuService;
import com.hm.cpu.task.mark.TaskMarkPool;

/**
 * The CPU module: temperature presenter, task marks, running-app service and boost state.
 */
public class CpuManager {

	private final CpuPresenter cpuPresenter;
	private final TaskMarkPool taskMarkPool = new TaskMarkPool();
	private final CpuService cpuService;
	private final BoostState boostState = new BoostState();

	/**
	 * Only the presenter and the service need the application. The pool and the boost state are
	 * created by their field initialisers.
	 */
	public CpuManager(AMApplication application, TaskManager taskManager) {
		cpuPresenter = new CpuPresenter(application);
		cpuService = new CpuService(application, taskManager);
	}

	public CpuPresenter getCpuPresenter() {
		return cpuPresenter;
	}

	public TaskMarkPool getTaskMarkPool() {
		return taskMarkPool;
	}

	public CpuService getCpuService() {
		return cpuService;
	}

	public BoostState getBoostState() {
		return boostState;
	}
}

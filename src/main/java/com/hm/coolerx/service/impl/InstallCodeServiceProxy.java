/*
 * Exposes the install-code call through the base proxy and forwards it straight to the worker,
 * which performs the request.
 */
package com.hm.coolerx.service.impl;

import com.hm.base.android.mob.AMApplication;
import com.hm.base.android.mob.service.ServiceException;
import com.hm.base.android.mob.service.ServiceMethod;
import com.hm.base.android.mob.service.impl.BaseServiceProxy;
import com.hm.base.android.mob.service.impl.BaseServiceWorker;
import com.hm.coolerx.service.InstallCodeService;

public class InstallCodeServiceProxy extends BaseServiceProxy implements InstallCodeService {
	private InstallCodeWorker worker;

	/**
	 * 构造函数
	 */
	public InstallCodeServiceProxy(final BaseServiceWorker serviceWorker, final AMApplication application) {
		super(serviceWorker, application);
		// The cast requires the given worker to be an InstallCodeWorker; any other worker type
		// throws ClassCastException at construction.
		this.worker = (InstallCodeWorker) serviceWorker;
	}

	/**
	 * Rpc获取request的安装码
	 */
	@Override
	@ServiceMethod(id = 1511860031L)
	public int fetchInstallCode(String referer,long time) throws ServiceException {
		// Calls the worker directly, so a ServiceException from the request reaches the caller
		// unchanged.
		return worker.fetchInstallCode(referer,time);
	}
}

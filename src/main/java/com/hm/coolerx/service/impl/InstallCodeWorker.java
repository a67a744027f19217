/*
 * Performs the install-code request. It builds the request from the referrer and time, runs it
 * through the base class's execute, parses the returned bytes into an InstallResponse and returns
 * its code.
 */
package com.hm.coolerx.service.impl;

import com.hm.base.android.mob.AMApplication;
import com.hm.base.android.mob.service.ServiceException;
import com.hm.base.android.mob.service.impl.BaseServiceWorker;
import com.hm.coolerx.protocol.InstallResponse;

public class InstallCodeWorker extends BaseServiceWorker {
	private InstallRequest requestFactory;

	/**
	 * 构造方法，初始化默认的请求工厂
	 */
	public InstallCodeWorker(final AMApplication application, final InstallRequest requestFactory) {
		super(application, requestFactory);
		// Kept as InstallRequest so that buildInstallRequest can be called in fetchInstallCode.
		this.requestFactory = requestFactory;
	}

	@Override
	protected String getServerUrl() {
		return null;
	}

	public int fetchInstallCode(String referer,long time) throws ServiceException {
		// Parsing starts only after execute has returned the raw response bytes.
		byte[] data = execute(requestFactory.buildInstallRequest(referer,time));
		InstallResponse response = new InstallResponse();
		response.parse(data);
		return response.getCode();
	}
}

package com.hm.base.android.mob.service.impl;

import com.hm.base.android.mob.AMApplication;

/**
 * Base of the service proxies: the caller's side of a service, handing each call to its worker.
 */
public class BaseServiceProxy {

	protected BaseServiceWorker serviceWorker;
	protected AMApplication application;

	public BaseServiceProxy(BaseServiceWorker serviceWorker, AMApplication application) {
		this.serviceWorker = serviceWorker;
		this.application = application;
	}
}

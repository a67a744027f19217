/*
 * Declares the call that reports an install referrer and its time and returns an integer code.
 */
package com.hm.coolerx.service;

import com.hm.base.android.mob.service.IService;
import com.hm.base.android.mob.service.ServiceException;

public interface InstallCodeService extends IService {
	public int fetchInstallCode(String referer,long time) throws ServiceException;
}

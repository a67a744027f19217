/*
 * Builds the install report request from two parameters, the referrer text and the time as decimal
 * text.
 */
package com.hm.coolerx.service.impl;

import com.hm.base.android.mob.service.impl.RequestFactory;
import com.hm.base.android.mob.service.impl.ServiceRequest;

import java.util.HashMap;
import java.util.Map;

public class InstallRequest extends RequestFactory {

	public ServiceRequest buildInstallRequest(String referer,long time) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("referrer",referer);
		// The time is sent as its decimal string, so 1500 becomes "1500".
		params.put("rts",String.valueOf(time));

		ServiceRequest request = new ServiceRequest();
		request.setBaseUrl("http://qa.backend.example/");
		request.setPath("api/v1/install");
		request.setParams(params);
		return request;
	}
}

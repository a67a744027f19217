/*
 * Plain holder that the worker reads when sending. The base URL here is used only when neither the
 * saved setting nor the worker supplies one, and parameters with null values are skipped.
 */
package com.hm.base.android.mob.service.impl;

import java.util.Map;

/**
 * One request: base URL, path and form parameters.
 */
public class ServiceRequest {

	private String baseUrl;
	private String path;
	private Map<String, String> params;

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}
}

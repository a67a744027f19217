/*
 * execute resolves the base URL and form-encodes the request's parameters. It posts them to the
 * base resolved against the request's path and returns the whole response body. Subclasses supply
 * getServerUrl, and every failure, from connection to reading, comes out as ServiceException.
 */
package com.hm.base.android.mob.service.impl;

import android.content.Context;
import android.text.TextUtils;

import com.hm.base.android.mob.AMApplication;
import com.hm.base.android.mob.service.ServiceException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends a service's requests over HTTP as form posts and returns the answer's bytes. The setting
 * {@link #KEY_SERVER_URL} in {@link #PREFS_NAME}, when set, replaces every request's base URL.
 */
public abstract class BaseServiceWorker {

	public static final String PREFS_NAME = "mob_service";
	public static final String KEY_SERVER_URL = "server_url";

	protected AMApplication application;
	protected RequestFactory requestFactory;

	public BaseServiceWorker(AMApplication application, RequestFactory requestFactory) {
		this.application = application;
		this.requestFactory = requestFactory;
	}

	/**
	 * The server's base URL, or null to use the request's own.
	 */
	protected abstract String getServerUrl();

	protected byte[] execute(ServiceRequest request) throws ServiceException {
		// Order of choice: the saved setting if it is non-empty, then getServerUrl, then the
		// request's own base URL.
		String baseUrl = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_SERVER_URL, null);
		if (TextUtils.isEmpty(baseUrl)) {
			baseUrl = getServerUrl() != null ? getServerUrl() : request.getBaseUrl();
		}
		HttpURLConnection connection = null;
		try {
			StringBuilder body = new StringBuilder();
			// A null or empty map sends an empty body.
			if (request.getParams() != null) {
				for (Map.Entry<String, String> param : request.getParams().entrySet()) {
					// A parameter whose value is null is left out entirely, key included.
					if (param.getValue() == null) {
						continue;
					}
					if (body.length() > 0) {
						body.append('&');
					}
					// Keys and values use UTF-8 form encoding, so the value "a b&c" is sent as
					// "a+b%26c".
					body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(param.getValue(), "UTF-8"));
				}
			}
			// The path resolves against the base like a relative link. A base not ending in a
			// slash loses its last segment, and a path starting with a slash replaces the base's
			// whole path.
			connection = (HttpURLConnection) new URL(new URL(baseUrl), request.getPath()).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			int status = connection.getResponseCode();
			// Any status other than 200 fails, including other 2xx codes; an error answer's body
			// is not read.
			if (status != HttpURLConnection.HTTP_OK) {
				throw new ServiceException("HTTP " + status);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				data.write(buffer, 0, read);
			}
			in.close();
			return data.toByteArray();
		} catch (ServiceException e) {
			// Rethrown as is, so the general catch below does not wrap the status error a second
			// time.
			throw e;
		} catch (Exception e) {
			throw new ServiceException("request failed: " + e.getMessage(), e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}

/*
 * parse decodes the bytes as UTF-8, reads the integer "code" from the JSON object and keeps it for
 * getCode.
 */
package com.hm.coolerx.protocol;

import com.hm.base.android.mob.service.ServiceException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The install endpoint's answer: a JSON object with its "code".
 */
public class InstallResponse {

	private int code;

	public void parse(byte[] data) throws ServiceException {
		try {
			code = new JSONObject(new String(data, "UTF-8")).getInt("code");
		} catch (JSONException | java.io.UnsupportedEncodingException e) {
			throw new ServiceException("bad install response", e);
		}
	}

	public int getCode() {
		return code;
	}
}

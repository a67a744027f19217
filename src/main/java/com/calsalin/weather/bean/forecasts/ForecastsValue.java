package com.calsalin.weather.bean.forecasts;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A measured value of a forecast (a temperature or an amount of rain).
 */
public class ForecastsValue {

	private final double value;

	public ForecastsValue(JSONObject json) throws JSONException {
		value = json.getDouble("Value");
	}

	public double getValue() {
		return value;
	}
}

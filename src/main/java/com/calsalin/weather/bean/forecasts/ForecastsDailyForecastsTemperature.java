package com.calsalin.weather.bean.forecasts;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The highest and lowest temperature of a forecast day, in the service's unit (°C).
 */
public class ForecastsDailyForecastsTemperature {

	private final ForecastsValue maximum;
	private final ForecastsValue minimum;

	public ForecastsDailyForecastsTemperature(JSONObject json) throws JSONException {
		maximum = new ForecastsValue(json.getJSONObject("Maximum"));
		minimum = new ForecastsValue(json.getJSONObject("Minimum"));
	}

	public ForecastsValue getMaximum() {
		return maximum;
	}

	public ForecastsValue getMinimum() {
		return minimum;
	}
}

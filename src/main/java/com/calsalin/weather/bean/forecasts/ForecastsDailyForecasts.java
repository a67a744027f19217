/*
 * Builds one day from the "Temperature" and "Day" objects of a DailyForecasts entry; if either is
 * missing the JSONException propagates through Forecast's constructor into the client's parse,
 * whose callback then gets null.
 */
package com.calsalin.weather.bean.forecasts;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One day of a forecast: its temperatures and its daytime weather.
 */
public class ForecastsDailyForecasts {

	private final ForecastsDailyForecastsTemperature temperature;
	private final ForecastsDailyForecastsDay day;

	public ForecastsDailyForecasts(JSONObject json) throws JSONException {
		temperature = new ForecastsDailyForecastsTemperature(json.getJSONObject("Temperature"));
		day = new ForecastsDailyForecastsDay(json.getJSONObject("Day"));
	}

	public ForecastsDailyForecastsTemperature getTemperature() {
		return temperature;
	}

	public ForecastsDailyForecastsDay getDay() {
		return day;
	}
}

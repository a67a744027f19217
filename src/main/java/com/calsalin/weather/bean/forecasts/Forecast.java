package com.calsalin.weather.bean.forecasts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The daily forecasts of a place, today first, read from the service's JSON.
 */
public class Forecast {

	private final ForecastsDailyForecasts[] dailyForecasts;

	public Forecast(JSONObject json) throws JSONException {
		JSONArray days = json.getJSONArray("DailyForecasts");
		dailyForecasts = new ForecastsDailyForecasts[days.length()];
		for (int i = 0; i < dailyForecasts.length; i++) {
			dailyForecasts[i] = new ForecastsDailyForecasts(days.getJSONObject(i));
		}
	}

	public ForecastsDailyForecasts[] getDailyForecasts() {
		return dailyForecasts;
	}
}

package com.calsalin.weather.bean.forecasts;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The daytime weather of a forecast day: its icon number and rain (mm).
 */
public class ForecastsDailyForecastsDay {

	private final int icon;
	private final ForecastsValue rain;

	public ForecastsDailyForecastsDay(JSONObject json) throws JSONException {
		icon = json.getInt("Icon");
		rain = new ForecastsValue(json.getJSONObject("Rain"));
	}

	public int getIcon() {
		return icon;
	}

	public ForecastsValue getRain() {
		return rain;
	}
}

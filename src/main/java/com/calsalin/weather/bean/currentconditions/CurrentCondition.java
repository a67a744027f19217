/*
 * Holds one entry of the current-conditions array; text, icon and time are read with opt methods,
 * so an absent field becomes an empty string or 0, while wind stays null without a "Wind" key and
 * a present but malformed one throws JSONException. Callers of getWind must handle null.
 */
package com.calsalin.weather.bean.currentconditions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The current weather of a place, read from the service's JSON.
 */
public class CurrentCondition {

	private final String weatherText;
	private final int weatherIcon;
	/**
	 * Seconds since the epoch; WeatherUtils.formatDate multiplies them by 1000 for a Date.
	 */
	private final int epochTime;
	private final CurrentConditionsWind wind;

	public CurrentCondition(JSONObject json) throws JSONException {
		weatherText = json.optString("WeatherText");
		weatherIcon = json.optInt("WeatherIcon");
		epochTime = json.optInt("EpochTime");
		wind = json.has("Wind") ? new CurrentConditionsWind(json.getJSONObject("Wind")) : null;
	}

	public String getWeatherText() {
		return weatherText;
	}

	public int getWeatherIcon() {
		return weatherIcon;
	}

	public int getEpochTime() {
		return epochTime;
	}

	public CurrentConditionsWind getWind() {
		return wind;
	}
}

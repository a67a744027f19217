/*
 * Unlike the other beans this constructor cannot throw: each absent field reads as an empty string
 * through optString.
 */
package com.calsalin.weather.bean.locations;

import org.json.JSONObject;

/**
 * A place of the weather service, read from its JSON.
 */
public class Location {

	private final String key;
	private final String localizedName;
	private final String englishName;

	public Location(JSONObject json) {
		key = json.optString("Key");
		localizedName = json.optString("LocalizedName");
		englishName = json.optString("EnglishName");
	}

	public String getKey() {
		return key;
	}

	public String getLocalizedName() {
		return localizedName;
	}

	public String getEnglishName() {
		return englishName;
	}
}

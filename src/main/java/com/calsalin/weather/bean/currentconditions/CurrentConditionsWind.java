/*
 * Parses the Wind object's nested Direction.English and Speed.Metric.Value into small immutable
 * holders that mirror the JSON nesting, so callers read wind.getSpeed().getMetric().getValue().
 * Any missing key throws JSONException from the constructor.
 */
package com.calsalin.weather.bean.currentconditions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wind of the current weather: its direction (compass point) and its metric speed (km/h).
 */
public class CurrentConditionsWind {

	private final Direction direction;
	private final Speed speed;

	public CurrentConditionsWind(JSONObject json) throws JSONException {
		direction = new Direction(json.getJSONObject("Direction").getString("English"));
		// getInt drops a fraction, so a speed of 12.8 is kept as 12.
		speed = new Speed(json.getJSONObject("Speed").getJSONObject("Metric").getInt("Value"));
	}

	public Direction getDirection() {
		return direction;
	}

	public Speed getSpeed() {
		return speed;
	}

	public static class Direction {
		private final String english;

		/**
		 * Constructors of the holders are package-private, so only this class builds them.
		 */
		Direction(String english) {
			this.english = english;
		}

		public String getEnglish() {
			return english;
		}
	}

	public static class Speed {
		private final Metric metric;

		Speed(int value) {
			metric = new Metric(value);
		}

		public Metric getMetric() {
			return metric;
		}
	}

	public static class Metric {
		private final int value;

		Metric(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}

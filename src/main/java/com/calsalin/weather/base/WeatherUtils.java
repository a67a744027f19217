package com.calsalin.weather.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calsalin.weather.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Conversions and formats of the weather service's values for display.
 */
public class WeatherUtils {

	private static final List<String> COMPASS = Arrays.asList("N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
			"S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW");

	/** The service's °C as whole °F. */
	public static int convertTemperature(double celsius) {
		return roundToInt(celsius * 9 / 5 + 32);
	}

	public static int roundToInt(double value) {
		return (int) Math.round(value);
	}

	/**
	 * The picture of a kind of weather for the service's icon number: 12-18 and 39-42 showers,
	 * rain and thunderstorms, 19-29, 31, 43 and 44 snow and ice, 6-11, 32 and 38 clouds and fog,
	 * the rest sun or clear sky.
	 */
	public static Bitmap getWeatherIconBitmap(Context context, int icon) {
		int id;
		if (icon >= 15 && icon <= 17 || icon == 41 || icon == 42) {
			id = R.drawable.weather_thunder;
		} else if (icon >= 12 && icon <= 18 || icon == 26 || icon == 39 || icon == 40) {
			id = R.drawable.weather_rain;
		} else if (icon >= 19 && icon <= 29 || icon == 31 || icon >= 43) {
			id = R.drawable.weather_snow;
		} else if (icon >= 6 && icon <= 11 || icon == 32 || icon == 38) {
			id = R.drawable.weather_cloudy;
		} else {
			id = R.drawable.weather_sunny;
		}
		return BitmapFactory.decodeResource(context.getResources(), id);
	}

	/** Seconds since the epoch as a short local date, e.g. "Mon, Jun 3". */
	public static String formatDate(String epochSeconds) {
		return new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(new Date(Long.parseLong(epochSeconds) * 1000));
	}

	/** km/h as whole mph. */
	public static int convertWindSpeed(int kmh) {
		return roundToInt(kmh / 1.609344);
	}

	/** Degrees clockwise from north of a 16-point compass direction ("N", "NNE", ...); 0 if unknown. */
	public static float getWindDirectionDegrees(String direction) {
		return Math.max(0, COMPASS.indexOf(direction)) * 22.5f;
	}

	/** Millimetres of rain with one decimal. */
	public static String formatRain(double mm) {
		return String.format(Locale.US, "%.1f", mm);
	}
}

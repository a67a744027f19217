package com.hm.cpu.util;

import android.content.Context;

import com.sc.security.master.cooler.R;

import java.util.Locale;

/**
 * Text for a temperature in tenths of a degree Celsius.
 */
public class TemperatureFormatter {

	/** {value, unit}, e.g. {"36.5", "°C"} for 365. */
	public static String[] format(Context context, int tenths) {
		return new String[]{String.format(Locale.US, "%.1f", tenths / 10.0), context.getString(R.string.temp_unit_celsius)};
	}
}

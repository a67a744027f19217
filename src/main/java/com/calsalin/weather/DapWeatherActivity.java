package com.calsalin.weather;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalin.weather.base.SharedPrefsUtils;
import com.calsalin.weather.base.WeatherUtils;
import com.calsalin.weather.bean.currentconditions.CurrentCondition;
import com.calsalin.weather.bean.currentconditions.CurrentConditionsWind;

import api.WeatherApiClient;

/**
 * The weather screen the notification opens: the current weather of the saved location.
 */
public class DapWeatherActivity extends Activity {

	/** The push type ("1", "2" or "3") of the notification that was clicked. */
	public static final String EXTRA_PUSH_TYPE = "push_type";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dap_weather_activity);
		d();
	}

	/** Loads the current weather of the saved location key and shows it. */
	void d() {
		WeatherApiClient.getInstance(this).fetchCurrentConditions(SharedPrefsUtils.getLocationKey(this), list -> {
			if (list == null || list.isEmpty()) {
				return;
			}
			CurrentCondition condition = (CurrentCondition) list.get(0);
			((ImageView) findViewById(R.id.dap_weather_icon_iv)).setImageBitmap(WeatherUtils.getWeatherIconBitmap(this, condition.getWeatherIcon()));
			((TextView) findViewById(R.id.dap_weather_text_tv)).setText(condition.getWeatherText());
			CurrentConditionsWind wind = condition.getWind();
			((TextView) findViewById(R.id.dap_weather_wind_tv)).setText(WeatherUtils.convertWindSpeed(wind.getSpeed().getMetric().getValue())
					+ "mph " + wind.getDirection().getEnglish());
			((TextView) findViewById(R.id.dap_weather_date_tv)).setText(WeatherUtils.formatDate(String.valueOf(condition.getEpochTime())));
		});
	}
}

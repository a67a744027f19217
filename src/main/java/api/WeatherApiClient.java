package api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calsalin.weather.base.Logger;
import com.calsalin.weather.base.SharedPrefsUtils;
import com.calsalin.weather.bean.currentconditions.CurrentCondition;
import com.calsalin.weather.bean.forecasts.Forecast;
import com.calsalin.weather.bean.locations.Location;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Client of the weather service (base URL: the setting SharedPrefsUtils.KEY_API_BASE_URL). Each
 * request runs on its own thread; its callback runs on the main thread with the parsed answer, or
 * with null when the request or the parsing failed.
 */
public class WeatherApiClient {

	private static final String TAG = "WeatherApiClient";
	private static WeatherApiClient instance;

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public interface LocationListCallback {
		void onResult(List list);
	}

	public interface ForecastCallback {
		void onResult(Object obj);
	}

	private interface Parser {
		Object parse(String body) throws Exception;
	}

	private WeatherApiClient(Context context) {
		this.context = context;
	}

	public static synchronized WeatherApiClient getInstance(Context context) {
		if (instance == null) {
			instance = new WeatherApiClient(context.getApplicationContext());
		}
		return instance;
	}

	/** The place nearest to a geoposition, as a list of one Location. */
	public void fetchLocations(String latitude, String longitude, final LocationListCallback callback) {
		get("locations/v1/cities/geoposition/search?q=" + latitude + "," + longitude, body -> {
			List<Location> list = new ArrayList<Location>();
			list.add(new Location(new JSONObject(body)));
			return list;
		}, result -> callback.onResult((List) result));
	}

	/** The current weather of a place, as a list of CurrentCondition. */
	public void fetchCurrentConditions(String locationKey, final LocationListCallback callback) {
		get("currentconditions/v1/" + locationKey, body -> {
			JSONArray array = new JSONArray(body);
			List<CurrentCondition> list = new ArrayList<CurrentCondition>();
			for (int i = 0; i < array.length(); i++) {
				list.add(new CurrentCondition(array.getJSONObject(i)));
			}
			return list;
		}, result -> callback.onResult((List) result));
	}

	/** The daily forecasts of a place for a number of days, as a Forecast. */
	public void fetchForecasts(String locationKey, String days, final ForecastCallback callback) {
		get("forecasts/v1/daily/" + days + "day/" + locationKey, body -> new Forecast(new JSONObject(body)), callback::onResult);
	}

	private void get(final String path, final Parser parser, final ForecastCallback callback) {
		new Thread(() -> {
			Object result = null;
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(new URL(SharedPrefsUtils.getApiBaseUrl(context)), path).openConnection();
				connection.setConnectTimeout(15000);
				connection.setReadTimeout(15000);
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new Exception("HTTP " + connection.getResponseCode());
				}
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int read; (read = in.read(buffer)) != -1; ) {
					data.write(buffer, 0, read);
				}
				in.close();
				result = parser.parse(data.toString("UTF-8"));
			} catch (Exception e) {
				Logger.debug(TAG, path + " failed: " + e);
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
			final Object answer = result;
			mainHandler.post(() -> callback.onResult(answer));
		}, TAG).start();
	}
}

/*
 * Fetches weather for the saved coordinates and posts a custom-layout notification whose content
 * depends on a push type string. pushForType stores the type, then chains three asynchronous
 * WeatherApiClient calls: locations for the latitude and longitude, current conditions for the
 * first location's key, and a forecast for that key. The forecast callback decides whether to
 * post: type "2" posts only when buildTemperatureMessage finds a large enough change from today to
 * tomorrow, while "1" and "3" post directly. buildNotification fills a RemoteViews layout, reads
 * style, ongoing and auto-cancel settings from SharedPrefsUtils, tells the listener held by
 * DapWeatherNotification, and posts under a fixed id. pushType, pushedText and temperatureChange
 * are instance fields written during the callback chain and read by buildNotification, so they
 * hold the values of the most recent push.
 */
package com.calsalin.weather.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.calsalin.weather.DapWeatherActivity;
import com.calsalin.weather.R;
import com.calsalin.weather.base.DatabaseHelper;
import com.calsalin.weather.base.ExpressionCalculator;
import com.calsalin.weather.base.Logger;
import com.calsalin.weather.base.SharedPrefsUtils;
import com.calsalin.weather.base.WeatherUtils;
import com.calsalin.weather.bean.currentconditions.CurrentCondition;
import com.calsalin.weather.bean.currentconditions.CurrentConditionsWind;
import com.calsalin.weather.bean.forecasts.Forecast;
import com.calsalin.weather.bean.forecasts.ForecastsDailyForecasts;
import com.calsalin.weather.bean.forecasts.ForecastsDailyForecastsDay;
import com.calsalin.weather.bean.forecasts.ForecastsDailyForecastsTemperature;
import com.calsalin.weather.bean.locations.Location;
import com.calsalin.weather.reciver.DapWeatherBroadcastReceiver;

import api.WeatherApiClient;
import stats.StatsReporter;

import java.lang.reflect.Method;
import java.util.List;

public class WeatherNotifier {
	
	private static final String TAG = WeatherNotifier.class.getSimpleName();
	public static String NOTIFICATION_SERVICE_NAME = Context.NOTIFICATION_SERVICE;
	private Context contextClass;
	private SQLiteDatabase myDatabase ;
	
	/**
	 * Replaced by a new RemoteViews on every buildNotification call.
	 */
	private RemoteViews remoteViews;
	private boolean simpleRemote =false;

	private static WeatherNotifier instance;
	/**
	 * For type "2" this is the built change text, or "-1" when no change text was built; other
	 * types set it to "". buildNotification shows it and skips posting entirely on "-1".
	 */
	private String pushedText ="";
	private String pushType ="";
	/**
	 * Absolute change in degrees, truncated to an int by buildTemperatureMessage and reset to 0 at
	 * each of its calls; only the white style shows it, and only when above 0.
	 */
	private int temperatureChange = 0;
	private String defaultTitle = "DUMMY_TITLE";

	public int getTemperatureChange() {
		return temperatureChange;
	}

	public void setTemperatureChange(int temperatureChange) {
		this.temperatureChange = temperatureChange;
	}

	/**
	 * Lazily created singleton; the lock is the DapWeatherNotification class object, and contexts
	 * passed after the first are ignored.
	 */
	public static WeatherNotifier getInstance(Context context) {
        if (instance == null){
        	synchronized (DapWeatherNotification.class){
				if (instance == null){
                    instance = new WeatherNotifier(context);
				}
			}
		}
        return instance;
	}

    WeatherNotifier(Context context){
        this.contextClass = context;
        try {
			myDatabase =DatabaseHelper.getInstance(contextClass).getReadableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	/**
	 * The type is stored before any request so every callback in the chain and buildNotification
	 * see it. Only the first location in the result is used, and its key is saved before
	 * conditions are loaded.
	 */
	public void pushForType(String pushType){
    	this.pushType = pushType;
    	String latitude = SharedPrefsUtils.getLatitude(contextClass);
		String longitude = SharedPrefsUtils.getLongitude(contextClass);
		Logger.debug(TAG, "latitude:" + latitude);
		Logger.debug(TAG, "longitude:" + longitude);
		// With either coordinate empty nothing is requested and nothing is posted.
		if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)){
			return;
		}
    	try {
    		WeatherApiClient.getInstance(contextClass).fetchLocations(latitude, longitude, new WeatherApiClient.LocationListCallback() {
                 
    			@Override
    			public void onResult(List list) {
    				if (list != null && list.size() > 0){
    					final Location location = (Location) list.get(0);
    					if (location != null){
    						String key = location.getKey();
    						// An empty key ends the chain, so no conditions or forecast are
    						// requested.
    						if (!TextUtils.isEmpty(key)){
    							SharedPrefsUtils.saveLocationKey(contextClass, key);
    							loadConditions( location,key);
    						}
    					}
    				}
    			}
    		});
			
		} catch (Exception e) {
			e.printStackTrace();
			StatsReporter.reportError(contextClass, StatsReporter.Category.NOTIFICATION, e.getMessage());
		}
    }
    /**
     * Compares converted highs and lows of today and tomorrow and returns a localized up, down or
     * mixed message, or "" when neither rounded change reaches 4 or an input is null. Each
     * difference is evaluated by ExpressionCalculator from a string like "(25.0)-(20.0)=", then
     * rounded and made absolute. Example: highs 20 then 25 and lows 10 then 12 give needMax 5 and
     * needMin 2, so the up message is formatted with 5.0 and temperatureChange becomes 5.
     */
    private String buildTemperatureMessage(ForecastsDailyForecasts todayForecast,ForecastsDailyForecasts nextDayForecast){
		String needStr="";
		// Reset first so a null input or an exception leaves no value from an earlier call.
		setTemperatureChange(0);
		if(todayForecast == null || nextDayForecast == null) return needStr;
		try {
					double today_max_f = WeatherUtils.convertTemperature(todayForecast.getTemperature().getMaximum().getValue());
					double today_min_f = WeatherUtils.convertTemperature(todayForecast.getTemperature().getMinimum().getValue());

					double tomorrow_max_f = WeatherUtils.convertTemperature(nextDayForecast.getTemperature().getMaximum().getValue());
					double tomorrow_min_f = WeatherUtils.convertTemperature(nextDayForecast.getTemperature().getMinimum().getValue());

					ExpressionCalculator expressionCalculator = new ExpressionCalculator();
					String resultMax = "(" + tomorrow_max_f + ")-(" + today_max_f + ")" + "=";
					double resultValueMax = expressionCalculator.calculate(resultMax).doubleValue();
					int needMax = WeatherUtils.roundToInt(resultValueMax);

					String resultMin = "(" + tomorrow_min_f + ")-(" + today_min_f + ")" + "=";

					double resultValueMin = expressionCalculator.calculate(resultMin).doubleValue();
					int needMin = WeatherUtils.roundToInt(resultValueMin);

					// The signs are dropped here; the direction is found later by comparing the
					// converted values themselves.
					needMax = Math.abs(needMax);
					needMin = Math.abs(needMin);
					Logger.debug(TAG,"结果:"+needMax+",today:"+today_max_f+today_min_f+",nextday:"+tomorrow_max_f+tomorrow_min_f+",needMin:"+needMin);
					Logger.debug(TAG,"needMax:"+needMax+",needMin:"+needMin);
				// The high takes precedence when it reaches 4; the low is checked only when the
				// high changed by less.
				if (needMax >= 4){
				if (tomorrow_max_f > today_max_f){

					Logger.debug(TAG,"升温了");
					// The format argument is the unrounded double difference, while
					// temperatureChange truncates the same difference to an int.
					needStr = String.format(contextClass.getString(R.string.weather_msg_up_one),Math.abs(tomorrow_max_f-today_max_f));
					setTemperatureChange((int)Math.abs(tomorrow_max_f-today_max_f));
				}else if (tomorrow_max_f < today_max_f){
					Logger.debug(TAG,"降温了");
					needStr = String.format(contextClass.getString(R.string.weather_msg_down_one),Math.abs(tomorrow_max_f-today_max_f));
					setTemperatureChange((int)Math.abs(tomorrow_max_f-today_max_f));
				}
				}else if (needMin >= 4){
					if (tomorrow_min_f > today_min_f){
						Logger.debug(TAG,"升温了");
						needStr = String.format(contextClass.getString(R.string.weather_msg_up_one),Math.abs(tomorrow_min_f-today_min_f));
						setTemperatureChange((int)Math.abs(tomorrow_min_f-today_min_f));
					}else if (tomorrow_min_f < today_min_f){
						Logger.debug(TAG,"降温了");
						needStr = String.format(contextClass.getString(R.string.weather_msg_down_one),Math.abs(tomorrow_min_f-today_min_f));
						setTemperatureChange((int)Math.abs(tomorrow_min_f-today_min_f));
					}
				}
				// When both reach 4 this block overrides the choice above: the same direction
				// keeps the high's difference, while opposite directions give the mixed message.
				// Example: highs 20 to 25 and lows 10 to 5 give needMin 5, and the mixed message
				// with temperatureChange 5.
				if (needMax >=4 && needMin >= 4){
					if (tomorrow_max_f > today_max_f&&tomorrow_min_f > today_min_f){
						Logger.debug(TAG,"升温了");
						needStr = String.format(contextClass.getString(R.string.weather_msg_up_one),Math.abs(tomorrow_max_f-today_max_f));
						setTemperatureChange((int)Math.abs(tomorrow_max_f-today_max_f));
					}else if (tomorrow_min_f < today_min_f&&tomorrow_max_f < today_max_f){
						Logger.debug(TAG,"降温了");
						needStr = String.format(contextClass.getString(R.string.weather_msg_down_one),Math.abs(tomorrow_max_f-today_max_f));
						setTemperatureChange((int)Math.abs(tomorrow_max_f-today_max_f));
					}else {
						Logger.debug(TAG,"极端天气");
						setTemperatureChange((int)Math.abs(tomorrow_max_f-today_max_f));
						needStr = contextClass.getString(R.string.weather_msg_down_up);
					}
				}
			Logger.debug(TAG,"needStr:"+needStr);
			} catch (Exception e) {
			e.printStackTrace();
		}
		return needStr;
	}
    /**
     * Uses only the first current condition, then requests the forecast with the argument "10" and
     * branches on pushType inside the forecast callback.
     */
    private void loadConditions(final Location location,final String locationKey) {
		try {
			WeatherApiClient.getInstance(contextClass).fetchCurrentConditions(locationKey, new WeatherApiClient.LocationListCallback() {

				@Override
				public void onResult(List list) {
					if (list != null && list.size() > 0){
						final CurrentCondition currentCondition = (CurrentCondition) list.get(0);
						if (currentCondition != null){
							try {
								WeatherApiClient.getInstance(contextClass).fetchForecasts(locationKey, "10", new WeatherApiClient.ForecastCallback() {
									
									@Override
									public void onResult(Object obj) {
										onForecast((Forecast) obj);
									}
									
									public void onForecast(Forecast forecast) {
										if (forecast != null){
											// Type "2" reads indexes 0 and 1 as today and
											// tomorrow, so the forecast needs at least two days.
											// It posts only when a message was built, but marks
											// the change push done and reports it either way.
											if("2".equals(pushType)){
												if(forecast != null){
													ForecastsDailyForecasts[] forecasts = forecast.getDailyForecasts();
													if (forecasts != null){
														ForecastsDailyForecasts todayForecast = forecasts[0];
														ForecastsDailyForecasts nextDayForecast = forecasts[1];
														String needStr = buildTemperatureMessage(todayForecast,nextDayForecast);
														if(!TextUtils.isEmpty(needStr)){
															pushedText =needStr;
															Logger.debug(TAG,"notification_升降温已经推送_lift:"+needStr);
															postNotification(location,currentCondition,forecast);
														}else{
															Logger.debug(TAG,"不需要升降温推送");
															// This value makes buildNotification post nothing;
															// it stays until a push of another type sets
															// pushedText to "".
															pushedText = "-1";
														}
														SharedPrefsUtils.setTemperatureChangePushed(contextClass,"1");
														StatsReporter.reportPushWithMessage(contextClass,"2",needStr);
													}
												}
											}else{
												// Clearing the text makes buildNotification show the
												// default section instead of the change text.
												pushedText = "";
												if("3".equals(pushType)){
													// Type "3" posts only when at least one daily
													// forecast exists, and type "1" posts without that
													// check; any other type posts nothing.
													if(forecast != null&& forecast.getDailyForecasts().length >0){
														Logger.debug(TAG,"notification_第二天天气通知已经推送");
														SharedPrefsUtils.setNextDayWeatherPushed(contextClass,"1");
														StatsReporter.reportPush(contextClass,"3");
														postNotification(location,currentCondition,forecast);
													}
												}else if ("1".equals(pushType)){
													Logger.debug(TAG,"notification_当日天气通知已经推送");
													SharedPrefsUtils.setTodayWeatherPushed(contextClass,"1");
													StatsReporter.reportPush(contextClass,"1");
													postNotification(location,currentCondition,forecast);
												}
											}
										}
									}

								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * 构建notification--所有通知栏都显示的内容
     * @param location
     * @param currentCondition
     * @param forecast
     */

	private void buildNotification(Location location,CurrentCondition currentCondition,Forecast forecast) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(contextClass);
		builder.setSmallIcon(R.drawable.nofication_icon);
		// The white style uses the white layout for types "3" and "1" and the dark_3 layout for
		// any other type; every other style value uses the dark layout. rootViewId must belong to
		// the chosen layout because the click handler is attached to it.
		int style = SharedPrefsUtils.getNotificationStyle(contextClass);
		int rootViewId = 0;
		if (style == DapWeatherNotification.NOTIFICATIONSTYLE_WHITE) {
			if("3".equals(pushType)||"1".equals(pushType)){
				remoteViews = new RemoteViews(contextClass.getPackageName(), R.layout.dap_weather_notification_white);
				rootViewId = R.id.dap_weather_notification_white;
			}else {
				remoteViews = new RemoteViews(contextClass.getPackageName(), R.layout.dap_weather_notification_dark_3);
				rootViewId = R.id.dap_weather_notification_dark_3;
			}
		} else {
			remoteViews = new RemoteViews(contextClass.getPackageName(), R.layout.dap_weather_notification_dark);
			rootViewId = R.id.dap_weather_notification_dark;
		}
		builder.setContent(remoteViews);
		// Clicks go to DapWeatherBroadcastReceiver with the push type; request code 2 with
		// FLAG_UPDATE_CURRENT means one shared PendingIntent whose extras each new post replaces.
		Intent clickIntent = new Intent(contextClass, DapWeatherBroadcastReceiver.class);
		clickIntent.setAction("com.calsalin.weather.broadcast");
		// 防止多次打开相同的activity
		clickIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		clickIntent.putExtra(DapWeatherActivity.EXTRA_PUSH_TYPE, pushType);
		
		Logger.debug(TAG,"isPushNextDayWeather:"+pushType);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(contextClass, 2, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);
		remoteViews.setOnClickPendingIntent(rootViewId, pendingIntent);
		// The English name is used only when the localized name is empty; if both are empty the
		// layout's default text stays.
		if (location != null){
			String localizedName = location.getLocalizedName();
			if (!TextUtils.isEmpty(localizedName)){
				remoteViews.setTextViewText(R.id.dap_weather_notification_local_tv, localizedName);
			}else{
				String englishName = location.getEnglishName();
				if (!TextUtils.isEmpty(englishName)){
					remoteViews.setTextViewText(R.id.dap_weather_notification_local_tv, englishName);
				}
			}
		}
		if (currentCondition != null){
			String weatherText = currentCondition.getWeatherText();
			if (!TextUtils.isEmpty(weatherText)){
				remoteViews.setTextViewText(R.id.dap_weather_notification_cloudy_tv, weatherText);
			}
			
			// An icon of 0 is treated as absent and the layout's image stays; for type "3"
			// tomorrow's icon may replace it further down.
			int weatherIcon = currentCondition.getWeatherIcon();
			if (weatherIcon != 0){
				Bitmap bitmap = WeatherUtils.getWeatherIconBitmap(contextClass, weatherIcon);
				if (bitmap != null){
					remoteViews.setImageViewBitmap(R.id.dap_weather_notification_icon_iv, bitmap);
				}
			}
			
			// An epoch time of 0 is skipped and the date text is left unset.
			int epochTime = currentCondition.getEpochTime();
			if (epochTime != 0){
				String date_desc = WeatherUtils.formatDate(String.valueOf(epochTime));
				remoteViews.setTextViewText(R.id.dap_weather_notification_date_desc_tv, date_desc);
			}
			
			CurrentConditionsWind wind = currentCondition.getWind();
			if (wind != null){
				// The metric speed is converted by WeatherUtils and labelled "mph"; the arrow is
				// the wind_n drawable rotated by the degrees for the English direction text, as a
				// new bitmap on every call.
				int speed = wind.getSpeed().getMetric().getValue();
				remoteViews.setTextViewText(R.id.dap_weather_notification_wind_tv, WeatherUtils.convertWindSpeed(speed)+"mph");
				
				String direction = wind.getDirection().getEnglish();
				BitmapDrawable bitmapDrawable = (BitmapDrawable) contextClass.getResources().getDrawable(R.drawable.wind_n);
				Bitmap source = bitmapDrawable.getBitmap();
				
				Matrix matrix = new Matrix();
				matrix.setRotate(WeatherUtils.getWindDirectionDegrees(direction));
				Bitmap rotatedArrow = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
				remoteViews.setImageViewBitmap(R.id.dap_weather_notification_temperature_iv, rotatedArrow);
			}
			
			
		}
		if (forecast != null){
			ForecastsDailyForecasts[] forecastsDailyForecastsArray = forecast.getDailyForecasts();
			if (forecastsDailyForecastsArray.length > 0){
				ForecastsDailyForecasts dailyForecast = null;
				// Type "3" shows tomorrow (index 1) with the next-day caption and its day icon,
				// but only when at least two days exist; otherwise today (index 0) is shown.
				if ("3".equals(pushType)&&forecastsDailyForecastsArray.length>1){
					//明日预告
					dailyForecast = forecastsDailyForecastsArray[1];
					remoteViews.setTextViewText(R.id.dap_weather_notification_info_tv, contextClass.getResources().getString(R.string.weather_notifaction_info_next_day));
					Bitmap image = WeatherUtils.getWeatherIconBitmap(contextClass, dailyForecast.getDay().getIcon());
					if(image != null){
						remoteViews.setImageViewBitmap(R.id.dap_weather_notification_icon_iv, image);
					}
				}else{
					dailyForecast = forecastsDailyForecastsArray[0];
					remoteViews.setTextViewText(R.id.dap_weather_notification_info_tv, contextClass.getResources().getString(R.string.weather_notifaction_info));
				}
				if (dailyForecast != null){
					ForecastsDailyForecastsTemperature temperature = dailyForecast.getTemperature();
					if (temperature != null){
						// Shown as the converted high, then the low, separated by a slash.
						String temperatureText = WeatherUtils.convertTemperature(temperature.getMaximum().getValue())+"°/"
								+WeatherUtils.convertTemperature(temperature.getMinimum().getValue())+"°";
						remoteViews.setTextViewText(R.id.dap_weather_notification_temperature_tv,temperatureText);
					}

					ForecastsDailyForecastsDay day = dailyForecast.getDay();
					if (day != null){
						remoteViews.setTextViewText(R.id.dap_weather_notification_rain_tv,WeatherUtils.formatRain(day.getRain().getValue())+"mm");
					}

				}
			}
		} if (!TextUtils.isEmpty(pushedText)&&"2".equals(pushType)) {
			if (style == DapWeatherNotification.NOTIFICATIONSTYLE_WHITE){
				int change = getTemperatureChange();
				if(change > 0){
					remoteViews.setTextViewText(R.id.dap_weather_notification_updown_temperature_tv,change+"°");
					remoteViews.setTextViewText(R.id.dap_weather_notification_two_text_tv,pushedText);
				}
			}else {
				remoteViews.setTextViewText(R.id.dap_weather_notification_two_text_tv,pushedText);
				remoteViews.setViewVisibility(R.id.dap_weather_notification_two_customer_rl, View.GONE);
				remoteViews.setViewVisibility(R.id.dap_weather_notification_two_text_ll, View.VISIBLE);
			}
		}else {
			remoteViews.setViewVisibility(R.id.dap_weather_notification_two_customer_rl, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.dap_weather_notification_two_text_ll, View.GONE);
		}
		// When pushedText is "-1" the listener, the notification manager and the broadcast are all
		// skipped.
		if (!"-1".equals(pushedText)){
			DapWeatherNotification.getInstance(contextClass);
			// This is the static field set through setNotificationClickListener; a non-numeric
			// pushType is caught and onShow is not called.
			DapWeatherNotification.WeatherNotificationListener weatherlistener = DapWeatherNotification.mWeatherListener;
			if (weatherlistener != null) {
				if (!TextUtils.isEmpty(pushType)){
					try {
						weatherlistener.onShow(Integer.parseInt(pushType));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}else {
				Logger.debug(TAG,"weatherlistener onShow is null");
			}
			// Ongoing and priority come from settings at post time, so a change to them applies
			// from the next post.
			builder.setOngoing(SharedPrefsUtils.isOngoing(contextClass));	//保持置顶
			builder.setPriority(Notification.PRIORITY_MAX);

			NotificationManager notificationManager = (NotificationManager) contextClass.getSystemService(Context.NOTIFICATION_SERVICE);
			// Seconds since the epoch, so 5,000 ms gives 5; this value is saved and broadcast as
			// the "cancel" extra, while the notification itself is posted as 100.
			int id = (int) (System.currentTimeMillis() / 1000);
			SharedPrefsUtils.saveNotificationId(contextClass,id);
			Notification notification = builder.build();
			// Auto-cancel applies only when the notification is not ongoing and the auto-cancel
			// setting is on.
			if(!SharedPrefsUtils.isOngoing(contextClass)){
				if (SharedPrefsUtils.isAutoCancel(contextClass))
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
			}

			notificationManager.notify(100, notification);
			Logger.debug(TAG,"发送广播");
			// The package extra is the value cancelIfOtherPackage compares against this app's own
			// package name.
			Intent broadcastIntent = new Intent("com.calsalin.weather.broadcast");
			broadcastIntent.putExtra("cancel", id);
			broadcastIntent.putExtra("notification_pkg", contextClass.getPackageName());
			broadcastIntent.putExtra(DapWeatherActivity.EXTRA_PUSH_TYPE, pushType);
			contextClass.sendBroadcast(broadcastIntent);
		}
	}

	/**
	 * Goes straight to buildNotification, which both builds and posts.
	 */
	private void postNotification(Location location,CurrentCondition currentCondition,Forecast forecast) {
		buildNotification(location,currentCondition,forecast);
	}
	/**
	 * Collapses the status bar by reflection on the "statusbar" system service: API 16 and below
	 * use collapse, later versions collapsePanels; any failure, such as a missing method, is
	 * printed and ignored.
	 */
	public void collapseStatusBar(Context context){
		   try {
				Object statusBarService = context.getSystemService("statusbar");
				Class<?> statusBarClass = statusBarService.getClass();
				Method collapse ;
				if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN)
					collapse = statusBarClass.getMethod("collapse");
				else
					collapse = statusBarClass.getMethod("collapsePanels");
				collapse.invoke(statusBarService);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Cancels notification 100 only when intentPkg is non-empty and differs from this app's
	 * package; an empty or matching name returns without cancelling.
	 */
	public void cancelIfOtherPackage(Context context, String intentPkg) {
		NotificationManager notificationManager = (NotificationManager) contextClass.getSystemService(Context.NOTIFICATION_SERVICE);
		boolean isSamePackage = contextClass.getPackageName().equals(intentPkg);
		Logger.debug(TAG, "包名是不是相同:"+isSamePackage);

		if (TextUtils.isEmpty(intentPkg) || intentPkg.equals(contextClass.getPackageName())) {
    		return;
    	}
		Logger.debug(TAG, "包名不相同关闭通知栏:intentPkg:"+intentPkg+",my:"+contextClass.getPackageName());
		notificationManager.cancel(100);
    }

	/**
	 * Cancels every notification of this app when given true and does nothing when given false.
	 */
	public void cancelAllNotifications(boolean isClosedNotification){
		if (isClosedNotification){
			NotificationManager notificationManager = (NotificationManager) contextClass.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
		}
	}
}

/*
 * Robolectric tests of the weather push path. Each test sets a last known network location and
 * calls WeatherNotifier.pushForType with a type. It then waits for a new StatsReporter log line
 * and inspects notification 100, its rendered views, the stored preferences and the sent
 * broadcasts. setUp clears cached singletons, starts a local WeatherServerStub and stores its
 * address as the API base URL, and records listener show and click events in heard. tearDown stops
 * the server and closes the database helper so the next test starts over.
 */
package com.calsalin.weather.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalin.weather.DapWeatherActivity;
import com.calsalin.weather.R;
import com.calsalin.weather.base.DatabaseHelper;
import com.calsalin.weather.base.SharedPrefsUtils;
import com.calsalin.weather.server.WeatherServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.WeatherApiClient;

@RunWith(RobolectricTestRunner.class)
public class WeatherNotifierTest {

	/**
	 * Latitude and longitude pairs. The push reads the place from the last known location, so each
	 * pair selects which weather the assertions expect.
	 */
	private static final double[] NEW_YORK = {40.7, -74}, CHICAGO = {41.9, -87.6}, DENVER = {39.7, -105}, MIAMI = {25.8, -80.2};

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	private final SharedPreferences prefs = app.getSharedPreferences(SharedPrefsUtils.PREFS_NAME, Context.MODE_PRIVATE);
	private final List<String> heard = new ArrayList<String>();
	private WeatherServerStub server;

	@Before
	public void setUp() throws Exception {
		// Running the queued tasks first means the listener set at the end of setUp is the last
		// one set.
		shadowOf(Looper.getMainLooper()).idle(); // the ad module starts first: it sets a listener of its own
		// Nulls every static field whose type is its own class, so each test's getInstance calls
		// build new objects that read this test's preferences.
		for (Class<?> c : new Class<?>[] {WeatherNotifier.class, DapWeatherNotification.class, WeatherApiClient.class, DatabaseHelper.class}) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getType() == c) { // an earlier test's singleton
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
		server = new WeatherServerStub(0, WeatherServerStub.DATA_FILE);
		server.start();
		// Sends the weather requests to the stub through the stored base URL, using the port the
		// stub reports.
		prefs.edit().putString(SharedPrefsUtils.KEY_API_BASE_URL, "http://127.0.0.1:" + server.getPort() + "/").apply();
		DapWeatherNotification.getInstance(app).setNotificationClickListener(new DapWeatherNotification.WeatherNotificationListener() {
			public void onShow(int type) { heard.add("show " + type); }
			public void onClick(int type) { heard.add("click " + type); }
		});
	}

	@After
	public void tearDown() {
		server.stop();
		DatabaseHelper.getInstance(app).close();
	}

	/**
	 * Polls up to 1000 times, 10 ms apart (about 10 s). It idles the main looper between checks so
	 * main-thread callbacks from background work can run, and fails with "timed out" if the
	 * condition still does not hold.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Locates the device, pushes, waits for the stats report; returns notification 100. */
	private Notification push(double[] place, String type) throws InterruptedException {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(place[0]);
		location.setLongitude(place[1]);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
		// Counts the existing report lines so the wait ends on a new report from this push, not on
		// one left by an earlier push.
		int reports = ShadowLog.getLogsForTag("StatsReporter").size();
		WeatherNotifier.getInstance(app).pushForType(type);
		await(() -> ShadowLog.getLogsForTag("StatsReporter").size() > reports);
		// One more idle runs main-thread work queued around the report before notification 100 is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(manager).getNotification(100);
	}

	private View shown(Notification notification) {
		return notification.contentView.apply(app, new FrameLayout(app));
	}

	/**
	 * Joins the texts of the given views with '|' and drops the leading separator. It needs at
	 * least one id, since substring(1) on an empty string throws.
	 */
	private static String text(View view, int... ids) {
		String s = "";
		for (int id : ids) {
			s += "|" + ((TextView) view.findViewById(id)).getText();
		}
		return s.substring(1);
	}

	/**
	 * Expects the ImageView to hold a BitmapDrawable; the cast fails otherwise.
	 */
	private static Bitmap image(View view, int id) {
		return ((BitmapDrawable) ((ImageView) view.findViewById(id)).getDrawable()).getBitmap();
	}

	@Test
	public void todayPushPostsServerWeatherAndTellsOtherPackages() throws Exception {
		View view = shown(push(NEW_YORK, "1"));
		assertEquals("New York|Partly sunny|10mph|77°/59°|1.2mm|Today's weather", text(view, R.id.dap_weather_notification_local_tv,
				R.id.dap_weather_notification_cloudy_tv, R.id.dap_weather_notification_wind_tv, R.id.dap_weather_notification_temperature_tv,
				R.id.dap_weather_notification_rain_tv, R.id.dap_weather_notification_info_tv));
		assertEquals(24, image(view, R.id.dap_weather_notification_temperature_iv).getWidth()); // the 8x24 north arrow turned east
		assertEquals("1", prefs.getString("today_weather_pushed", null));
		assertEquals("[show 1]", heard.toString());
		Intent sent = shadowOf(app).getBroadcastIntents().get(0);
		// Compares the action, the cancel id (the stored notification_id), the sending package and
		// the push type as one space-joined string, so a single failure shows all four values.
		assertEquals("com.calsalin.weather.broadcast " + prefs.getInt("notification_id", 0) + " " + app.getPackageName() + " 1", sent.getAction()
				+ " " + sent.getIntExtra("cancel", -1) + " " + sent.getStringExtra("notification_pkg") + " " + sent.getStringExtra(DapWeatherActivity.EXTRA_PUSH_TYPE));
	}

	@Test
	public void changePushNeedsFourDegreesAndNextDayPushShowsTomorrow() throws Exception {
		// Chicago's forecast yields a 9° rise, which is large enough to post.
		View view = shown(push(CHICAGO, "2"));
		assertEquals("Tomorrow gets 9° warmer", text(view, R.id.dap_weather_notification_two_text_tv));
		manager.cancelAll();
		// Clearing the marker and the shown notification lets the New York change push run. It
		// posts nothing, yet the marker is still stored as "1" and heard gets no second show.
		prefs.edit().remove("temperature_change_pushed").apply();
		assertNull(push(NEW_YORK, "2"));
		assertEquals("1", prefs.getString("temperature_change_pushed", null));
		assertEquals("[show 2]", heard.toString());
		view = shown(push(NEW_YORK, "3"));
		assertEquals("Tomorrow's weather|79°/60°|6.5mm", text(view, R.id.dap_weather_notification_info_tv,
				R.id.dap_weather_notification_temperature_tv, R.id.dap_weather_notification_rain_tv));
		assertEquals(0xFF036BE6, image(view, R.id.dap_weather_notification_icon_iv).getPixel(0, 0)); // rain, tomorrow's icon 18
		assertEquals("1", prefs.getString("next_day_weather_pushed", null));
	}

	@Test
	public void changeFollowsMaximumThenMinimumAndMixesOppositeMoves() throws Exception {
		// the minimum falls from 41°F to -6°F: (-6.0)-(41.0)
		assertEquals("Tomorrow gets 47° colder", text(shown(push(DENVER, "2")), R.id.dap_weather_notification_two_text_tv));
		// The notifier keeps the size of the last change, 47, without its sign; the word "colder"
		// carries the direction.
		assertEquals(47, WeatherNotifier.getInstance(app).getTemperatureChange());
		DapWeatherNotification.getInstance(app).setNotificationStyle(DapWeatherNotification.NOTIFICATIONSTYLE_WHITE);
		Notification notification = push(MIAMI, "2");
		// Even with the white style set, this mixed-move message is rendered with the dark_3
		// layout.
		assertEquals(R.layout.dap_weather_notification_dark_3, notification.contentView.getLayoutId());
		assertEquals("5°|Big temperature swings tomorrow", text(shown(notification),
				R.id.dap_weather_notification_updown_temperature_tv, R.id.dap_weather_notification_two_text_tv));
	}

	@Test
	public void withoutALocationNothingIsFetched() throws Exception {
		WeatherNotifier.getInstance(app).pushForType("1");
		// No report is logged without a location, so await would time out. The test sleeps a fixed
		// 300 ms and idles before checking.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(manager).size());
		assertEquals("", SharedPrefsUtils.getLocationKey(app));
	}

	@Test
	public void styleOngoingAndAutoCancelShapeThePostedOne() throws Exception {
		DapWeatherNotification settings = DapWeatherNotification.getInstance(app);
		// Masks the two flags under test so other bits in notification.flags don't affect the
		// later checks.
		int both = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
		settings.setNotificationStyle(DapWeatherNotification.NOTIFICATIONSTYLE_WHITE);
		Notification notification = push(NEW_YORK, "1");
		assertEquals(R.layout.dap_weather_notification_white, notification.contentView.getLayoutId());
		// Here the whole flags value must equal FLAG_AUTO_CANCEL, not just the masked bits.
		assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags);
		settings.setNotificationStyle(DapWeatherNotification.NOTIFICATIONSTYLE_DARK);
		settings.setOngoing(true);
		notification = push(NEW_YORK, "1");
		assertEquals(R.layout.dap_weather_notification_dark, notification.contentView.getLayoutId());
		assertEquals(Notification.FLAG_ONGOING_EVENT, notification.flags & both);
		settings.setOngoing(false);
		settings.setAutoCancel(false);
		// With ongoing and auto-cancel both off, neither masked bit is set.
		assertEquals(0, push(NEW_YORK, "1").flags & both);
	}

	@Test
	public void clickTellsListenerAndOpensWeatherOfSavedPlace() throws Exception {
		// Sends the content intent directly, as a tap would, then idles so the click is delivered.
		push(CHICAGO, "1").contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[show 1, click 1]", heard.toString());
		Intent opened = shadowOf(app).getNextStartedActivity();
		// Checks the target class and that FLAG_ACTIVITY_NEW_TASK is set; Android needs that flag
		// to start an activity from a non-activity context.
		assertEquals(DapWeatherActivity.class.getName() + " true", opened.getComponent().getClassName() + " " + ((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0));
		View screen = Robolectric.buildActivity(DapWeatherActivity.class, opened).setup().get().getWindow().getDecorView();
		// The screen fills its text asynchronously, so the test waits until the text view is
		// non-empty before comparing Chicago's weather.
		await(() -> text(screen, R.id.dap_weather_text_tv).length() > 0);
		assertEquals("Cloudy|15mph NW", text(screen, R.id.dap_weather_text_tv, R.id.dap_weather_wind_tv));
	}

	@Test
	public void anotherPackagesBroadcastCancelsOursAndClosingCancelsAll() throws Exception {
		push(NEW_YORK, "1");
		assertEquals(1, shadowOf(manager).size()); // after our own broadcast
		// A broadcast that names another package in notification_pkg cancels notification 100.
		app.sendBroadcast(new Intent("com.calsalin.weather.broadcast").putExtra("notification_pkg", "com.other.weather"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(manager).getNotification(100));
		// Posts an unrelated notification 7 to show that closing cancels every notification, not
		// only 100.
		manager.notify(7, new Notification());
		DapWeatherNotification settings = DapWeatherNotification.getInstance(app);
		settings.setClosedNotification(true);
		assertEquals(0, shadowOf(manager).size());
		// After closing, the ongoing and auto-cancel settings are still stored and read back.
		settings.setOngoing(true);
		settings.setAutoCancel(false);
		assertEquals("true true false", settings.isClosedNotification() + " " + settings.isOngoing() + " " + settings.isAutoCancel());
	}
}

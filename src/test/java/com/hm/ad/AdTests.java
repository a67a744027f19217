/*
 * Static helpers shared by the ad tests. They reach the Robolectric application with its ad module
 * and manager, run the main looper, and capture bus messages and tracked event labels.
 */
package com.hm.ad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.hm.ad.manager.AdManager;
import com.hm.adsbuisiness.ads.AdChainEntry;
import com.hm.adsbuisiness.ads.AdSource;
import com.hm.coolerx.CoolerApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Helpers of the ad module's tests. */
public final class AdTests {

	public static CoolerApp app() {
		return (CoolerApp) RuntimeEnvironment.getApplication();
	}

	public static ADModule module() {
		// Requires ADModule to be the first registered module; otherwise the cast throws.
		return (ADModule) app().getModules().get(0);
	}

	public static AdManager ads() {
		return app().getAdManager();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Copies of the bus's messages from now on (the bus recycles its own). */
	public static List<Message> record() {
		final List<Message> seen = new ArrayList<>();
		// The handler is never unregistered, so recording lasts for the rest of the test.
		app().registerMessageHandler(msg -> seen.add(Message.obtain(msg)));
		return seen;
	}

	public static List<Integer> whats(List<Message> messages) {
		List<Integer> whats = new ArrayList<>();
		// The lambda's add always returns true, so removeIf empties the list while collecting the
		// what codes, and the next call sees only newer messages.
		messages.removeIf(m -> whats.add(m.what));
		return whats;
	}

	/** The event labels tracked since the last call. */
	public static List<String> labels() {
		List<String> labels = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
			// Takes the text after &el= up to the next comma or brace; a hit without it adds an
			// empty label so the count still matches the number of hits.
			Matcher m = Pattern.compile("&el=([^,}]*)").matcher(item.msg);
			labels.add(m.find() ? m.group(1) : "");
		}
		// Clearing the log is what limits the next call to labels tracked after this one.
		ShadowLog.clear();
		return labels;
	}

	public static AdSource source(int scene, int index) {
		// Requires the slot's first entry to be an AdChainEntry and returns the source at the
		// given index in its chain.
		return ((AdChainEntry) ads().getProvider().getSlot(scene).getEntries().get(0)).getSources().get(index);
	}

	/** Sets when the app was installed (AppInstallChecker.isReady a day later). */
	public static void installedAt(long time) {
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).firstInstallTime = time;
	}
}

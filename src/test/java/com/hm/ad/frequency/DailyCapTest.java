/*
 * Checks the daily-cap classes against entries built as new AdEntry(id, cap): counts stored per
 * day in shared preferences, a gate and a limiter that each allow one show for a cap of 1, and
 * config rules that follow the user's hand-line and swipe settings.
 */
package com.hm.ad.frequency;

import static com.hm.ad.AdTests.*;
import static org.junit.Assert.*;

import android.content.Context;

import com.hm.ad.config.AdConfig;
import com.hm.adsbuisiness.ads.AdEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyCapTest {

	@Test
	public void countsPerDayUnderTheEntrysCap() {
		AdEntry two = new AdEntry(1, 2), one = new AdEntry(2, 1);
		BaseDailyCapChecker checker = new BaseDailyCapChecker(app(), "t");
		checker.reload();
		assertTrue(checker.canShow(two));
		assertFalse(checker.canShow(null)); // no entry, no cap known
		checker.recordShow();
		// A second checker with the same key adds to the stored count, so after reload the total
		// of 2 reaches the cap of entry two.
		new BaseDailyCapChecker(app(), "t").recordShow();
		checker.reload();
		assertFalse(checker.canShow(two));
		// Storing a day other than today makes reload start counting from zero.
		app().getSharedPreferences("ad_daily_caps", Context.MODE_PRIVATE).edit().putString("t_day", "20000101").apply();
		checker.reload(); // another day's count
		assertTrue(checker.canShow(two));
		FrequencyGate gate = new FrequencyGate(app());
		assertTrue(gate.isAllowed(one));
		// isAllowed counts the show itself, so the second call is refused without a separate
		// record.
		assertFalse(gate.isAllowed(one));
		ShowLimiter limiter = new ShowLimiter(app());
		limiter.refresh();
		assertTrue(limiter.canShow(one));
		limiter.refresh();
		// canShow also counts for the limiter, and refresh keeps that count.
		assertFalse(limiter.canShow(one));
	}

	@Test
	public void handLineAndSwipeFollowTheUsersSettings() {
		AdConfig config = ads().getConfig();
		assertTrue(config.isHandLineEnabled() && config.isSwipeAdEnabled());
		app().getAppPreferences().setHandLine(false);
		app().getAppPreferences().setSwipe(false);
		assertFalse(config.isHandLineEnabled() || config.isSwipeAdEnabled());
		AdEntry exit = new AdEntry(104, 1);
		// The exit rule allows entry 104 until one show is recorded.
		assertTrue(config.getExitAdRule().canShow(exit));
		config.getExitAdRule().recordShow();
		assertFalse(config.getExitAdRule().canShow(exit));
	}
}

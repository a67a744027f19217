/*
 * Checks how SmartMonitorAd walks scene 211's chain of sources: which source it requests, which
 * message it posts on success, and which labels each failure tracks. fail(n) makes a source fail,
 * and n then appears in its failure label, for example fail(3) gives "(3)". installedAt moves the
 * install time to decide whether the da source is ready.
 */
package com.hm.ad.base;

import static com.hm.ad.AdResources.AdIdRes.*;
import static com.hm.ad.AdTests.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.hm.ad.a.placement.SmartMonitorAd;
import com.hm.ad.model.AdSlot;
import com.hm.ad.view.placement.SmartMonitorAdView;
import com.hm.adsbuisiness.ads.AdChainEntry;
import com.hm.adsbuisiness.ads.AdSource;
import com.hm.adsbuisiness.ads.banner.BannerAd;
import com.hm.adsbuisiness.ads.nativead.CustomNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdViewComponentTest {

	/** Scene 211's chain is da, am_native, am_banner. */
	@Test
	public void loaderTriesTheChainInOrder() {
		idle();
		List<Message> seen = record();
		SmartMonitorAd ad = ads().getSmartMonitorAd();
		AdSlot slot = ads().getProvider().getSlot(211);
		labels();
		ad.requestAd(211, true); // da is kept as fallback, the AdMob native fills
		idle();
		// When da is ready it is requested first and kept, and then the am_native source fills.
		assertEquals(asList("ad_request_all_smart_monitor", "ad_request_da_smart_monitor_is_dap"), labels());
		assertEquals(asList(msg_ad_smart_monitor_am_native_loaded), whats(seen));
		installedAt(System.currentTimeMillis()); // not ready: da goes last, never reached
		ad.requestAd(211, true);
		idle();
		// Only the overall request label is tracked, because the am_native source fills before da
		// is reached.
		assertEquals(asList("ad_request_all_smart_monitor"), labels());
		// With am_native failing with code 3, the am_banner source fills, and its view is what
		// getAdView returns.
		source(211, 1).fail(3);
		ad.requestAd(211, true);
		idle();
		assertEquals(asList("ad_request_all_smart_monitor", "ad_request_am_native_fail_smart_monitor(3)"), labels());
		assertEquals(asList(msg_ad_smart_monitor_am_native_loaded, msg_ad_smart_monitor_am_banner_loaded), whats(seen));
		assertSame(((BannerAd) source(211, 2)).getView(), ad.getAdView(211, slot));
		ad.resetAds(); // drops the da kept as fallback
		source(211, 2).fail(2);
		source(211, 0).fail(1);
		// Every source fails, so the three failure labels are tracked in chain order followed by
		// the overall failure, and no message goes out.
		ad.requestAd(211, true);
		idle();
		assertEquals(asList("ad_request_all_smart_monitor", "ad_request_am_native_fail_smart_monitor(3)",
				"ad_request_admob_fail_smart_monitor(2)", "ad_request_dap_fail_smart_monitor(1)",
				"ad_request_all_fail_smart_monitor"), labels());
		assertTrue(whats(seen).isEmpty());
		installedAt(0); // ready: the da fallback fills when the rest fail
		// With da set by fail(0) and the other two sources still failing, da's loaded message is
		// the only one.
		source(211, 0).fail(0);
		ad.requestAd(211, true);
		idle();
		assertEquals(asList(msg_ad_smart_monitor_da_loaded), whats(seen));
		labels();
		SmartMonitorAdView view = (SmartMonitorAdView) ad.getAdView(211, slot);
		assertEquals("da ad", ((TextView) view.getChildAt(0)).getText().toString());
		// Showing the da view tracks the da show label and then the overall show label.
		assertEquals(asList("ad_show_da_smart_monitor", "ad_show_all_smart_monitor"), labels());
	}

	@Test
	public void aFailedCustomSourceHandsOnAndABannerWithoutViewGivesNone() {
		idle();
		List<Message> seen = record();
		AdSlot slot = ads().getProvider().getSlot(211);
		List<AdSource> chain = ((AdChainEntry) slot.getEntries().get(0)).getSources();
		AdSource custom = new CustomNativeAd("custom");
		custom.fail(1);
		// Inserting the failing custom source shifts the chain to custom, da, am_native,
		// am_banner.
		chain.add(0, custom);
		// Index 3 replaces the am_banner source with a banner whose view is null.
		chain.set(3, new BannerAd(app()) {
			@Override
			public View getView() {
				return null;
			}
		});
		// After the shift, index 2 is am_native, which fails here, so the banner loads.
		source(211, 2).fail(3);
		SmartMonitorAd ad = ads().getSmartMonitorAd();
		ad.requestAd(211, true);
		idle();
		assertEquals(asList(msg_ad_smart_monitor_am_banner_loaded), whats(seen));
		// A loaded banner without a view gives getAdView null.
		assertNull(ad.getAdView(211, slot));
	}
}

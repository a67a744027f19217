package com.hm.coolerx.ui.view;

import static org.junit.Assert.assertEquals;

import com.hm.coolerx.CoolerApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainPageTipViewTest {

	@Test
	public void tipOffersSmartCoolUntilItIsOn() {
		CoolerApp app = (CoolerApp) RuntimeEnvironment.getApplication();
		MainPageTipView tip = new MainPageTipView(app, null);
		assertEquals(5, tip.getState());
		assertEquals("Turn on Smart Cool to keep your CPU cool", tip.getText().toString());
		app.getAppPreferences().setSmartCool(true);
		tip.refresh();
		assertEquals(6, tip.getState());
		assertEquals("Smart Cool is watching your CPU", tip.getText().toString());
	}
}

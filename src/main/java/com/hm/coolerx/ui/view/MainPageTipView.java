package com.hm.coolerx.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hm.base.android.mob.AMApplication;
import com.hm.coolerx.CoolerApp;
import com.sc.security.master.cooler.R;

/**
 * The home screen's tip bar: offers smart cool while it is off, and says it is on otherwise.
 */
public class MainPageTipView extends TextView {

	public static final int STATE_SMART_COOL_OFF = 5;
	public static final int STATE_SMART_COOL_ON = 6;

	private int state;

	public MainPageTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refresh();
	}

	public int getState() {
		return state;
	}

	/** Picks the state and its tip from the smart cool setting. */
	public void refresh() {
		boolean smartCool = ((CoolerApp) AMApplication.getInstance()).getAppPreferences().isSmartCool();
		state = smartCool ? STATE_SMART_COOL_ON : STATE_SMART_COOL_OFF;
		setText(smartCool ? R.string.main_page_tip_smart_cool_on : R.string.main_page_tip_smart_cool_off);
	}
}

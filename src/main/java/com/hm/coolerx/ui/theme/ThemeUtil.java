package com.hm.coolerx.ui.theme;

import android.app.Activity;
import android.os.Build;

import com.sc.security.master.cooler.R;

/**
 * Gives a screen the app's status bar colour.
 */
public class ThemeUtil {

	public static void apply(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.colorPrimaryDark));
		}
	}
}

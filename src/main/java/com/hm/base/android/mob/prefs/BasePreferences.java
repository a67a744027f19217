package com.hm.base.android.mob.prefs;

import android.content.Context;

/**
 * Base of the application's preference stores.
 */
public class BasePreferences {

	protected Context context;

	public BasePreferences(Context context) {
		this.context = context;
	}
}

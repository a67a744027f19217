package com.hm.cpu.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typefaces of the app's titles and body text, from the fonts the device has.
 */
public class FontProvider {

	private static FontProvider instance;

	private final Typeface titleTypeface;
	private final Typeface bodyTypeface;

	private FontProvider() {
		titleTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
		bodyTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
	}

	public static synchronized FontProvider getInstance(Context context) {
		if (instance == null) {
			instance = new FontProvider();
		}
		return instance;
	}

	public Typeface getTitleTypeface() {
		return titleTypeface;
	}

	public Typeface getBodyTypeface() {
		return bodyTypeface;
	}
}

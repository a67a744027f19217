package com.swipe.i;

/**
 * Stand-in for an obfuscated Swipe SDK class; c() does nothing here.
 */
public class w {

	private static final w instance = new w();

	public static w a() {
		return instance;
	}

	public void c(boolean value) {
	}
}

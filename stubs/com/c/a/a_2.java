package com.c.a;

import android.content.Context;

/**
 * Stand-in for an obfuscated outside library's start call; it does nothing here.
 */
public class a_2 {

	public static void a(Context context) {
	}
}

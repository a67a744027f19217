/*
 * Adds no behaviour to AppCompatButton and defines only the two-argument constructor that XML
 * inflation uses.
 */
package com.hm.cpu.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The home screen's action button.
 */
public class CommonRippleButton extends AppCompatButton {

	public CommonRippleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

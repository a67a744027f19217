/*
 * Compound view inflated from view_num_progress, with its percent text, description and dot looked
 * up once in the constructor. setPercent builds an animator with a_2.ofInt from the stored percent
 * to the new one. Each animated value is written through showPercent, and the listener from
 * setAnimatorListener is attached if one is set.
 */
package com.hm.cpu.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e.a.a_2;
import com.e.a.b_2;
import com.sc.security.master.cooler.R;

/**
 * A percent over its description, with a red dot beside it. A new percent counts up or down from
 * the old one.
 */
public class NumProgressView extends RelativeLayout {

	private static final long ANIMATION_DURATION = 800;

	private final TextView percentText;
	private final TextView descriptionText;
	private final View dot;
	private int percent;
	private b_2 animatorListener;

	public NumProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.view_num_progress, this);
		percentText = findViewById(R.id.npv_percent);
		descriptionText = findViewById(R.id.npv_description);
		dot = findViewById(R.id.npv_dot);
		// Starts the text at "0%", which matches the percent field's initial 0.
		showPercent(0);
	}

	public void setDescriptionText(int resId) {
		descriptionText.setText(resId);
	}

	/** Animates to the percent; the listener's b(a_2) runs at the end. */
	public void setPercent(int percent) {
		a_2 animator = a_2.ofInt(this.percent, percent).setDuration(ANIMATION_DURATION);
		// The target is stored before the animation runs. A second call mid-animation therefore
		// starts from the previous target, not from the number on screen: after 0 to 80, a call
		// with 20 animates from 80 down to 20.
		this.percent = percent;
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// The animated value is an Integer because the animator was built with ofInt.
				showPercent((Integer) animation.getAnimatedValue());
			}
		});
		if (animatorListener != null) {
			// The listener is attached per animation, so one set after setPercent applies only to
			// later calls.
			animator.addListener(animatorListener);
		}
		animator.start();
	}

	private void showPercent(int value) {
		percentText.setText(value + "%");
	}

	public void setAnimatorListener(b_2 listener) {
		animatorListener = listener;
	}

	public void setPercentTextColor(int color) {
		percentText.setTextColor(color);
	}

	public void setDotVisibility(int visibility) {
		dot.setVisibility(visibility);
	}
}

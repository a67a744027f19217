// Stub: stands in for the obfuscated animation library's animator (com.e.a.a_2); it hands on to
// android.animation.ValueAnimator.
package com.e.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public class a_2 {

	private final ValueAnimator animator;

	private a_2(ValueAnimator animator) {
		this.animator = animator;
	}

	public static a_2 ofInt(int... values) {
		return new a_2(ValueAnimator.ofInt(values));
	}

	public a_2 setDuration(long duration) {
		animator.setDuration(duration);
		return this;
	}

	public void addUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
		animator.addUpdateListener(listener);
	}

	/** The listener's b(a_2) runs when the animation ends. */
	public void addListener(final b_2 listener) {
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				listener.b(a_2.this);
			}
		});
	}

	public void start() {
		animator.start();
	}
}

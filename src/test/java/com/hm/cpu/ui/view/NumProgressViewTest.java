package com.hm.cpu.ui.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.e.a.a_2;
import com.e.a.b_2;
import com.sc.security.master.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NumProgressViewTest {

	private int ends;

	@Test
	public void percentAnimatesToTheValueAndTheListenerHearsEachEnd() {
		NumProgressView view = new NumProgressView(RuntimeEnvironment.getApplication(), null);
		TextView text = (TextView) view.findViewById(R.id.npv_percent);
		assertEquals("0%", text.getText().toString());
		view.setAnimatorListener(new b_2() {
			@Override
			public void b(a_2 animation) {
				ends++;
			}
		});
		view.setPercent(60);
		assertEquals(0, ends);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("60%", text.getText().toString());
		assertEquals(1, ends);
		view.setPercent(20);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("20%", text.getText().toString());
		assertEquals(2, ends);
	}
}

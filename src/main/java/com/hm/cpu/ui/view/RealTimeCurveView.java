/*
 * Draws the presenter's temperature history as a polyline across the full width and keeps the
 * newest sample as showTemp. startCurve posts a frame that reads the history, invalidates and
 * reposts itself each second until stopCurve. Samples come only from the presenter's own sampling
 * loop. While the presenter is stopped the history does not grow, and with fewer than two samples
 * nothing is drawn.
 */
package com.hm.cpu.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.hm.base.android.mob.AMApplication;
import com.hm.coolerx.CoolerApp;
import com.hm.cpu.presenter.CpuPresenter;

import java.util.List;

/**
 * The presenter's recent temperatures as a curve, redrawn every second while started.
 */
public class RealTimeCurveView extends View {

	private static final long FRAME_INTERVAL = 1000;
	/** The temperatures at the bottom and the top of the view, in °C. */
	private static final float MIN_TEMP = 20;
	/**
	 * Temperatures are not clamped to this range, so a value below 20 or above 60 maps past the
	 * bottom or top of the view.
	 */
	private static final float MAX_TEMP = 60;

	private final CpuPresenter presenter;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private double showTemp;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			List<Double> temps = presenter.getRecentTemps();
			if (!temps.isEmpty()) {
				showTemp = temps.get(temps.size() - 1);
			}
			invalidate();
			handler.postDelayed(this, FRAME_INTERVAL);
		}
	};

	public RealTimeCurveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reads the application's shared presenter, so the curve shows the history that
		// CpuManager's presenter collects.
		presenter = ((CoolerApp) AMApplication.getInstance()).getCpuManager().getCpuPresenter();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
		paint.setColor(Color.WHITE);
	}

	public void startCurve() {
		// Removing the frame first keeps repeated startCurve calls from stacking two redraw loops.
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	public void stopCurve() {
		handler.removeCallbacks(frame);
	}

	/** The latest temperature drawn, in °C; 0 before any. */
	public double getShowTemp() {
		return showTemp;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		List<Double> temps = presenter.getRecentTemps();
		// A line needs two points, so with 0 or 1 sample nothing is drawn.
		if (temps.size() < 2) {
			return;
		}
		path.reset();
		// Spreads the points over the whole width, e.g. 30 samples on a 290 px view are 290 / 29 =
		// 10 px apart.
		float step = getWidth() / (float) (temps.size() - 1);
		for (int i = 0; i < temps.size(); i++) {
			// Maps the temperature linearly with MAX_TEMP at the top and MIN_TEMP at the bottom.
			// For example, 40° on a 200 px view gives 200 * (1 - 20 / 40) = 100, the middle.
			float y = getHeight() * (1 - (temps.get(i).floatValue() - MIN_TEMP) / (MAX_TEMP - MIN_TEMP));
			if (i == 0) {
				path.moveTo(0, y);
			} else {
				path.lineTo(i * step, y);
			}
		}
		canvas.drawPath(path, paint);
	}
}

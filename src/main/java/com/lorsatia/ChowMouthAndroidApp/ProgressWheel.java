/*
 * Draws a percentage as a ring: a full rim, a bar arc that starts at the top and sweeps clockwise
 * in proportion to the value, and the value as centred text. Colours, stroke widths and text size
 * come from the ProgressWheel styleable attributes, with fallbacks when absent; both set methods
 * clamp the value to 0..100 and request a redraw.
 */
package com.lorsatia.ChowMouthAndroidApp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress from 0 to 100, drawn as an arc over a rim.
 */
public class ProgressWheel extends View {
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int progress = 0;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
		barPaint.setColor(a.getColor(R.styleable.ProgressWheel_barColor, 0xFFFF0000));
		barPaint.setStrokeWidth(a.getDimension(R.styleable.ProgressWheel_barWidth, 6));
		rimPaint.setColor(a.getColor(R.styleable.ProgressWheel_rimColor, 0xFF555555));
		rimPaint.setStrokeWidth(a.getDimension(R.styleable.ProgressWheel_rimWidth, 6));
		textPaint.setColor(a.getColor(R.styleable.ProgressWheel_textColor, 0xFFFFFFFF));
		textPaint.setTextSize(a.getDimension(R.styleable.ProgressWheel_textSize, 16));
		textPaint.setTextAlign(Paint.Align.CENTER);
		// recycle hands the TypedArray back to the system, so it must come after the last
		// attribute read.
		a.recycle();
		barPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStyle(Paint.Style.STROKE);
	}

	/** The download's cumulative percentage. */
	public void setProgress(int percent) {
		// Out-of-range input is clamped: 130 shows as 100 and -5 as 0.
		progress = Math.max(0, Math.min(100, percent));
		invalidate();
	}

	/** Callers pass the cumulative percentage, so the wheel shows it as it is. */
	public void incrementProgress(int percent) {
		setProgress(percent);
	}

	public int getProgress() {
		return progress;
	}

	public void stopSpinning() {
		clearAnimation();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Insetting by the wider stroke keeps both strokes, which are centred on the arc's path,
		// inside the view instead of clipped at its edges.
		float inset = Math.max(barPaint.getStrokeWidth(), rimPaint.getStrokeWidth());
		RectF bounds = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		// Starting at -90 degrees puts the arc's start at the top; 25 percent gives 25 * 360 /
		// 100f = 90 degrees, a quarter turn, and the float divisor keeps fractions such as 3.6
		// degrees for 1 percent.
		canvas.drawArc(bounds, -90, progress * 360 / 100f, false, barPaint);
		canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f, textPaint);
	}
}

/*
 * Draws a bar that fills from the bottom up in proportion to a download fraction and prints that
 * fraction as a whole percentage inside the filled part. bindDownloadInfo turns a DownloadInfo
 * into a fraction, and setProgress animates from the shown fraction to the new one over 400 ms.
 * Each animation frame writes progress and the fill top and requests a redraw. onSizeChanged sets
 * the drawing bounds from the size minus padding, and onDraw reads what those paths wrote.
 */
package com.meltemex.dergilik.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.DownloadInfo;

public class CustomPogressviewForDetail extends View {

	/**
	 * View where the top is based on the progress
	 */

	private Paint progressPaint;
	private Paint textPaint;

	/**
	 * Y coordinate of the fill's top edge; a value equal to bounds.bottom draws an empty bar.
	 */
	private float progressTop = 0f;
	/**
	 * Fraction currently shown, normally 0 to 1, and the start value of the next animation.
	 */
	private float progress = 0f;
	private final RectF bounds = new RectF();
	/**
	 * Only its height is used, for the fit test and the vertical centering of the label.
	 */
	private final Rect textBounds = new Rect();

	/**
	 * One animator is reused for every change, so each new target starts from the value the
	 * previous run reached.
	 */
	private final ValueAnimator animator = new ValueAnimator();

	public CustomPogressviewForDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public CustomPogressviewForDetail(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(attrs);
	}

	private void initView(AttributeSet attrs) {
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(getResources().getColor(R.color.progress_color));
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(24 * getResources().getDisplayMetrics().density); // Scale text size with screen density
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/BrandonText-Bold.otf"));
		// Measures the first two characters of the sample string.
		textPaint.getTextBounds("100", 0, 2, textBounds);
		setupAnimator();
	}

	private void setupAnimator() {
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float animatedValue = (float) animation.getAnimatedValue();
				// Example: a bar 200 high from 0 to 200 at fraction 0.25 gives a top of 200 - 50 =
				// 150.
				progressTop = bounds.bottom - (bounds.height() * animatedValue); // Calculate top based on progress
				progress = animatedValue;
				postInvalidateOnAnimation(); // Trigger redraw
			}
		});
	}

	private void animateToProgress(float targetProgress) {
		// Cancelling stops the running animation before new values are set, and the new run starts
		// from the fraction it had reached.
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}
		animator.setFloatValues(progress, targetProgress);
		animator.setDuration(400);
		animator.setInterpolator(new LinearInterpolator());
		animator.start();
	}

	public void bindDownloadInfo(DownloadInfo info) {
		// The float cast keeps the fraction: 30 of 120 gives 0.25.
		setProgress(info.getLastProgress() / (float) info.getTotalProgress());
		postInvalidateOnAnimation();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Draw progress bar
		canvas.drawRect(bounds.left, progressTop, bounds.right, bounds.bottom, progressPaint);

		// Height of the filled part of the bar
		float emptySpaceHeight = bounds.bottom - progressTop;

		// The label is skipped while the filled height is below the text height.
		if (emptySpaceHeight < textBounds.height()) {
			return; // Too small to fit the percentage text
		}

		// The baseline sits at the fill's midpoint plus half the text height; for top 150, bottom
		// 200 and text height 20 it is at 185. The fraction is truncated, so 0.257 shows %25.
		canvas.drawText("%" + (int) (progress * 100), bounds.centerX(), (progressTop + bounds.bottom + textBounds.height()) / 2f, textPaint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		bounds.left = getPaddingLeft();
		bounds.top = getPaddingTop();
		bounds.right = w - getPaddingRight();
		bounds.bottom = h - getPaddingBottom();
		// The fill is recomputed from the kept progress value for the new size.
		progressTop = bounds.bottom - (bounds.height() * progress); // Place progress top from the current progress
	}

	/**
	 * Every change goes through the animator rather than being applied at once.
	 */
	public void setProgress(float targetProgress) {
		animateToProgress(targetProgress);
	}

}

/*
 * Sizes an image view so that, when bounds adjustment is on and the parent fixes exactly one side,
 * the other side follows the drawable's intrinsic width-to-height ratio. setAdjustViewBounds
 * stores the flag here and forwards it, and onMeasure reads it. In every other case measuring is
 * left to ImageView. Whether the computed side is capped by the parent's offered size depends on a
 * walk up the ancestors.
 */
package com.meltemex.dergilik.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Image view that, when adjustViewBounds is enabled, sizes its non-exact dimension from the drawable's aspect ratio.
 */
public class AdjustableImageView extends ImageView {

	/**
	 * Mirrors the last value given to setAdjustViewBounds; it starts false, so the custom sizing
	 * stays off until that setter is called.
	 */
	boolean adjustViewBounds;

	public AdjustableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdjustableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Climbs the parent chain while each parent is a ViewGroup and returns true at the first one
	 * reporting shouldDelayChildPressedState; it returns false when the chain ends or reaches a
	 * non-ViewGroup parent.
	 */
	private boolean hasPressDelayingParent() {
		ViewParent parent = getParent();
		while (parent != null && parent instanceof ViewGroup) {
			if (((ViewGroup) parent).shouldDelayChildPressedState()) {
				return true;
			}
			parent = parent.getParent();
		}
		return false;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final Drawable d = getDrawable();
		if (d == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			if (adjustViewBounds) {
				int dw = d.getIntrinsicWidth();
				int dh = d.getIntrinsicHeight();

				final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
				final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
				final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
				final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
				// Example: height fixed at 300 and a 200x100 drawable give an ideal width of
				// 300*200/100 = 600, with integer division truncating.
				if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
					// Calculate ideal width
					int width = heightSize * dw / dh;
					// Under such an ancestor the ideal width is used as is; otherwise it is
					// limited to the width the parent offered.
					if (hasPressDelayingParent()) {
						setMeasuredDimension(width, heightSize);
					} else {
						setMeasuredDimension(Math.min(width, widthSize), Math.min(heightSize, heightSize));
					}
				} else if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
					// Calculate ideal height
					int height = widthSize * dh / dw;
					if (hasPressDelayingParent()) {
						setMeasuredDimension(widthSize, height);
					} else {
						setMeasuredDimension(Math.min(widthSize, widthSize), Math.min(height, heightSize));
					}
				} else {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				}
			} else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		}
	}

	@Override
	public void setAdjustViewBounds(boolean adjustViewBounds) {
		this.adjustViewBounds = adjustViewBounds;
		super.setAdjustViewBounds(adjustViewBounds);
	}
}

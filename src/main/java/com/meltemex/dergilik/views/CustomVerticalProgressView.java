/*
 * Draws a bottom-up download bar for a magazine row and, on each bus message, sets that row's
 * status icon, progress view and delete mask to match the stored download state. While attached
 * the view is registered on the main-thread bus. getMessage looks up the DownloadInfo for
 * magazineKey in the application-wide map and hands it, with magazine, holder and inDeleteMode, to
 * updateState, which picks one show or hide helper. showProgress turns the current and total
 * counts into a fraction for setProgress, whose animator moves only forward. getMessage does
 * nothing until magazineKey has been set.
 */
package com.meltemex.dergilik.views;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.DownloadManager;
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

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.DergilerimActivityDergilerimAdapter;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.services.DownloadCheckService;

import unnamed.DergilikLogger;
import com.meltemex.dergilik.otto.BusStation;
import com.squareup.otto.Subscribe;

public class CustomVerticalProgressView extends View {

	/**
	 * View where the top is based on the progress
	 */

	private Paint progressPaint;
	private Paint textPaint;

	private float progressTop = 0f;
	private float progress = 0f;
	private final RectF bounds = new RectF();
	private final Rect textBounds = new Rect();
	/**
	 * Row whose status icon, progress view and delete mask updateState changes.
	 */
	DergilerimActivityDergilerimAdapter.ViewHolder holder;

	private final ValueAnimator animator = new ValueAnimator();
	/**
	 * Key into the application's download-info map; getMessage returns early while it is null.
	 */
	String magazineKey;
	boolean inDeleteMode;
	Magazine magazine;
	public CustomVerticalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(attrs);
	}

	/**
	 * Used in delete mode for a magazine not marked for deletion: status icon, progress and mask
	 * are all hidden.
	 */
	private void showDeleteIcon(DergilerimActivityDergilerimAdapter.ViewHolder holder) {
		holder.ivStatus.setVisibility(GONE);
		holder.ivStatus.setImageResource(R.drawable.icon_delete);
		holder.progress.setVisibility(GONE);
		holder.tvDeleteMask.setVisibility(View.GONE);

	}

	/**
	 * Delete mode wins over any download state. Outside it, a successful download hides the
	 * progress only once lastProgress equals currentProgress and otherwise shows it; running or
	 * pending shows progress; paused or failed cancels the download and shows the download icon;
	 * no info shows the download icon. Any other status leaves the row as it was.
	 */
	private void updateState(Magazine magazine, Activity activity, DownloadInfo info, DergilerimActivityDergilerimAdapter.ViewHolder holder, boolean inDeleteMode) {
		if (inDeleteMode) {
			if (magazine.isDeleteMagazineBoolean()) {
				showDeleteMask(holder);
			} else {
				showDeleteIcon(holder);
			}
		} else {
			if (info != null) {
				if (info.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {

					if (info.getLastProgress() == info.getCurrentProgress()) {
						hideProgress(holder);
					} else {
						showProgress(holder, info);
					}
				} else if (info.getStatus() == DownloadManager.STATUS_RUNNING || info.getStatus() == DownloadManager.STATUS_PENDING) {
					showProgress(holder, info);
				}else if(info.getStatus()==DownloadManager.STATUS_PAUSED || info.getStatus() == DownloadManager.STATUS_FAILED) {

					// The magazine id, turned into a string, is the key handed to the download
					// service.
					cancelDownload(magazine.getMagazineId()+"");
					showDownloadIcon(holder);
				}

			} else {
				showDownloadIcon(holder);
			}
		}

	}
	private void initView(AttributeSet attrs) {

		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(getResources().getColor(R.color.progress_color));
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(24 * getResources().getDisplayMetrics().density); // Scale text size with screen density
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/BrandonText-Bold.otf"));
		textPaint.getTextBounds("100", 0, 2, textBounds);
		setupAnimator();
	}
	private DownloadInfo getDownloadInfo(){
		// Returns null when the map holds no entry for magazineKey.
		DownloadInfo info = ((DergilikApplication) getContext().getApplicationContext()).getDownloadInfoHashMap().get(magazineKey);
		return info;
	}
	private void setupAnimator() {
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float animatedValue = (float) animation.getAnimatedValue();
				progressTop = bounds.bottom - (bounds.height() * animatedValue); // Calculate top based on progress
				progress = animatedValue;
				postInvalidateOnAnimation(); // Trigger redraw
			}
		});
	}
	private void showDeleteMask(DergilerimActivityDergilerimAdapter.ViewHolder holder) {
		holder.ivStatus.setVisibility(GONE);
		holder.ivStatus.setImageResource(R.drawable.icon_delete);
		holder.progress.setVisibility(GONE);
		holder.tvDeleteMask.setVisibility(View.VISIBLE);
	}

	private void showDownloadIcon(DergilerimActivityDergilerimAdapter.ViewHolder holder) {

		holder.progress.setVisibility(GONE);
		holder.ivStatus.setVisibility(View.VISIBLE);
		holder.ivStatus.setImageResource(R.drawable.icon_download);
		holder.tvDeleteMask.setVisibility(View.GONE);
	}

	private void showProgress(DergilerimActivityDergilerimAdapter.ViewHolder holder, DownloadInfo info) {
		holder.progress.setVisibility(View.VISIBLE);

		holder.ivStatus.setVisibility(View.VISIBLE);
		holder.ivStatus.setImageResource(R.drawable.cancel_icon);
		holder.tvDeleteMask.setVisibility(View.GONE);
		// Example: 30 of 120 gives 0.25; the double cast keeps the fraction.
		double progress = ((double)info.getCurrentProgress() / info.getTotalProgress())*1.0d;
		setProgress((float) progress);

	}
	private void animateToProgress(float targetProgress) {
		// A running animation is always cancelled first; a new one starts only if the target is
		// above the shown fraction, or equal to it while below 1. Example: at 0.5 a target of 0.3
		// starts nothing, so the bar stays where the cancelled run stopped.
		if(animator.isRunning()){
			animator.cancel();
		}
		// Only animate forwards
		if(targetProgress > progress || (targetProgress < 1 && targetProgress >= progress)) {
			animator.setFloatValues(progress, targetProgress);
			animator.setDuration(400);
			animator.setInterpolator(new LinearInterpolator());
			animator.start();
		}
	}
	/**
	 * Hides all three row views and resets the row's own progress view to zero; this view's
	 * fraction is left unchanged.
	 */
	private void hideProgress(DergilerimActivityDergilerimAdapter.ViewHolder holder){
		holder.ivStatus.setVisibility(GONE);
		holder.tvDeleteMask.setVisibility(GONE);
		holder.progress.setVisibility(GONE);
		holder.progress.setProgress(0f);
	}
	/**
	 * The parameter hides the field, so the id passed in, not magazineKey, is what gets cancelled.
	 */
	public void cancelDownload(final String magazineKey) {
		DergilikLogger.logDebug(CustomVerticalProgressView.class,"Download cancel tiklandi");
		DownloadCheckService.cancelDownload(magazineKey);
	}
	/**
	 * Called by the bus for each posted String while registered; the text itself is not read and
	 * only triggers a refresh.
	 */
	@Subscribe
	public void getMessage(String s){
		if(magazineKey == null){ return;}
		if (getDownloadInfo() != null) {
			// The context is cast to Activity, so the view must be created with an Activity
			// context.
			updateState(this.magazine, (Activity) getContext(), getDownloadInfo(), holder, inDeleteMode);
		}
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registering here and unregistering on detach keeps bus messages limited to the time the
		// view is attached.
		BusStation.getMainThreadBus().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		BusStation.getMainThreadBus().unregister(this);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawRect(bounds.left, progressTop, bounds.right, bounds.bottom, progressPaint);
		float emptySpaceHeight = bounds.bottom - progressTop; // Height of the filled part of the bar
		// The label is skipped while the filled height is below the text height.
		if ( emptySpaceHeight < textBounds.height()) {
			return; // Too small to fit the percentage text
		}

		// The baseline is centered in the filled part, and the percentage is truncated to a whole
		// number after the sign.
		canvas.drawText("%" + (int) (progress * 100), bounds.centerX(), (progressTop + bounds.bottom + textBounds.height()) / 2f, textPaint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		bounds.left = getPaddingLeft();
		bounds.top = getPaddingTop();
		bounds.right = w - getPaddingRight();
		bounds.bottom = h - getPaddingBottom();
		// The fill is drawn empty after a resize while progress keeps its value, until the next
		// animation frame recomputes the top.
		progressTop = bounds.bottom; // Initialize progress top at bottom initially
	}

	public void setProgress(float targetProgress) {
		// Setting progress to 0 first lets the forward-only check pass (0 < 1 and 0 >= 0), so the
		// bar animates back to empty.
		if(targetProgress==0){
			progress= targetProgress;
		}
		animateToProgress(targetProgress);
	}

}

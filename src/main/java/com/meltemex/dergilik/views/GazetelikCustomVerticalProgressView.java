/*
 * Draws a bottom-up progress bar over a newspaper row, makes it visible for running or paused
 * downloads, and sets the row's status icon and queue layout from the stored download state.
 * bindDownload stores the row holder, map key, detail and completion callback and refreshes the
 * bar from lastProgress. After that, each String posted on the main-thread bus makes getMessage
 * read the DownloadInfo for downloadKey, animate to its current fraction, call updateState and set
 * this view's visibility by status. The view starts hidden, and on a successful download it may
 * call the callback and hides itself three seconds later.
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
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.fragments.NewspaperItemFragment;
import com.meltemex.dergilik.listeners.GazetelikDownloadListener;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.utils.DownloadQueueManager;

import com.meltemex.dergilik.otto.BusStation;
import com.squareup.otto.Subscribe;

public class GazetelikCustomVerticalProgressView extends View {

	/**
	 * View where the top is based on the progress
	 */

	private Paint progressPaint;
	private Paint textPaint;

	private float progressTop = 0f;
	private float progress = 0f;
	private final RectF bounds = new RectF();
	private final Rect textBounds = new Rect();


	private final ValueAnimator animator = new ValueAnimator();

	NewspaperItemFragment.ViewHolder itemHolder;
	/**
	 * Given the detail id once a successful download reaches 100 percent while lastProgress is
	 * below the total.
	 */
	CompleteCallback listener ;
	/**
	 * getMessage returns early while this is null, that is, before bindDownload.
	 */
	String downloadKey;
	NewspaperDetail detail;
	public GazetelikCustomVerticalProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public GazetelikCustomVerticalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(attrs);
	}

	private void updateState( NewspaperDetail detail, Activity activity, DownloadInfo info, NewspaperItemFragment.ViewHolder holder) {
		// A major issue is queued under its newspaper id alone, any other under newspaperId/id;
		// newspaper 12 with detail 34 gives "12/34".
		String queueId = detail.isMajor() ? detail.getNewspaperId()+"" : detail.getNewspaperId() + "/" + detail.getId();
		// The queue layout is shown, but the status checks below still run and may set the status
		// icon afterwards.
		if(DownloadQueueManager.getInstance().isQueued(queueId)){
			showQueuedIcon(holder);
		}
		// Successful hides the icon once lastProgress equals currentProgress and otherwise shows
		// the downloading icon; running shows it too; paused shows the cancel icon; pending hides
		// the icon; failed asks the activity, which must implement GazetelikDownloadListener, to
		// cancel by detail id; no info shows the download icon.
		if (info != null) {
			if (info.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {

				if (info.getLastProgress() == info.getCurrentProgress()) {
					hideCompletedIcon(holder);
				} else {
					showDownloadingIcon(holder);
				}
			} else if (info.getStatus() == DownloadManager.STATUS_RUNNING) {
				showDownloadingIcon(holder);
			} else if (info.getStatus() == DownloadManager.STATUS_PAUSED) {
				showCancelIcon(holder);
			}else if(info.getStatus() == DownloadManager.STATUS_PENDING){
				hideIcon(holder);

			}else if(info.getStatus() == DownloadManager.STATUS_FAILED) {
				((GazetelikDownloadListener)activity).cancelDownloadGazetelik(activity,detail.getId()+"");

			}

		} else {
			showDownloadIcon(holder);
		}
	}
	private void initView(AttributeSet attrs) {
		// Stays hidden until getMessage sees a running or paused download.
		setVisibility(GONE);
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
	private void showCancelIcon(NewspaperItemFragment.ViewHolder holder) {
		holder.statusIcon.setVisibility(View.VISIBLE);
		holder.statusIcon.setImageResource(R.drawable.cancel_icon);
	}
	/**
	 * Returns null when the map holds no entry for downloadKey.
	 */
	private DownloadInfo getDownloadInfo(){
		DownloadInfo info = ((DergilikApplication) getContext().getApplicationContext()).getDownloadInfoHashMap().get(downloadKey);
		return info;
	}
	private void hideIcon(NewspaperItemFragment.ViewHolder holder){
		holder.statusIcon.setVisibility(GONE);
	}
	private void showQueuedIcon(NewspaperItemFragment.ViewHolder holder) {
		
		holder.statusIcon.setVisibility(GONE);
		Log.e("GONE","status__queue");
		holder.queueLayout.setVisibility(View.VISIBLE);


	}
	private void showDownloadIcon(NewspaperItemFragment.ViewHolder holder) {

		Log.e("GONE","status_readyToDownload");
		holder.statusIcon.setVisibility(View.VISIBLE);
		holder.statusIcon.setImageResource(R.drawable.icon_download);

	}

	private void showDownloadingIcon(NewspaperItemFragment.ViewHolder holder) {
		holder.statusIcon.setVisibility(View.VISIBLE);
		holder.statusIcon.setImageResource(R.drawable.cancel_icon);

	}
	private void animateToProgress(float targetProgress) {
		// A running animation is cancelled so the new one starts from the fraction it had reached.
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}
		animator.setFloatValues(progress, targetProgress);
		animator.setDuration(400);
		animator.setInterpolator(new LinearInterpolator());
		animator.start();
	}
	private void hideCompletedIcon(NewspaperItemFragment.ViewHolder holder){
		holder.statusIcon.setVisibility(GONE);

	}

	@Subscribe
	public void getMessage(String s){
		if(downloadKey == null){ return;}
		DownloadInfo downloadInfo = getDownloadInfo();
		if (downloadInfo != null) {
			// Example: 45 of 60 gives 0.75.
			double percent = ((double) downloadInfo.getCurrentProgress() / downloadInfo.getTotalProgress())*1.0d;
			// Equal counts target exactly 1 instead of the computed quotient.
			if(downloadInfo.getCurrentProgress() == downloadInfo.getTotalProgress()){
				setProgress(1);
			}else {
				setProgress((float) percent);
			}
			// When lastProgress equals this fraction, no icon or visibility changes follow; the
			// bar animation above has already started.
			if(downloadInfo.getLastProgress()==percent){
				return;
			}
			
			// Truncated to whole percent, so 0.999 gives 99; only an exact fraction of 1.0 gives
			// 100.
			int percentageInt = (int) (percent * 100);
			// The context is cast to Activity, so the view must be created with an Activity
			// context.
			updateState( detail, (Activity) getContext(), downloadInfo, itemHolder);
			if(downloadInfo.getStatus()==DownloadManager.STATUS_RUNNING) {
				setVisibility(VISIBLE);

			}else if(downloadInfo.getStatus() == DownloadManager.STATUS_SUCCESSFUL){

				// complete fires only when the percent reaches 100 while lastProgress is below
				// the total; listener must be set by then.
				if(downloadInfo.getLastProgress()<downloadInfo.getTotalProgress() && percentageInt==100) {
					listener.complete(detail.getId());
				}
				// The Handler posts on the looper of the calling thread and hides the bar after
				// 3000 ms.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						setVisibility(GONE);
					}
				},3000);


			}else if(downloadInfo.getStatus() == DownloadManager.STATUS_PAUSED){
				setVisibility(VISIBLE);

			}else if(downloadInfo.getStatus()==DownloadManager.STATUS_FAILED || downloadInfo.getStatus() == DownloadManager.STATUS_PENDING) {
				// Failed or pending downloads hide the bar at once.
				setVisibility(GONE);
				Log.e("GONE","status_failed");
			}
		}

	}
	/**
	 * Lets the row's owner hear which detail id finished downloading.
	 */
	public interface CompleteCallback {
		public void complete(int id);
	}
	/**
	 * progress is set to lastProgress/total before animating, so the animation runs from that
	 * value to itself and the bar lands there without sweeping; 30 of 120 gives 0.25.
	 */
	public void refreshProgress(){
		if(getDownloadInfo() != null) {
			progress = getDownloadInfo().getLastProgress() / (float) getDownloadInfo().getTotalProgress();
			setProgress(progress);
			postInvalidateOnAnimation();
		}
	}

	/**
	 * Must run before bus messages have any effect, since getMessage needs downloadKey and uses
	 * the holder, detail and listener stored here.
	 */
	public void bindDownload(NewspaperItemFragment.ViewHolder holder, String key, NewspaperDetail detail, CompleteCallback listener){
		this.detail = detail;
		downloadKey = key;
		itemHolder = holder;
		this.listener = listener;
		refreshProgress();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.drawRect(bounds.left, progressTop, bounds.right, bounds.bottom, progressPaint);
		float emptySpaceHeight = bounds.bottom - progressTop;
		// The label is skipped while the filled height is below the text height.
		if (emptySpaceHeight < textBounds.height()) {
			return;
		}

		canvas.drawText("%" + (int) (progress * 100), bounds.centerX(), (progressTop + bounds.bottom + textBounds.height()) / 2f, textPaint); //Draw percentage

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
		animateToProgress(targetProgress);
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


}

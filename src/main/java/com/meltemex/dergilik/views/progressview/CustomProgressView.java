/*
 * Shows a download's progress as a coloured fill that rises from the bottom of the view, with a
 * percentage drawn inside it once the fill is tall enough. bind attaches the view to a download
 * key, an icon view and a label view, and sets the fill from the stored progress. While the view
 * is attached, every String posted on the main-thread bus makes getMessage re-read that key's
 * DownloadInfo and switch between the hidden, cancel and download states. All fill changes go
 * through setProgress and animateTo, and during an animation only the animator's listener moves
 * barTop.
 */
package com.meltemex.dergilik.views.progressview;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.services.DownloadCheckService;

import unnamed.DergilikLogger;
import com.meltemex.dergilik.otto.BusStation;
import com.squareup.otto.Subscribe;

public class CustomProgressView extends View {
    String downloadKey;
    /**
     * When true, updateFromInfo skips every state change, but bind still sets the fill.
     */
    boolean ignoreUpdates;
    /**
     * Issue id from bind, passed as a string to the download service when a download fails.
     */
    private int downloadId;
    /**
     * Y coordinate where the filled area starts: barRect.bottom for an empty bar and barRect.top
     * for a full one.
     */
    private float barTop = 0;
    /**
     * Fraction from 0 to 1 that the fill last reached. Only the animator and setProgress(0) write
     * it, so it lags behind the target while an animation runs.
     */
    private float progress = 0;
    private final RectF barRect = new RectF();
    private Paint progressPaint;
    /**
     * Height of the digit text, used both to hide the percentage in a short fill and to centre it
     * vertically.
     */
    private final Rect textBounds = new Rect();
    private Paint textPaint;
    private final ValueAnimator progressAnimator = new ValueAnimator();
    private ImageView iconView;
    private TextView labelView;

    public CustomProgressView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomProgressView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void updateFromInfo(Activity activity, DownloadInfo info, boolean ignoreUpdates) {
        if (!ignoreUpdates) {
            if (info != null) {
                // STATUS_SUCCESSFUL hides everything only when the last and current progress match;
                // otherwise the bar stays up with the cancel icon.
                if (info.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                    if (info.getLastProgress() == info.getCurrentProgress()) {
                        hideAll();
                    } else {
                        showCancelButton(info);
                    }
                } else if (info.getStatus() == DownloadManager.STATUS_RUNNING
                        || info.getStatus() == DownloadManager.STATUS_PENDING
                        || info.getStatus() == DownloadManager.STATUS_PAUSED) {
                    showCancelButton(info);
                } else if (info.getStatus() == DownloadManager.STATUS_FAILED) {
                    // STATUS_FAILED cancels the download by this view's issue id before
                    // offering a new download.
                    cancelDownload(downloadId + "");
                    showDownloadButton();
                }
            } else {
                // No stored info for the key means no download is known, so the download icon is
                // offered.
                showDownloadButton();
            }

        }
    }

    private void init() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(getResources().getColor(R.color.progress_color));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(24 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/BrandonText-Bold.otf");
        textPaint.setTypeface(font);
        textPaint.getTextBounds("100", 0, 2, textBounds);
        setupAnimator();
    }

    private void setupAnimator() {
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                final float value = (float) animation.getAnimatedValue();
                // Example: with a content area from 0 to 200 and value 0.25, barTop = 200 -
                // 200*0.25 = 150, so the bottom quarter is filled.
                barTop = barRect.bottom - barRect.height() * value;
                progress = value;
                postInvalidateOnAnimation();
            }
        });
    }

    private DownloadInfo getDownloadInfo() {
        // The key is looked up in the application-wide map on each call, so the result reflects
        // whatever was last stored there.
        return ((DergilikApplication) getContext().getApplicationContext()).getDownloadInfoHashMap().get(downloadKey);
    }

    private void animateTo(final float target) {
        // Cancelling leaves progress at the last animated value, which becomes the start of the
        // new animation.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }

        // Lower targets are ignored, so the fill never shrinks; from 0.6, a target of 0.4 does
        // nothing. An equal target below 1 still runs, which snaps barTop to the current progress,
        // and setProgress(0) relies on this to reset the bar.
        if (target > progress || (target < 1f && target >= progress)) {
            progressAnimator.setFloatValues(progress, target);
            progressAnimator.setDuration(400);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.start();
        }
    }

    public void cancelDownload(String downloadId) {
        DergilikLogger.logDebug(CustomProgressView.class, "Download cancel tiklandi");
        DownloadCheckService.cancelDownload(downloadId);
    }

    @Subscribe
    public void getMessage(String message) {
        // downloadKey is set only in bind, which also sets iconView and labelView, so this check
        // keeps the show methods from touching null views before binding.
        if (downloadKey == null) {
            return;
        }
        if (getDownloadInfo() != null) {
            // The message text is not read, so any String post triggers a refresh. The cast
            // requires the view's context to be an Activity.
            updateFromInfo((Activity) getContext(), getDownloadInfo(), ignoreUpdates);
        }
    }

    public void showDownloadButton() {
        // The bar is hidden and the icon switches to the download image, so the icon serves as the
        // download button.
        setVisibility(GONE);
        iconView.setVisibility(VISIBLE);
        iconView.setImageResource(R.drawable.icon_download);
        labelView.setVisibility(GONE);
    }

    public void bind(final String key, ImageView iconView, final TextView labelView, final boolean ignoreTimeCheck, int issueId, boolean ignoreUpdates) {
        downloadKey = key;
        this.iconView = iconView;
        this.labelView = labelView;
        downloadId = issueId;
        this.ignoreUpdates = ignoreUpdates;
        if (getDownloadInfo() != null) {
            // Float division, so 30 of 120 gives 0.25. Because progress is assigned before
            // setProgress, the animator runs from 0.25 to itself and the bar jumps straight to
            // that height without sweeping.
            progress = (float) getDownloadInfo().getLastProgress() / getDownloadInfo().getTotalProgress();
            setProgress(progress);
            postInvalidateOnAnimation();
        } else {
            setProgress(0.0f);
        }
    }

    public void showCancelButton(DownloadInfo info) {
        setVisibility(VISIBLE);
        iconView.setVisibility(VISIBLE);
        iconView.setImageResource(R.drawable.cancel_icon);
        labelView.setVisibility(GONE);
        // Example: 50 of 200 gives 0.25. A value below the current fill is ignored by animateTo.
        setProgress((float) ((double) info.getCurrentProgress() / info.getTotalProgress()));
    }

    public void hideAll() {
        iconView.setVisibility(GONE);
        labelView.setVisibility(GONE);
        setVisibility(GONE);
        // Resets the fill so that a later rebind starts from empty.
        setProgress(0f);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(barRect.left, barTop, barRect.right, barRect.bottom, progressPaint);
        // Skips the label when the filled height is shorter than the text.
        if ((barRect.bottom - barTop) < textBounds.height()) {
            return;
        }
        // Placing the baseline at the middle of the fill plus half the text height centres the
        // digits vertically. A progress of 0.427 is drawn as %42, truncated rather than rounded.
        canvas.drawText("%" + (int) (progress * 100), barRect.centerX(), (barTop + barRect.bottom + textBounds.height()) / 2f, textPaint);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        barRect.left = getPaddingLeft();
        barRect.top = getPaddingTop();
        barRect.right = w - getPaddingRight();
        barRect.bottom = h - getPaddingBottom();
        // A resize draws the fill as empty even when progress is nonzero, until the next animation
        // rebuilds barTop from progress.
        barTop = barRect.bottom;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach limits getMessage calls to the time the
        // view is attached.
        BusStation.getMainThreadBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        BusStation.getMainThreadBus().unregister(this);
        super.onDetachedFromWindow();
    }

    public void setProgress(final float progress) {
        // Only a zero target overwrites progress directly, which lets animateTo accept what would
        // otherwise be a lower value.
        if (progress == 0)
            this.progress = progress;
        animateTo(progress);
    }
}

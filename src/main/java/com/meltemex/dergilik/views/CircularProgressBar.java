/*
 * Draws the whole button in onDraw from one state field and a progress value, scaled to the
 * smaller padded side. The four public setters all go through applyState, so one state is active
 * at a time, and turning a state off only acts when it is the current one, falling back to
 * not-downloaded. A setProgress value only shows while the downloading state is drawn, and the
 * loading state keeps itself spinning by asking for another frame on every draw.
 */
package com.meltemex.dergilik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Round download button. It shows one of four states: not downloaded (an arrow), loading (a
 * spinning arc while the download is queued), downloading (a ring filling with the progress and a
 * stop square) and downloaded (a filled circle with a tick).
 */
public class CircularProgressBar extends View {

    /**
     * State codes for the switch in onDraw; a value outside these falls into the default branch
     * and draws the arrow.
     */
    private static final int STATE_NOT_DOWNLOADED = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_DOWNLOADING = 2;
    private static final int STATE_DOWNLOADED = 3;

    /** One full turn of the loading arc, in ms. */
    private static final long SPIN_PERIOD_MS = 1000;

    /**
     * Paints are configured once in the constructor; their stroke widths are reset on each draw to
     * match the current size.
     */
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint accentStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint accentFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private final Path path = new Path();

    private int state = STATE_NOT_DOWNLOADED;
    /** Download progress in percent, 0..100. */
    private float progress;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int accent = resolveAccentColor(context);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.LTGRAY);
        accentStrokePaint.setStyle(Paint.Style.STROKE);
        accentStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        accentStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        accentStrokePaint.setColor(accent);
        accentFillPaint.setStyle(Paint.Style.FILL);
        accentFillPaint.setColor(accent);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        tickPaint.setColor(Color.WHITE);
    }

    private static int resolveAccentColor(Context context) {
        TypedValue value = new TypedValue();
        // The theme's colorAccent is used only when it resolves to a plain color integer; a
        // missing attribute or any non-color value gives dark gray.
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return Color.DKGRAY;
    }

    /**
     * True while the downloaded state is shown.
     */
    public boolean getDownloaded() {
        return state == STATE_DOWNLOADED;
    }

    /**
     * true shows the downloaded state; false leaves it for the not-downloaded state.
     */
    public void setDownloaded(boolean downloaded) {
        applyState(STATE_DOWNLOADED, downloaded);
    }

    /**
     * true shows the not-downloaded state with its arrow.
     */
    public void setNotDownloaded(boolean notDownloaded) {
        applyState(STATE_NOT_DOWNLOADED, notDownloaded);
    }

    /**
     * true shows the progress ring; see {@link #setProgress(float)}.
     */
    public void setDownloading(boolean downloading) {
        applyState(STATE_DOWNLOADING, downloading);
    }

    /**
     * true shows the spinning arc of a queued download.
     */
    public void setLoading(boolean loading) {
        applyState(STATE_LOADING, loading);
    }

    /**
     * Sets the download progress in percent (0..100) shown by the downloading state.
     */
    public void setProgress(float progress) {
        // Clamped so the drawn sweep stays between 0 and 360 degrees; e.g. 130 becomes 100 and -5
        // becomes 0.
        this.progress = Math.max(0f, Math.min(progress, 100f));
        invalidate();
    }

    /**
     * Entering any state but downloading resets progress to 0, so a value set just before
     * setDownloading(true) survives. Turning a state off does nothing unless it is current, e.g.
     * setLoading(false) while downloading leaves the ring in place.
     */
    private void applyState(int newState, boolean on) {
        if (on) {
            if (newState != STATE_DOWNLOADING) {
                progress = 0f;
            }
            state = newState;
        } else if (state == newState) {
            state = STATE_NOT_DOWNLOADED;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted size is 32 dp plus padding; at density 2.0 the content is 64 px, and resolveSize
        // lets an exact or smaller parent limit win.
        int size = Math.round(32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // Stroke is 8% of the size but at least 2 px, and the radius loses half a stroke so the
        // ring's outer edge meets the bounds: size 64 gives stroke 5.12 and radius 29.44.
        float stroke = Math.max(2f, size * 0.08f);
        float radius = (size - stroke) / 2f;
        trackPaint.setStrokeWidth(stroke);
        accentStrokePaint.setStrokeWidth(stroke);
        tickPaint.setStrokeWidth(stroke);
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        switch (state) {
            case STATE_DOWNLOADED:
                // The filled disc uses the full half-size rather than radius, since a fill has no
                // stroke overhang to allow for.
                canvas.drawCircle(cx, cy, size / 2f, accentFillPaint);
                path.reset();
                // Tick corners scale with the radius, so the mark keeps its shape at any view
                // size.
                path.moveTo(cx - radius * 0.45f, cy + radius * 0.02f);
                path.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
                path.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
                canvas.drawPath(path, tickPaint);
                break;
            case STATE_DOWNLOADING:
                canvas.drawCircle(cx, cy, radius, trackPaint);
                // Sweep starts at the top (-90 degrees) and runs clockwise; progress 25 gives a
                // 90-degree quarter ring.
                canvas.drawArc(ringRect, -90f, 360f * progress / 100f, false, accentStrokePaint);
                float half = radius * 0.3f;
                canvas.drawRect(cx - half, cy - half, cx + half, cy + half, accentFillPaint);
                break;
            case STATE_LOADING:
                canvas.drawCircle(cx, cy, radius, trackPaint);
                // Start angle comes from the clock, one full turn per SPIN_PERIOD_MS; uptime
                // ending in 250 ms gives 90, so after the -90 shift the quarter arc runs from 0 to
                // 90 degrees.
                float start = 360f * (SystemClock.uptimeMillis() % SPIN_PERIOD_MS) / SPIN_PERIOD_MS;
                canvas.drawArc(ringRect, start - 90f, 90f, false, accentStrokePaint);
                // Asking for the next frame here keeps the spin going only while this state is
                // drawn; the other branches request no frames, so leaving the state stops it.
                postInvalidateOnAnimation();
                break;
            default:
                // Arrow: a vertical shaft plus two strokes meeting at its lower end.
                canvas.drawCircle(cx, cy, radius, trackPaint);
                path.reset();
                path.moveTo(cx, cy - radius * 0.5f);
                path.lineTo(cx, cy + radius * 0.45f);
                path.moveTo(cx - radius * 0.35f, cy + radius * 0.1f);
                path.lineTo(cx, cy + radius * 0.45f);
                path.lineTo(cx + radius * 0.35f, cy + radius * 0.1f);
                canvas.drawPath(path, accentStrokePaint);
                break;
        }
    }
}

/*
 * One pager item that draws one or two pages fitted and centred, each over a white rect. Bitmaps
 * load asynchronously at the fitted size, capped at 2048 px a side, and are not reloaded on zoom.
 * Zoom runs from 1 to 4 around the pinch focus or double-tap point; a double tap goes to 2.5, or
 * back to 1 when already zoomed. Pan is clamped so narrow content stays centred and wide content
 * leaves no gap at an edge. bind and size changes reset zoom and pan and restart the loads, and
 * unbind disposes them. Taps and finished zooms go to the Host, and a second finger or any zoom
 * stops the parent pager from intercepting.
 */
package com.pspdfkit.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.pspdfkit.utils.Size;

import io.reactivex.disposables.Disposable;
import unnamed.y80;

/**
 * Stand-in for the PDF SDK (not served by any registry), viewer part: one pager item, showing one page or
 * two side by side, fitted into the view and centred. Pinch or double tap zooms, a drag pans the
 * zoomed pages, a single tap is passed to the host.
 */
final class SpreadView extends View {

    interface Host {
        void onPageTapped();

        void onPageZoomed(float zoom);
    }

    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2.5f;
    private static final int MAX_BITMAP_SIDE = 2048;

    private final Host host;
    private final Paint paper = new Paint();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    private y80 document;
    private PageBitmaps bitmaps;
    private int[] pages = new int[0];
    private RectF[] base = new RectF[0];
    private final Bitmap[] shown = new Bitmap[2];
    private final Disposable[] loads = new Disposable[2];
    private float zoom = 1f;
    private float tx;
    private float ty;

    SpreadView(Context context, Host host) {
        super(context);
        this.host = host;
        paper.setColor(Color.WHITE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomAround(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                SpreadView.this.host.onPageZoomed(zoom);
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                SpreadView.this.host.onPageTapped();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomAround(zoom > 1f ? 1f : DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                SpreadView.this.host.onPageZoomed(zoom);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (zoom <= 1f) {
                    return false;
                }
                tx -= dx;
                ty -= dy;
                clampTranslation();
                invalidate();
                return true;
            }
        });
    }

    void bind(y80 document, PageBitmaps bitmaps, int[] pages) {
        unbind();
        this.document = document;
        this.bitmaps = bitmaps;
        this.pages = pages;
        zoom = 1f;
        tx = 0f;
        ty = 0f;
        layoutPages();
        invalidate();
    }

    void unbind() {
        for (int i = 0; i < loads.length; i++) {
            if (loads[i] != null) {
                loads[i].dispose();
                loads[i] = null;
            }
            shown[i] = null;
        }
        document = null;
        pages = new int[0];
        base = new RectF[0];
    }

    boolean showsPage(int pageIndex) {
        for (int page : pages) {
            if (page == pageIndex) {
                return true;
            }
        }
        return false;
    }

    /** The page as drawn now (zoom and pan included), in this view's coordinates; null if not here. */
    RectF pageRect(int pageIndex) {
        for (int i = 0; i < pages.length && i < base.length; i++) {
            if (pages[i] == pageIndex) {
                RectF r = base[i];
                return new RectF(r.left * zoom + tx, r.top * zoom + ty, r.right * zoom + tx, r.bottom * zoom + ty);
            }
        }
        return null;
    }

    /**
     * Rects of the pages fitted together into width x height and centred; two pages are brought to
     * the same height and put side by side.
     */
    static RectF[] fit(Size[] sizes, int width, int height) {
        RectF[] rects = new RectF[sizes.length];
        if (sizes.length == 0 || width <= 0 || height <= 0) {
            return new RectF[0];
        }
        float spreadHeight = 0f;
        for (Size size : sizes) {
            spreadHeight = Math.max(spreadHeight, size.height);
        }
        float spreadWidth = 0f;
        for (Size size : sizes) {
            spreadWidth += size.width * spreadHeight / size.height;
        }
        float scale = Math.min(width / spreadWidth, height / spreadHeight);
        float x = (width - spreadWidth * scale) / 2f;
        float top = (height - spreadHeight * scale) / 2f;
        for (int i = 0; i < sizes.length; i++) {
            float w = sizes[i].width * spreadHeight / sizes[i].height * scale;
            rects[i] = new RectF(x, top, x + w, top + spreadHeight * scale);
            x += w;
        }
        return rects;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        zoom = 1f;
        tx = 0f;
        ty = 0f;
        layoutPages();
    }

    private void layoutPages() {
        if (document == null) {
            return;
        }
        Size[] sizes = new Size[pages.length];
        for (int i = 0; i < pages.length; i++) {
            sizes[i] = document.getPageSize(pages[i]);
        }
        base = fit(sizes, getWidth(), getHeight());
        for (int i = 0; i < base.length; i++) {
            if (loads[i] != null) {
                loads[i].dispose();
            }
            shown[i] = null;
            float w = base[i].width();
            float h = base[i].height();
            float shrink = Math.min(1f, MAX_BITMAP_SIDE / Math.max(w, h));
            final int slot = i;
            loads[i] = bitmaps.load(getContext(), document, pages[i],
                    Math.max(1, Math.round(w * shrink)), Math.max(1, Math.round(h * shrink)),
                    bitmap -> {
                        shown[slot] = bitmap;
                        invalidate();
                    });
        }
    }

    private void zoomAround(float newZoom, float focusX, float focusY) {
        newZoom = Math.max(1f, Math.min(MAX_ZOOM, newZoom));
        // Keeps the content point under the focus in place.
        tx = focusX - (focusX - tx) * newZoom / zoom;
        ty = focusY - (focusY - ty) * newZoom / zoom;
        zoom = newZoom;
        clampTranslation();
        invalidate();
    }

    private void clampTranslation() {
        if (base.length == 0) {
            tx = 0f;
            ty = 0f;
            return;
        }
        RectF content = new RectF(base[0]);
        for (RectF r : base) {
            content.union(r);
        }
        tx = clamp(tx, content.left, content.right, getWidth());
        ty = clamp(ty, content.top, content.bottom, getHeight());
    }

    /** Content narrower than the view stays centred; wider content may not leave a gap at an edge. */
    private float clamp(float t, float start, float end, int viewSize) {
        float scaledStart = start * zoom;
        float scaledEnd = end * zoom;
        if (scaledEnd - scaledStart <= viewSize) {
            return (viewSize - scaledStart - scaledEnd) / 2f;
        }
        return Math.max(viewSize - scaledEnd, Math.min(-scaledStart, t));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Two fingers, or a zoomed page, keep the pager from taking the gesture as a page swipe.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN || zoom > 1f) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(tx, ty);
        canvas.scale(zoom, zoom);
        for (int i = 0; i < base.length; i++) {
            canvas.drawRect(base[i], paper);
            if (shown[i] != null) {
                canvas.drawBitmap(shown[i], null, base[i], bitmapPaint);
            }
        }
        canvas.restore();
    }
}

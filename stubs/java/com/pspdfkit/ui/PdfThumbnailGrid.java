/*
 * A labelled grid of page thumbnails with at least two columns, hidden until show. A tapped page
 * is shown and the grid hides. Listeners hear of show and hide only when visibility changes.
 * Columns and cell width are recomputed on each size change.
 */
package com.pspdfkit.ui;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.jc0;
import unnamed.y80;

/**
 * Stand-in for the PDF SDK (not served by any registry): the grid of all pages over the document in
 * a PdfActivity, opened from the toolbar; a tapped page is shown and the grid closes.
 */
public class PdfThumbnailGrid extends RecyclerView {

    private final GridLayoutManager layoutManager;
    private final List<jc0> listeners = new ArrayList<>();
    private ThumbnailAdapter adapter;
    private int current;

    public PdfThumbnailGrid(Context context) {
        super(context);
        layoutManager = new GridLayoutManager(context, 2);
        setLayoutManager(layoutManager);
        setBackgroundColor(Color.rgb(0x30, 0x30, 0x30));
        setVisibility(GONE);
    }

    public void addOnVisibilityChangedListener(jc0 listener) {
        listeners.add(listener);
    }

    public boolean isDisplayed() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        if (isDisplayed()) {
            return;
        }
        setVisibility(VISIBLE);
        scrollToPosition(current);
        for (jc0 listener : new ArrayList<>(listeners)) {
            listener.onShow(this);
        }
    }

    public void hide() {
        if (!isDisplayed()) {
            return;
        }
        setVisibility(GONE);
        for (jc0 listener : new ArrayList<>(listeners)) {
            listener.onHide(this);
        }
    }

    void bind(PdfActivity activity, y80 document, PageBitmaps bitmaps, int current) {
        this.current = current;
        if (document == null) {
            adapter = null;
            setAdapter(null);
            return;
        }
        adapter = new ThumbnailAdapter(document, bitmaps, true, cellWidth(getWidth()), current, page -> {
            activity.setPageIndex(page);
            hide();
        });
        setAdapter(adapter);
    }

    void setCurrentPage(int pageIndex) {
        current = pageIndex;
        if (adapter != null) {
            adapter.setCurrent(pageIndex);
        }
    }

    /** About 120 dp per column, at least two. */
    private int cellWidth(int width) {
        float density = getResources().getDisplayMetrics().density;
        int usable = width > 0 ? width - getPaddingLeft() - getPaddingRight()
                : getResources().getDisplayMetrics().widthPixels;
        int spans = Math.max(2, (int) (usable / (120 * density)));
        layoutManager.setSpanCount(spans);
        return Math.max(1, usable / spans - Math.round(8 * density));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = cellWidth(w);
        if (adapter != null) {
            adapter.setThumbnailSize(size);
        }
    }
}

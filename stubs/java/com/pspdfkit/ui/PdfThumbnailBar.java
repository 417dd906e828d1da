package com.pspdfkit.ui;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.y80;

/**
 * Stand-in for the PDF SDK (not served by any registry): the strip of page thumbnails at the
 * bottom of a PdfActivity; it scrolls, marks the current page and goes to a tapped page.
 */
public class PdfThumbnailBar extends RecyclerView {

    private ThumbnailAdapter adapter;

    public PdfThumbnailBar(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        setBackgroundColor(Color.argb(0xCC, 0x20, 0x20, 0x20));
    }

    void bind(PdfActivity activity, y80 document, PageBitmaps bitmaps, int current) {
        if (document == null) {
            adapter = null;
            setAdapter(null);
            return;
        }
        int thumbnailHeight = Math.round(48 * getResources().getDisplayMetrics().density);
        adapter = new ThumbnailAdapter(document, bitmaps, false, thumbnailHeight, current, activity::setPageIndex);
        setAdapter(adapter);
        scrollToPosition(current);
    }

    void setCurrentPage(int pageIndex) {
        if (adapter != null) {
            adapter.setCurrent(pageIndex);
            smoothScrollToPosition(pageIndex);
        }
    }
}

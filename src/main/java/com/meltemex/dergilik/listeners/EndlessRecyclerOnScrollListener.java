package com.meltemex.dergilik.listeners;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Asks for the next page when a downward scroll comes within a few rows of the end of the list.
 * Pages are numbered from 1 (the page the host loads itself), so the first call is
 * onLoadMore(2). After a call nothing more is asked until the list has grown; a list that shrinks
 * (e.g. cleared for a new search) starts over at page 1.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /** Rows left below the last visible item when the next page is asked for. */
    private static final int VISIBLE_THRESHOLD_ROWS = 2;

    private final LinearLayoutManager layoutManager;
    /** When given, its size counts the loaded items instead of the adapter's item count. */
    private final List<?> items;

    private int previousTotal;
    private boolean loading = true;
    private int currentPage = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this(null, null, layoutManager);
    }

    /**
     * The context is not needed by the listener; items is the list the adapter shows.
     */
    public EndlessRecyclerOnScrollListener(Context context, List<?> items, LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.items = items;
    }

    /**
     * Called with the number of the page to load next.
     */
    public abstract void onLoadMore(int current_page);

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0) {
            return;
        }
        int totalItemCount = items != null ? items.size() : layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        if (totalItemCount < previousTotal) {
            // The list was emptied or replaced: paging starts again from the first page.
            previousTotal = totalItemCount;
            currentPage = 1;
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        int threshold = VISIBLE_THRESHOLD_ROWS;
        if (layoutManager instanceof GridLayoutManager) {
            threshold *= ((GridLayoutManager) layoutManager).getSpanCount();
        }
        if (!loading && totalItemCount > 0 && lastVisibleItem + threshold >= totalItemCount - 1) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage);
        }
    }
}

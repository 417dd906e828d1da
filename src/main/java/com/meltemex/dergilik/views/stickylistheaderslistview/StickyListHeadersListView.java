/*
 * Wraps a ListView in a FrameLayout and lays a separate header view over it. An inner adapter
 * wraps each row in a vertical layout that puts the group header above the row when that row
 * starts a group, that is, when its header id differs from the previous row's. On each scroll
 * callback, and after a data change or an adapter swap, the pinned header is replaced when the top
 * row's group changes. It is then shifted up by how far the next group's first row has reached
 * into it. The pinned header is added after the list, so the frame draws it on top.
 */
package com.meltemex.dergilik.views.stickylistheaderslistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * List whose rows are grouped by {@link StickyListHeadersAdapter#getHeaderId(int)}. The first row
 * of each group carries the group's header view above it, and the header of the group at the top
 * stays pinned over the list until the next group's header pushes it up.
 */
public class StickyListHeadersListView extends FrameLayout {

    private final ListView list;
    private StickyListHeadersAdapter adapter;
    private View stickyHeader;
    /**
     * This is the header id of the group whose header is pinned, and it only has meaning while
     * stickyHeader is non-null.
     */
    private long stickyHeaderId;

    /**
     * Any change to the sticky adapter's data drops the pinned header, because the group at the
     * top may now differ, and builds it again.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetStickyHeader();
        }

        @Override
        public void onInvalidated() {
            resetStickyHeader();
        }
    };

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context);
        // With no divider, each row's top sits directly under the previous row's bottom.
        list.setDivider(null);
        list.setDividerHeight(0);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Each scroll step recomputes the pinned header from the first visible row.
                updateStickyHeader(firstVisibleItem);
            }
        });
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        // Unregistering from the old adapter first stops its later changes from resetting this
        // view's header.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        // The reset runs before the null check, so switching to no adapter also drops the pinned
        // header.
        resetStickyHeader();
        if (adapter == null) {
            list.setAdapter(null);
            return;
        }
        adapter.registerDataSetObserver(dataObserver);
        // The wrapper forwards observer registration to the sticky adapter, so both the list and
        // dataObserver watch the same adapter.
        list.setAdapter(new HeaderWrappingAdapter(adapter));
    }

    /**
     * Touches land on the inner list, so the listener is set there.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        list.setOnTouchListener(listener);
    }

    private void resetStickyHeader() {
        if (stickyHeader != null) {
            removeView(stickyHeader);
            stickyHeader = null;
        }
        // The rebuild is posted to a later main-thread turn instead of running inside the caller.
        post(() -> updateStickyHeader(list.getFirstVisiblePosition()));
    }

    private boolean startsGroup(int position) {
        // A row starts a group at position 0, or when its header id differs from the row before.
        // For example, header ids 5, 5, 7 give group starts at positions 0 and 2. This needs a
        // non-null adapter.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    private void updateStickyHeader(int firstVisiblePosition) {
        // With no adapter, empty data or a position outside the data, the pinned header is hidden
        // rather than removed, so it can be shown again without being rebuilt.
        if (adapter == null || adapter.getCount() == 0 || firstVisiblePosition < 0
                || firstVisiblePosition >= adapter.getCount()) {
            if (stickyHeader != null) {
                stickyHeader.setVisibility(GONE);
            }
            return;
        }
        long headerId = adapter.getHeaderId(firstVisiblePosition);
        // The adapter is asked for a header only when none exists or the top group changed; the
        // current header is passed in as the view to reuse.
        if (stickyHeader == null || headerId != stickyHeaderId) {
            View header = adapter.getHeaderView(firstVisiblePosition, stickyHeader, this);
            // If the adapter returned the passed view, it is already a child of this frame, so
            // only a different view replaces the old one.
            if (header != stickyHeader) {
                if (stickyHeader != null) {
                    removeView(stickyHeader);
                }
                stickyHeader = header;
                // The header spans the frame's full width, keeps its own height and, as the last
                // child, is drawn over the list.
                addView(stickyHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            stickyHeaderId = headerId;
        }
        stickyHeader.setVisibility(VISIBLE);

        // The next group's first row pushes the pinned header up as it reaches it.
        int offset = 0;
        int headerHeight = stickyHeader.getHeight();
        // The loop starts at child 1 because child 0 is the top row, whose group is pinned. Child
        // i is at position firstVisiblePosition + i, and the loop stops at the first visible row
        // that starts a new group.
        for (int i = 1; i < list.getChildCount(); i++) {
            int position = firstVisiblePosition + i;
            if (position < adapter.getCount() && startsGroup(position)) {
                int top = list.getChildAt(i).getTop();
                // For example, with a header 48px tall and the next group's row top at 30px, the
                // offset is -18, which moves the header up 18px. At a top of 48px or more, the
                // offset stays 0.
                if (top < headerHeight) {
                    offset = top - headerHeight;
                }
                break;
            }
        }
        // The offset is set on every call, so it returns to 0 once no group start lies within the
        // header's height.
        stickyHeader.setTranslationY(offset);
    }

    /**
     * Row holding the header view (for the first row of a group) above the adapter's own view.
     */
    private static final class HeaderRow extends LinearLayout {
        /**
         * This is the last header view placed in this row. It is kept even when the row shows
         * none, so it can be passed back to the adapter for reuse.
         */
        View header;
        /**
         * This is the adapter's own row view, handed back as the view to reuse when the row is
         * recycled.
         */
        View item;

        HeaderRow(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void set(View header, View item) {
            if (header != null) {
                this.header = header;
            }
            this.item = item;
            // A plain row has one child; a group-starting row has two, with the header above the
            // item.
            int expected = header != null ? 2 : 1;
            // Children are rebuilt only when they differ from the wanted ones, so a recycled row
            // that already holds the same views is left alone.
            if (getChildCount() != expected || getChildAt(expected - 1) != item
                    || (header != null && getChildAt(0) != header)) {
                // An unused header is only detached; it is kept for reuse by a later group's row.
                removeAllViews();
                if (header != null) {
                    addView(header);
                }
                addView(item);
            }
        }
    }

    /**
     * Passes the sticky adapter through to the list and puts headers into the first row of each
     * group.
     */
    private final class HeaderWrappingAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter delegate;

        HeaderWrappingAdapter(StickyListHeadersAdapter delegate) {
            this.delegate = delegate;
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return delegate.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return delegate.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return delegate.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return delegate.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return delegate.isEnabled(position);
        }

        @Override
        public boolean isEmpty() {
            return delegate.isEmpty();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // The list registers its observer straight on the sticky adapter, so that adapter's
            // change notifications reach the list.
            delegate.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            delegate.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view passed in here is a HeaderRow made by this method; a null or other
            // view gets a new row.
            HeaderRow row = convertView instanceof HeaderRow ? (HeaderRow) convertView : new HeaderRow(getContext());
            // The row's previous item and header are passed back as views to reuse, with the row
            // as parent.
            View item = delegate.getView(position, row.item, row);
            View header = null;
            if (startsGroup(position)) {
                // Only group-starting rows get a header. Other rows pass null to set, which shows
                // just the item and keeps the old header for later reuse.
                header = delegate.getHeaderView(position, row.header, row);
            }
            row.set(header, item);
            return row;
        }
    }
}

/*
 * Shows a document as a horizontal RecyclerView pager that snaps one item at a time. Each item is
 * a SpreadView holding one page, or in DOUBLE mode the cover alone and then pairs: page 0, then
 * pages 1 and 2, then 3 and 4, so spreadOf(4) = 2. show stores the document but only sets the
 * adapter once the view exists, and onViewCreated then reports the view to the host PdfActivity.
 * The view projection turns a rect in pager pixels into PDF points counted up from the page
 * bottom. It uses the page's drawn rect, or its fitted place if the page is off screen.
 */
package com.pspdfkit.ui;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.utils.Size;

import unnamed.rc0;
import unnamed.w70;
import unnamed.y80;

/**
 * Stand-in for the PDF SDK (not served by any registry): the document view inside a PdfActivity, a
 * horizontal pager of pages (or two-page spreads: the cover alone, then pairs) that snaps one at a
 * time.
 */
public class PdfFragment extends Fragment implements SpreadView.Host {

    private RecyclerView pager;
    private LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private y80 document;
    private PageBitmaps bitmaps;
    private w70 layoutMode = w70.SINGLE;
    private boolean interactionEnabled = true;

    private final rc0 viewProjection = (rect, pageIndex) -> {
        RectF page = shownPageRect(pageIndex);
        if (page == null) {
            return;
        }
        Size size = document.getPageSize(pageIndex);
        float scale = page.width() / size.width;
        if (!(scale > 0f)) {
            return;
        }
        // PDF points have their origin at the bottom left of the page, y upwards.
        rect.left = (rect.left - page.left) / scale;
        rect.right = (rect.right - page.left) / scale;
        rect.top = size.height - (rect.top - page.top) / scale;
        rect.bottom = size.height - (rect.bottom - page.top) / scale;
    };

    public rc0 getViewProjection() {
        return viewProjection;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pager = new RecyclerView(inflater.getContext());
        layoutManager = new LinearLayoutManager(inflater.getContext(), RecyclerView.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                View settled = snapHelper.findSnapView(layoutManager);
                if (settled != null && document != null) {
                    host().spreadSettled(layoutManager.getPosition(settled));
                }
            }
        });
        pager.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                return !interactionEnabled;
            }
        });
        return pager;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        host().fragmentViewReady(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        snapHelper.attachToRecyclerView(null);
        pager = null;
    }

    private PdfActivity host() {
        return (PdfActivity) requireActivity();
    }

    boolean hasView() {
        return pager != null;
    }

    /** Shows the document at the page's spread. */
    void show(y80 document, PageBitmaps bitmaps, w70 layoutMode, int pageIndex) {
        this.document = document;
        this.bitmaps = bitmaps;
        this.layoutMode = layoutMode;
        if (pager == null) {
            return;
        }
        pager.setAdapter(document == null ? null : new SpreadAdapter());
        if (document != null) {
            pager.scrollToPosition(spreadOf(pageIndex, layoutMode));
        }
    }

    void scrollTo(int pageIndex, boolean animated) {
        if (pager == null) {
            return;
        }
        if (animated) {
            pager.smoothScrollToPosition(spreadOf(pageIndex, layoutMode));
        } else {
            pager.scrollToPosition(spreadOf(pageIndex, layoutMode));
        }
    }

    void setInteractionEnabled(boolean enabled) {
        interactionEnabled = enabled;
    }

    @Override
    public void onPageTapped() {
        host().pageTapped();
    }

    @Override
    public void onPageZoomed(float zoom) {
        host().pageZoomed(zoom);
    }

    /** The page as drawn now, in the pager's coordinates; a page not on screen is placed as if it were. */
    private RectF shownPageRect(int pageIndex) {
        if (pager == null || document == null || pageIndex < 0 || pageIndex >= document.getPageCount()) {
            return null;
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child instanceof SpreadView && ((SpreadView) child).showsPage(pageIndex)) {
                RectF rect = ((SpreadView) child).pageRect(pageIndex);
                if (rect != null) {
                    rect.offset(child.getLeft() + child.getTranslationX(), child.getTop() + child.getTranslationY());
                    return rect;
                }
            }
        }
        int[] pages = pagesOf(spreadOf(pageIndex, layoutMode), document.getPageCount(), layoutMode);
        Size[] sizes = new Size[pages.length];
        for (int i = 0; i < pages.length; i++) {
            sizes[i] = document.getPageSize(pages[i]);
        }
        RectF[] rects = SpreadView.fit(sizes, pager.getWidth(), pager.getHeight());
        for (int i = 0; i < rects.length; i++) {
            if (pages[i] == pageIndex) {
                return rects[i];
            }
        }
        return null;
    }

    static int spreadCount(int pageCount, w70 mode) {
        return mode == w70.DOUBLE ? (pageCount + 2) / 2 : pageCount;
    }

    static int spreadOf(int pageIndex, w70 mode) {
        return mode == w70.DOUBLE ? (pageIndex + 1) / 2 : pageIndex;
    }

    static int firstPage(int spread, w70 mode) {
        return mode == w70.DOUBLE && spread > 0 ? 2 * spread - 1 : spread;
    }

    static int[] pagesOf(int spread, int pageCount, w70 mode) {
        int first = firstPage(spread, mode);
        if (mode == w70.DOUBLE && spread > 0 && first + 1 < pageCount) {
            return new int[]{first, first + 1};
        }
        return new int[]{first};
    }

    private final class SpreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SpreadView view = new SpreadView(parent.getContext(), PdfFragment.this);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((SpreadView) holder.itemView).bind(document, bitmaps,
                    pagesOf(position, document.getPageCount(), layoutMode));
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            ((SpreadView) holder.itemView).unbind();
        }

        @Override
        public int getItemCount() {
            return spreadCount(document.getPageCount(), layoutMode);
        }
    }
}

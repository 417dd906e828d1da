package com.meltemex.dergilik.views.loopingviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter for {@link LoopingViewPager}. When infinite and holding two or more items it adds
 * one extra page at each end: pager page 0 shows the last item and page size + 1 shows the first,
 * so the pager can jump back to the real page without the user noticing. Subclasses only see list
 * positions (0..size-1).
 */
public abstract class LoopingPagerAdapter<T> extends PagerAdapter {

    private final List<T> itemList;
    private final boolean isInfinite;

    /**
     * The context is not used here; subclasses inflate and bind their own pages.
     */
    public LoopingPagerAdapter(Context context, List<T> itemList, boolean isInfinite) {
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    /**
     * Creates the page view for a list position. The view is not yet attached; the adapter adds it.
     */
    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    /**
     * Fills the page view created by inflateView with the item at listPosition.
     */
    protected abstract void bindView(View convertView, int listPosition, int viewType);

    /**
     * Number of real items, without the two extra looping pages.
     */
    public int getListCount() {
        return itemList == null ? 0 : itemList.size();
    }

    /**
     * True when the extra end pages are in use.
     */
    boolean isLooping() {
        return isInfinite && getListCount() > 1;
    }

    /**
     * Maps a pager page to its list position.
     */
    int toListPosition(int pagerPosition) {
        int count = getListCount();
        if (!isLooping()) {
            return pagerPosition;
        }
        if (pagerPosition == 0) {
            return count - 1;
        }
        if (pagerPosition == count + 1) {
            return 0;
        }
        return pagerPosition - 1;
    }

    /**
     * Pager page that shows the first item.
     */
    int firstPagerPosition() {
        return isLooping() ? 1 : 0;
    }

    @Override
    public int getCount() {
        return isLooping() ? getListCount() + 2 : getListCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int listPosition = toListPosition(position);
        View view = inflateView(0, container, listPosition);
        bindView(view, listPosition, 0);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

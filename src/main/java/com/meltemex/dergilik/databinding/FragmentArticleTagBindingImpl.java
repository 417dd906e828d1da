/*
 * Finds the fragment_article_tag views once and, when rebound, shows the active drawable only on
 * the listing icon that matches the view type. setViewType and invalidateAll record pending work
 * in a bit mask under this object's lock and request a rebind. executeBindings takes and clears
 * that mask under the same lock. If either bit was set, it looks up and applies all three icon
 * drawables, so the three views always change together.
 */
package com.meltemex.dergilik.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.MySwipeRefreshLayout;

public class FragmentArticleTagBindingImpl extends FragmentArticleTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots for views located by id; slots 0 to 3 are missing here and are found through the
        // binding tags of the views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.tv_article_header, 5);
        sViewsWithIds.put(R.id.rv_tagged_articles, 6);
    }

    /**
     * 0x1 flags a new view type and 0x2 a full rebind, and either one refreshes all icons; access
     * happens only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentArticleTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, three icons and the three views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentArticleTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root swipe layout, 1 the vertical, 2 the big and 3 the horizontal icon,
        // and 6 the tagged-article list, in the parent's parameter order.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[6]
            , (MySwipeRefreshLayout) bindings[0]
            , (TextView) bindings[5]
            );
        // The tags were only needed to match these views to slots, so they are removed.
        this.ivBig.setTag(null);
        this.ivHorizontal.setTag(null);
        this.ivVertical.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Comes after every field is set, because the rebind it schedules reads the icon views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing, discarding the starting all-ones value and any
                // pending 0x1 bit, since a full rebind covers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Shares id 26 with the notifyPropertyChanged call in setViewType; a non-Integer value
        // throws ClassCastException at the cast, and any other id returns false.
        if (26 == variableId) {
            setViewType((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewType(@Nullable Integer ViewType) {
        this.mViewType = ViewType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told at once, while the icons change only when the scheduled rebind runs.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and no change can arrive
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and reset happen under one lock, so a change made during this pass leaves a new
            // bit set and causes another pass.
            mDirtyFlags = 0;
        }
        Integer viewType = mViewType;
        Drawable ivBigDrawable = null;
        Drawable ivHorizontalDrawable = null;
        Drawable ivVerticalDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // a null view type counts as 0
                int viewTypeValue = ViewDataBinding.safeUnbox(viewType);
                // 0 = vertical, 1 = big, 2 = horizontal listing
                boolean verticalActive = viewTypeValue == 0;
                boolean bigActive = viewTypeValue == 1;
                boolean horizontalActive = viewTypeValue == 2;

                if((dirtyFlags & 0x3L) != 0) {
                    if(verticalActive) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(bigActive) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(horizontalActive) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // Example: view type 2 makes only horizontalActive true, so ivHorizontal shows
                // icon_article_active_listing while ivVertical and ivBig show their deactive
                // drawables. A null view type selects the vertical icon instead.
                ivVerticalDrawable = AppCompatResources.getDrawable(this.ivVertical.getContext(), verticalActive ? R.drawable.icon_article_active_vertical : R.drawable.icon_article_deactive_vertical);
                ivBigDrawable = AppCompatResources.getDrawable(this.ivBig.getContext(), bigActive ? R.drawable.icon_article_active_land : R.drawable.icon_article_deactive_land);
                ivHorizontalDrawable = AppCompatResources.getDrawable(this.ivHorizontal.getContext(), horizontalActive ? R.drawable.icon_article_active_listing : R.drawable.icon_article_deactive_listing);
        }
        // When neither bit was set, the icons keep whatever drawables they already have.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivBig, ivBigDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivHorizontal, ivHorizontalDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivVertical, ivVerticalDrawable);
        }
    }
}

/*
 * Finds the fragment_article views once, keeps a bit mask of pending work, and on each rebind
 * gives the active icon only to the listing-mode view that matches the view type. setViewType and
 * invalidateAll set a bit under this object's lock and ask the base to schedule executeBindings.
 * That method takes and clears the mask under the same lock, then applies all three drawables if
 * either bit was set.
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

public class FragmentArticleBindingImpl extends FragmentArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Binding slots for views found by id; slots 0 to 3 are absent here and are matched
        // through the tags on the views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.tv_article_header, 5);
        sViewsWithIds.put(R.id.rv_tagging, 6);
        sViewsWithIds.put(R.id.rv_articles, 7);
    }

    /**
     * Bit 0x1 marks a changed view type and 0x2 a full rebind, and both lead to the same icon
     * refresh; it is only read and written inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root swipe layout, 1 the vertical icon, 2 the big icon and 3 the
        // horizontal icon, matching the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[6]
            , (MySwipeRefreshLayout) bindings[0]
            , (TextView) bindings[5]
            );
        // The binding tags have served to match these views to slots, so they are cleared here.
        this.ivBig.setTag(null);
        this.ivHorizontal.setTag(null);
        this.ivVertical.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Runs last, so executeBindings finds every view field assigned when it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops the starting all-ones value and any pending
                // 0x1 bit, since a full rebind covers both.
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
        // Id 26 is the one setViewType passes to notifyPropertyChanged; a non-Integer value for it
        // fails the cast with ClassCastException, and any other id returns false.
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
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked because the local field count is 0, so this never has
        // a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the mask in one locked step, so a setViewType that arrives during
            // this pass sets a new bit and schedules another pass instead of being lost.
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

                // Example: view type 1 gives false, true, false, so ivVertical shows
                // icon_article_deactive_vertical, ivBig shows icon_article_active_land and
                // ivHorizontal shows icon_article_deactive_listing. A value such as 3 matches none
                // of them, and all three show their deactive drawables.
                ivVerticalDrawable = AppCompatResources.getDrawable(this.ivVertical.getContext(), verticalActive ? R.drawable.icon_article_active_vertical : R.drawable.icon_article_deactive_vertical);
                ivBigDrawable = AppCompatResources.getDrawable(this.ivBig.getContext(), bigActive ? R.drawable.icon_article_active_land : R.drawable.icon_article_deactive_land);
                ivHorizontalDrawable = AppCompatResources.getDrawable(this.ivHorizontal.getContext(), horizontalActive ? R.drawable.icon_article_active_listing : R.drawable.icon_article_deactive_listing);
        }
        // Skipped when neither bit was set, so the current drawables stay as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivBig, ivBigDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivHorizontal, ivHorizontalDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivVertical, ivVerticalDrawable);
        }
    }
}

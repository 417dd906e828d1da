/*
 * Binds activity_subscriptions, which has no binding expressions. It finds the views, clears the
 * root tag, and keeps two included bindings, the toolbar and the archive tab, up to date.
 * setActivitySubscriptions stores the activity, marks bit 0x4 and requests a rebind, but
 * executeBindings reads no flag; it clears them and runs the two includes' pending bindings.
 * Changes inside the includes reach onFieldChange and mark bits 0x1 and 0x2.
 */
package com.meltemex.dergilik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Holds the activitySubscriptions variable; the screen drives its views from code.
 */
public class ActivitySubscriptionsBindingImpl extends ActivitySubscriptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 slots: the root is 0, then the bound views, the included layouts and the views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The toolbar binding takes slot 1 and the archive tab slot 2; the constructor casts them
        // to ToolbarBinding and LayoutArchiveTabBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "layout_archive_tab"},
            new int[] {1, 2},
            new int[] {R.layout.toolbar, R.layout.layout_archive_tab});
        // Views with an id and no expression are found by id.
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 hold the plain views, which are passed to the parent as viewpager,
        // llBrowseSubscriptions, flSubscribe and btnSubscribe.
        sViewsWithIds.put(R.id.viewpager, 3);
        sViewsWithIds.put(R.id.ll_browse_subscriptions, 4);
        sViewsWithIds.put(R.id.fl_subscribe, 5);
        sViewsWithIds.put(R.id.btn_subscribe, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySubscriptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySubscriptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 is the toolbar and field 1 the archive tab, as
        // onFieldChange expects.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.meltemex.dergilik.databinding.LayoutArchiveTabBinding) bindings[2]
            , (com.meltemex.dergilik.databinding.ToolbarBinding) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // Views found by their tag get the tag cleared, so it holds only what app code puts there.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolBar);
        setContainedBinding(this.tabSmart);
        setRootTag(root);
        // Resets the all-ones start value to 0x8, the full-rebind bit, and schedules the first
        // pass, which also runs both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        toolBar.invalidateAll();
        tabSmart.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (tabSmart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the one setActivitySubscriptions passes to notifyPropertyChanged; any other id
        // returns false and stores nothing.
        if (2 == variableId) {
            setActivitySubscriptions((com.meltemex.dergilik.activities.SubscriptionsActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivitySubscriptions(@Nullable com.meltemex.dergilik.activities.SubscriptionsActivity ActivitySubscriptions) {
        // Anything bound to this property is told of the change through notifyPropertyChanged(2);
        // no view in this layout reads it.
        this.mActivitySubscriptions = ActivitySubscriptions;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        tabSmart.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.meltemex.dergilik.databinding.ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeTabSmart((com.meltemex.dergilik.databinding.LayoutArchiveTabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(ToolbarBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x2 and returns true to ask for a rebind; other ids are ignored.
     */
    private boolean onChangeTabSmart(LayoutArchiveTabBinding TabSmart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing without reading is enough here, since no view of this layout depends on a flag;
        // the includes are then rebound, toolbar first.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
        executeBindingsOn(tabSmart);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): tabSmart
        flag 2 (0x4L): activitySubscriptions
        flag 3 (0x8L): null
    flag mapping end*/
}

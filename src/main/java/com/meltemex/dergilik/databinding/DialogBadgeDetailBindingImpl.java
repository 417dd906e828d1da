/*
 * Concrete binding for the dialog_badge_detail layout, which has no variables or observed fields.
 * The static table gives each of the fifteen id-bearing views a slot from 1 to 15 in the array
 * that mapBindings fills, with slot 0 being the root ConstraintLayout. The private constructor
 * hands those slots to the superclass in its parameter order. mDirtyFlags is the only mutable
 * state: invalidateAll sets it to 1 and requests a rebind, executeBindings resets it to 0, and
 * hasPendingBindings reports whether it is non-zero, so a binding pass only clears state.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

public class DialogBadgeDetailBindingImpl extends DialogBadgeDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must agree with the indexes the constructor reads; for example, iv_badge
        // goes to slot 6, which becomes ivBadge.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_badge_title, 2);
        sViewsWithIds.put(R.id.tv_badge_subtitle, 3);
        sViewsWithIds.put(R.id.rv_badge_list, 4);
        sViewsWithIds.put(R.id.ll_badge_container, 5);
        sViewsWithIds.put(R.id.iv_badge, 6);
        sViewsWithIds.put(R.id.tv_badge_type, 7);
        sViewsWithIds.put(R.id.tv_badge_description, 8);
        sViewsWithIds.put(R.id.tv_open_page, 9);
        sViewsWithIds.put(R.id.ll_push_button_view, 10);
        sViewsWithIds.put(R.id.tv_push_share, 11);
        sViewsWithIds.put(R.id.tv_open_badge, 12);
        sViewsWithIds.put(R.id.ll_button_view, 13);
        sViewsWithIds.put(R.id.tv_close, 14);
        sViewsWithIds.put(R.id.tv_share, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts as -1, all bits set, so hasPendingBindings is already true before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public DialogBadgeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 16 slots: the root at index 0 plus the fifteen ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogBadgeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 since nothing is observed. The casts assume the view at each slot
        // has the type of the matching parameter, e.g. slot 4 must be a RecyclerView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to the flags happen under this object's lock, and requestRebind runs only after
        // the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

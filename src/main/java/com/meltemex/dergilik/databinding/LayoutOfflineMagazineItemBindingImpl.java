/*
 * Concrete binding for an offline magazine item that reflects the delete-selection flag on two
 * views. setIsDeleteSelected stores the Boolean, sets bit 0x1 in mDirtyFlags and requests a
 * rebind; invalidateAll, also run from the constructor, sets bit 0x2. executeBindings takes and
 * clears the mask under synchronized(this). When either bit is set, it unboxes the flag (null
 * counts as false) and passes it to SelectionViewHelper.setSelection for the delete icon and the
 * delete mask. The other three item views are only exposed through the base class and are not
 * touched here.
 */
package com.meltemex.dergilik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

import unnamed.SelectionViewHelper;

public class LayoutOfflineMagazineItemBindingImpl extends LayoutOfflineMagazineItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Three views are found by id into slots 3 to 5. Slots 0 to 2 hold the root frame, the
        // delete mask and the delete icon, and the constructor clears their tags.
        sViewsWithIds.put(R.id.iv_magazine_3deffect, 3);
        sViewsWithIds.put(R.id.iv_item_image, 4);
        sViewsWithIds.put(R.id.tv_item_text, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutOfflineMagazineItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 6 is the number of slots in the bindings array, one per view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutOfflineMagazineItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots do not follow parameter order: 2 is ivDelete, 4 ivItemImage, 3 ivMagazine3deffect,
        // 1 tvDeleteMask and 5 tvItemText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.ivDelete.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDeleteMask.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings applies the selection state, false while no
        // flag has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, replacing any pending 0x1. The 0x3 test in
                // executeBindings still fires on 0x2 alone, and it reads the current flag.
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
        // Id 14 is the one setIsDeleteSelected also notifies; a non-Boolean value fails the cast.
        if (14 == variableId) {
            setIsDeleteSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsDeleteSelected(@Nullable Boolean IsDeleteSelected) {
        this.mIsDeleteSelected = IsDeleteSelected;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll intact.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock. A set that lands after this read has requested its own rebind,
        // which picks up the new value.
        java.lang.Boolean isDeleteSelected = mIsDeleteSelected;
        boolean isDeleteSelectedBooleanUnboxed = false;

        // Mask 0x3 covers both bits. For example, flags 0x2 right after construction with no flag
        // set give safeUnbox(null) = false, so both views get setSelection(false).
        if ((dirtyFlags & 0x3L) != 0) {

                    // read ViewDataBinding.safeUnbox(isDeleteSelected)
                    isDeleteSelectedBooleanUnboxed = ViewDataBinding.safeUnbox(isDeleteSelected);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views receive the same value, so the icon and the mask always change together.
            SelectionViewHelper.setSelection(this.ivDelete, isDeleteSelectedBooleanUnboxed);
            SelectionViewHelper.setSelection(this.tvDeleteMask, isDeleteSelectedBooleanUnboxed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isDeleteSelected
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for activity_agreement_detail. It maps four ids plus the root into slots of a
 * bindings array, casts the slots into the parent's fields, and tracks pending work in a
 * dirty-flag word guarded by synchronized(this). No values are pushed to the views:
 * executeBindings only clears the flags.
 */
package com.meltemex.dergilik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

public class ActivityAgreementDetailBindingImpl extends ActivityAgreementDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slots 1 to 4 are these ids; the casts in the private constructor
        // depend on these exact numbers.
        sViewsWithIds.put(R.id.cv_agreement, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_agreement_detail_title, 3);
        sViewsWithIds.put(R.id.tv_agreement_detail_desc, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityAgreementDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 is the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityAgreementDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (the description) is passed before slot 3 (the title) because the parent
        // constructor takes the description first.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // The root ConstraintLayout's tag is cleared, then setRootTag records this binding on
        // root.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets bit 0x1 and requests a rebind; the first executeBindings then clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        boolean variableSet = true;
            return variableSet;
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

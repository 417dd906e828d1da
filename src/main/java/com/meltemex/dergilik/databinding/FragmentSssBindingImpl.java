/*
 * Holds the views of the FAQ layout and one variable, faqFragment, which no expression reads. The
 * constructor maps the inflated tree into an array, passes the views to FragmentSssBinding and
 * marks everything dirty. setFaqFragment sets a flag and requests a rebind, and executeBindings
 * then only clears the flags, since nothing is bound. mDirtyFlags is the state these methods
 * share, and they read and write it under the object's lock.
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
 * The FAQ screen is driven from code; faqFragment is stored and notified but changes no view.
 */
public class FragmentSssBindingImpl extends FragmentSssBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id and no expression are found by id.
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the bindings array that mapBindings fills with that view;
        // slots 1 to 12 come from here and slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar_faq, 1);
        sViewsWithIds.put(R.id.iv_faq_back, 2);
        sViewsWithIds.put(R.id.tv_faq_header, 3);
        sViewsWithIds.put(R.id.fl_faq_header, 4);
        sViewsWithIds.put(R.id.et_faq_search, 5);
        sViewsWithIds.put(R.id.iv_faq_search_icon, 6);
        sViewsWithIds.put(R.id.tv_faq_result_header, 7);
        sViewsWithIds.put(R.id.rv_faq, 8);
        sViewsWithIds.put(R.id.cv_empty_view, 9);
        sViewsWithIds.put(R.id.iv_empty_view, 10);
        sViewsWithIds.put(R.id.tv_empty_view_title, 11);
        sViewsWithIds.put(R.id.tv_empty_view_desc, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSssBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root at slot 0 plus the twelve id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentSssBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; the slots follow the order of the
        // superclass constructor's parameters, not slot order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Views found by their tag get the tag cleared, so it holds only what app code puts there.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) stands for everything; it replaces any pending flags rather than
                // adding to them.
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
        // 10 is the generated id for faqFragment; any other id returns false so the caller knows
        // this layout lacks that variable, and a value of the wrong type fails the cast.
        if (10 == variableId) {
            setFaqFragment((com.meltemex.dergilik.fragments.SssFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFaqFragment(@Nullable com.meltemex.dergilik.fragments.SssFragment FaqFragment) {
        this.mFaqFragment = FaqFragment;
        synchronized(this) {
            // ORs in flag 0, so a pending 0x2 from construction becomes 0x3 until executeBindings
            // runs.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on property 10 are told before the rebind is scheduled.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions there is nothing to apply; clearing the flags makes
            // hasPendingBindings report false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): faqFragment
        flag 1 (0x2L): null
    flag mapping end*/
}

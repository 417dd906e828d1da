/*
 * Connects the monthly subscription password layout to the typed fields of
 * ActivityMonthlySubscriptionPasswordBinding and tracks when a rebind is needed. The constructor
 * maps the view tree into 15 slots, passes the views to the superclass, registers the included
 * download-information binding as its single child and invalidates everything. A change reported
 * by that child sets bit 0x1, and invalidateAll sets 0x2. executeBindings clears the mask and runs
 * only the child's bindings, because the layout has no variables of its own to apply.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMonthlySubscriptionPasswordBindingImpl extends ActivityMonthlySubscriptionPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to slots 0 to 14: slot 0 is the root, slot 1 holds the included binding, and slots
        // 2 to 14 hold the views that have ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The download_information include sits inside the root in slot 0, and its binding is
        // stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"download_information"},
            new int[] {1},
            new int[] {com.meltemex.dergilik.R.layout.download_information});
        // Each id maps to a fixed slot; for example, et_number1 to et_number4 take slots 8 to 11,
        // which the constructor casts to CustomEditText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.meltemex.dergilik.R.id.iv_close, 2);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_baslik, 3);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_aciklama, 4);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_phone_number_subs, 5);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_phoneNumber, 6);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.llPassword, 7);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.et_number1, 8);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.et_number2, 9);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.et_number3, 10);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.et_number4, 11);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_giris, 12);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_timer, 13);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_tekrar, 14);
    }

    public ActivityMonthlySubscriptionPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 15 from the root using the two tables, and the private
        // constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMonthlySubscriptionPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the single watched child, matching localFieldId 0 in onFieldChange. The
        // arguments follow the superclass parameter order, so tvAciklama is read from slot 4
        // before tvBaslik from slot 3.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (com.meltemex.dergilik.views.CustomEditText) bindings[8]
            , (com.meltemex.dergilik.views.CustomEditText) bindings[9]
            , (com.meltemex.dergilik.views.CustomEditText) bindings[10]
            , (com.meltemex.dergilik.views.CustomEditText) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.meltemex.dergilik.databinding.DownloadInformationBinding) bindings[1]
            );
        // Here the root view is slot 0 itself, so clearing this tag clears the root's mapping
        // marker.
        this.ccRootView.setTag(null);
        // Registers the child with this binding so that the child's rebind requests are routed
        // through it.
        setContainedBinding(this.viewDownloadInformation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned, not ORed; the nonzero value keeps hasPendingBindings true
                // until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated before requestRebind, so the scheduled pass rebinds it as well.
        viewDownloadInformation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own mask is read under the lock, and the child is asked afterwards
        // outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewDownloadInformation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value, because there is no field to hold
        // it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the child, so its observers follow the same lifecycle.
        viewDownloadInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the included child, is handled; any other id returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewDownloadInformation((com.meltemex.dergilik.databinding.DownloadInformationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewDownloadInformation(DownloadInformationBinding ViewDownloadInformation, int fieldId) {
        // Only the catch-all property id 0 marks this binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the child runs, so a change made during execution sets a
            // fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewDownloadInformation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

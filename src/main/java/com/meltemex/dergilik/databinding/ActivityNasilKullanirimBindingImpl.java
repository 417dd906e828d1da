/*
 * Connects the activity_nasil_kullanirim view tree to the typed fields of
 * ActivityNasilKullanirimBinding and tracks when a rebind is needed. The constructor maps the tree
 * into 7 slots, keeps the two unnamed layouts in slots 0 and 1 privately, registers the included
 * download-information binding as its only child and invalidates everything. A child change sets
 * bit 0x1, and invalidateAll sets 0x2. executeBindings clears the mask and then runs the child's
 * bindings.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityNasilKullanirimBindingImpl extends ActivityNasilKullanirimBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 7 slots: slots 0 and 1 are the root LinearLayout and the inner RelativeLayout,
        // slot 2 is the included binding, and slots 3 to 6 are the views that have ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include is nested in slot 1 (the RelativeLayout), not the root, and its binding goes
        // to slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"download_information"},
            new int[] {2},
            new int[] {com.meltemex.dergilik.R.layout.download_information});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.meltemex.dergilik.R.id.iv_esc, 3);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.iv_splash_icon, 4);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.viewPager, 5);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.indicator, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityNasilKullanirimBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 7-slot array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityNasilKullanirimBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the single watched child, which onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1
            , (me.relex.circleindicator.CircleIndicator) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.meltemex.dergilik.databinding.DownloadInformationBinding) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing these tags removes the markers that mapBindings used to find the two unnamed
        // layouts.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the child with this binding so that the child's rebind requests are routed
        // through it.
        setContainedBinding(this.viewDownloadInformation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than ORed; the nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated before requestRebind, so the next pass covers it too.
        viewDownloadInformation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner as this binding.
        viewDownloadInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewDownloadInformation((com.meltemex.dergilik.databinding.DownloadInformationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewDownloadInformation(DownloadInformationBinding ViewDownloadInformation, int fieldId) {
        // Only the catch-all property id 0 sets the dirty bit.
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
            // The mask is cleared before the child executes, so changes made during execution are
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewDownloadInformation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

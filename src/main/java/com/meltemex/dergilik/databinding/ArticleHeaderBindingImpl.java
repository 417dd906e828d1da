/*
 * Binds the article header layout, whose root LinearLayout includes a banner_header layout, and
 * keeps the included BannerHeaderBinding in step with this one. The constructor maps views into a
 * two-slot array, hands the included binding to the parent class, then marks everything dirty.
 * Invalidation, pending checks, rebinding and the lifecycle owner are each handled for this
 * binding's own mDirtyFlags and then forwarded to bannerHeader, so both refresh together.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ArticleHeaderBindingImpl extends ArticleHeaderBinding {

    /**
     * Records that the view in slot 0 includes banner_header, whose binding lands in slot 1 of the
     * mapped array; the size 2 matches the count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"banner_header"},
            new int[] {1},
            new int[] {com.meltemex.dergilik.R.layout.banner_header});
        // No views outside the include are looked up by id, so there is no id-to-slot table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ArticleHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ArticleHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves one observed local field, used for the included binding, which
        // onFieldChange sees as local id 0.
        super(bindingComponent, root, 1
            , (com.meltemex.dergilik.databinding.BannerHeaderBinding) bindings[1]
            );
        setContainedBinding(this.bannerHeader);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which stays distinct from bit 0x1 that onChangeBannerHeader
                // sets for changes inside the included binding.
                mDirtyFlags = 0x2L;
        }
        bannerHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bannerHeader.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            case 0 :
                return onChangeBannerHeader((com.meltemex.dergilik.databinding.BannerHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Example: from clean flags 0x0, a field-0 change sets them to 0x1, so hasPendingBindings
     * returns true; any other fieldId returns false and leaves the flags as they were.
     */
    private boolean onChangeBannerHeader(com.meltemex.dergilik.databinding.BannerHeaderBinding BannerHeader, int fieldId) {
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
            // Flags are cleared under the lock before rebinding, so a change reported during the
            // rebind sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bannerHeader);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bannerHeader.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

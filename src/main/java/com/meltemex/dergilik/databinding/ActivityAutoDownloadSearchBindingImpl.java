/*
 * Fills the fields of ActivityAutoDownloadSearchBinding from a 4-slot array built by mapBindings,
 * and passes binding work on to its two includes. Slot 0 is the root RelativeLayout, slots 1 and 2
 * are the search toolbar and download information includes, and slot 3 is the no-result text.
 * Change reports from the two children set bits in mDirtyFlags through onFieldChange.
 * executeBindings clears those bits and runs the toolbar, then the download information binding.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAutoDownloadSearchBindingImpl extends ActivityAutoDownloadSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root, the two includes and tv_no_result.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Both includes sit directly in the root at slot 0. search_toolbar is bound into slot 1
        // and download_information into slot 2, in the same order as the two arrays.
        sIncludes.setIncludes(0, 
            new String[] {"search_toolbar", "download_information"},
            new int[] {1, 2},
            new int[] {com.meltemex.dergilik.R.layout.search_toolbar, com.meltemex.dergilik.R.layout.download_information});
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_no_result is found by id alone and stored in slot 3.
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_no_result, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAutoDownloadSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAutoDownloadSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, covering the two children. The casts follow the
        // superclass parameter order, so slot 3 is passed between slots 1 and 2.
        super(bindingComponent, root, 2
            , (com.meltemex.dergilik.databinding.SearchToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.meltemex.dergilik.databinding.DownloadInformationBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root container.
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolBar);
        setContainedBinding(this.viewDownloadInformation);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit tied to no child, which makes a rebind pending while the two
                // includes are invalidated separately.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
        viewDownloadInformation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first, then the toolbar, then the download
        // information.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (viewDownloadInformation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; every id is answered with true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolBar.setLifecycleOwner(lifecycleOwner);
        this.viewDownloadInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the download information and 1 is the toolbar, which is the reverse of
        // the order they are passed to the constructor. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewDownloadInformation((com.meltemex.dergilik.databinding.DownloadInformationBinding) object, fieldId);
            case 1 :
                return onChangeToolBar((com.meltemex.dergilik.databinding.SearchToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewDownloadInformation(com.meltemex.dergilik.databinding.DownloadInformationBinding ViewDownloadInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks the download information. OR keeps a toolbar bit, so 0x2
                    // becomes 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.meltemex.dergilik.databinding.SearchToolbarBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 marks the toolbar. Only fieldId 0 reaches here; any other fieldId
                    // returns false.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before running the children, so a change raised during their execution still
            // leaves a bit set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
        executeBindingsOn(viewDownloadInformation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewDownloadInformation
        flag 1 (0x2L): toolBar
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds the activity_gazete_detay layout. mapBindings fills 12 slots from the view tree, and the
 * constructor casts them into the base class fields. It also registers the toolbar and download
 * information layouts as nested bindings. mDirtyFlags keeps bit 0x1 for download information
 * changes, 0x2 for toolbar changes and 0x4 for a full refresh. invalidateAll and the two onChange
 * handlers set bits, while executeBindings clears them and only rebinds the two nested bindings,
 * which also receive lifecycle owner and pending-binding calls.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityGazeteDetayBindingImpl extends ActivityGazeteDetayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 12 slots: the root RelativeLayout at 0, the two includes at 1 and 2, and the id-mapped
        // views at 3 to 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // Both includes sit directly under the root: the toolbar fills slot 1 and
        // download_information fills slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "download_information"},
            new int[] {1, 2},
            new int[] {com.meltemex.dergilik.R.layout.toolbar, com.meltemex.dergilik.R.layout.download_information});
        // Each id names the slot its view fills. For example, fl_read goes to 8 and comes back as
        // bindings[8] for the FrameLayout argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.meltemex.dergilik.R.id.svScroll, 3);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_update_today, 4);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.pc_newspapers, 5);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.overlap_pager, 6);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.indicator, 7);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.fl_read, 8);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.ll_previous_issues, 9);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_previous_issues, 10);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.rv_previous, 11);
    }

    public ActivityGazeteDetayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once to fill all 12 slots, then passes the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityGazeteDetayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local fields for the two nested bindings, so onFieldChange sees download
        // information as 0 and the toolbar as 1. Arguments follow the base constructor's parameter
        // order, not slot order.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[8]
            , (com.viewpagerindicator.LinePageIndicator) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (me.crosswall.lib.coverflow.core.PagerContainer) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ScrollView) bindings[3]
            , (com.meltemex.dergilik.databinding.ToolbarBinding) bindings[1]
            , (com.meltemex.dergilik.views.BrandonBoldTextView) bindings[10]
            , (com.meltemex.dergilik.views.BrandonBoldTextView) bindings[4]
            , (com.meltemex.dergilik.databinding.DownloadInformationBinding) bindings[2]
            );
        // ccRootView is slot 0, the root itself, so clearing its tag removes the marker used
        // during mapping before setRootTag attaches this binding.
        this.ccRootView.setTag(null);
        setContainedBinding(this.toolBar);
        setContainedBinding(this.viewDownloadInformation);
        setRootTag(root);
        // Called only after both nested bindings are registered, because invalidateAll reaches
        // into them and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the refresh bit, kept clear of the two change bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        toolBar.invalidateAll();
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
        // The id and value are not stored anywhere; every call returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        viewDownloadInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewDownloadInformation((com.meltemex.dergilik.databinding.DownloadInformationBinding) object, fieldId);
            case 1 :
                return onChangeToolBar((com.meltemex.dergilik.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewDownloadInformation(com.meltemex.dergilik.databinding.DownloadInformationBinding ViewDownloadInformation, int fieldId) {
        // fieldId 0 sets 0x1 and returns true so a rebind is requested; other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.meltemex.dergilik.databinding.ToolbarBinding ToolBar, int fieldId) {
        // Same rule for the toolbar, marking bit 0x2.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
        executeBindingsOn(viewDownloadInformation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

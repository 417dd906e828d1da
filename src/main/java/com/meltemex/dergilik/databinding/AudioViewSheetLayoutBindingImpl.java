/*
 * Builds the concrete audio_view_sheet_layout binding: a CoordinatorLayout root holding two
 * included layouts and three views found by id. mapBindings fills a 6-slot array, with 0 for the
 * root, 1 and 2 for the included bindings, and 3 to 5 for the id views. Each included binding is
 * made a contained binding and given a local field, so invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all reach both children. mDirtyFlags holds one bit per
 * child plus one bit for this binding itself.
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
 * Binds audio_view_sheet_layout. The layout has no binding expressions, so this class only finds
 * the views and keeps the included bindings up to date.
 */
public class AudioViewSheetLayoutBindingImpl extends AudioViewSheetLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 6 slots: the root is 0, then the bound views, the included layouts and the views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Includes under root index 0: download_information goes to slot 1 and audio_bottom_layout
        // to slot 2. The three arrays are matched by position, so they must stay aligned.
        sIncludes.setIncludes(0, 
            new String[] {"download_information", "audio_bottom_layout"},
            new int[] {1, 2},
            new int[] {R.layout.download_information, R.layout.audio_bottom_layout});
        // Views with an id and no expression are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dim_panel, 3);
        sViewsWithIds.put(R.id.micro_player_container, 4);
        sViewsWithIds.put(R.id.AudioArtImage, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public AudioViewSheetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AudioViewSheetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local fields, one per child: field 0 is viewDownloadInformation and field 1
        // is bottomLayout, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (com.meltemex.dergilik.databinding.AudioBottomLayoutBinding) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.meltemex.dergilik.databinding.DownloadInformationBinding) bindings[1]
            );
        // Views found by their tag get the tag cleared, so it holds only what app code puts there.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes each child part of this binding, so a rebind requested by a child goes through
        // this binding and runs in its executeBindings.
        setContainedBinding(this.viewDownloadInformation);
        setContainedBinding(this.bottomLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this binding's own bit. The child bits 0x1 and 0x2 stay clear because
                // each child is invalidated directly on the next lines.
                mDirtyFlags = 0x4L;
        }
        viewDownloadInformation.invalidateAll();
        bottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the children after its own flags, so pending work inside either included layout
        // makes this binding report pending too.
        if (viewDownloadInformation.hasPendingBindings()) {
            return true;
        }
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewDownloadInformation.setLifecycleOwner(lifecycleOwner);
        bottomLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the child by its field index; any other id returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewDownloadInformation((com.meltemex.dergilik.databinding.DownloadInformationBinding) object, fieldId);
            case 1 :
                return onChangeBottomLayout((com.meltemex.dergilik.databinding.AudioBottomLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewDownloadInformation(DownloadInformationBinding ViewDownloadInformation, int fieldId) {
        // Only fieldId 0 marks the child changed and returns true, which lets the base class
        // request a rebind; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomLayout(AudioBottomLayoutBinding BottomLayout, int fieldId) {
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
        // Flags are cleared before the children run, download information first and then the
        // bottom layout, so a flag set during their run survives to the next pass.
        executeBindingsOn(viewDownloadInformation);
        executeBindingsOn(bottomLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewDownloadInformation
        flag 1 (0x2L): bottomLayout
        flag 2 (0x4L): null
    flag mapping end*/
}

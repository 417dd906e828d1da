/*
 * Concrete binding for fragment_newspaper_tab that finds each view once and keeps the included
 * download_information binding in step with this one. The constructor maps the view tree into a
 * three-slot array and registers the include as a child. It then marks the binding dirty, so the
 * first frame runs executeBindings. mDirtyFlags is shared under the object's lock by
 * invalidateAll, onChangeViewDownloadInformation, hasPendingBindings and executeBindings.
 * executeBindings clears the flags and then runs the include's own bindings.
 */
package com.meltemex.dergilik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

public class FragmentNewspaperTabBindingImpl extends FragmentNewspaperTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 3 to match the bindings array; slot 0 is the root CoordinatorLayout. The include
        // found under it with tag download_information goes to slot 1, built from
        // R.layout.download_information.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"download_information"},
            new int[] {1},
            new int[] {R.layout.download_information});
        sViewsWithIds = new SparseIntArray();
        // The list is located by its id and stored in slot 2, the index the constructor casts to
        // RecyclerView.
        sViewsWithIds.put(R.id.rv_dergiler, 2);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentNewspaperTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once, so no findViewById calls are made later.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNewspaperTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 gives the included binding local field id 0, the only case onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.meltemex.dergilik.databinding.DownloadInformationBinding) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag that the mapping step read on the root; setRootTag then ties the root
        // view to this binding.
        this.mboundView0.setTag(null);
        // Registering the include makes it run as part of this binding's update, which is why
        // executeBindings can pass it to executeBindingsOn.
        setContainedBinding(this.viewDownloadInformation);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Value 2 is bit 1, so bit 0 (the include flag) is left clear; either way
            // executeBindings resets all bits to 0.
            mDirtyFlags = 2;
        }
        // Called outside the lock so the child's own lock is not taken while this one is held.
        viewDownloadInformation.invalidateAll();
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here even when this binding's own flags
        // are 0.
        if (viewDownloadInformation.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * No variables are declared for this layout, so the id and value are ignored and true comes
     * back for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewDownloadInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewDownloadInformation((com.meltemex.dergilik.databinding.DownloadInformationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewDownloadInformation(com.meltemex.dergilik.databinding.DownloadInformationBinding viewDownloadInformation, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0, and hasPendingBindings then reports true until the next
                    // executeBindings clears it.
                    mDirtyFlags |= 0x1L;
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
        // The include's bindings run after the flags are cleared, so a change it reports during
        // the run marks this binding dirty again.
        executeBindingsOn(viewDownloadInformation);
    }
    /**
     * All 64 bits start set, so the binding counts as pending from creation until its first
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewDownloadInformation
    */
}

/*
 * Builds the storage dialog's binding from an inflated root. mapBindings fills a 12-slot array,
 * with the root found by its tag in slot 0 and eleven children found by id. The constructor passes
 * those views to the base in its field order. It then runs one binding pass, which only clears the
 * single dirty flag, since nothing in the layout is bound to data.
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
 * Binds fragment_dialog_storage. The layout has no binding expressions, so this class only finds
 * the views.
 */
public class FragmentDialogStorageBindingImpl extends FragmentDialogStorageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id and no expression are found by id.
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the bindings array that mapBindings fills with the view of
        // that id. Slot 0 is kept for the tagged root, so the id slots run from 1 to 11.
        sViewsWithIds.put(R.id.iv_storage_close, 1);
        sViewsWithIds.put(R.id.tv_storage_desc, 2);
        sViewsWithIds.put(R.id.tv_storage_magazines, 3);
        sViewsWithIds.put(R.id.tv_storage_magazines_size, 4);
        sViewsWithIds.put(R.id.tv_storage_newspaper, 5);
        sViewsWithIds.put(R.id.tv_storage_newspaper_size, 6);
        sViewsWithIds.put(R.id.tv_storage_podcast, 7);
        sViewsWithIds.put(R.id.tv_storage_podcast_size, 8);
        sViewsWithIds.put(R.id.tv_storage_manuel_delete, 9);
        sViewsWithIds.put(R.id.tv_storage_auto_delete, 10);
        sViewsWithIds.put(R.id.tv_storage_remind_me_later, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDialogStorageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one root slot plus eleven id slots; the count must reach the highest slot, which
        // is 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentDialogStorageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to fit the base's alphabetical parameters. For example,
        // bindings[10] (tv_storage_auto_delete) is the second argument because its field name
        // sorts second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // Views found by their tag get the tag cleared, so it holds only what app code puts there.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, which is how a later lookup of the binding from
        // that view finds it.
        setRootTag(root);
        // Sets the single flag and queues a pass; that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It makes hasPendingBindings report true until the first
                // pass has run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until executeBindings clears the flag, and again after
                // each invalidateAll.
                return true;
            }
        }
        return false;
    }

    /**
     * Returning false for every id lets a caller that sets variables generically see that none of
     * them apply here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given an observed-field count of 0, so no field is tracked and no change is
        // ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared; no view is written, so texts set by app code are never
        // overwritten here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

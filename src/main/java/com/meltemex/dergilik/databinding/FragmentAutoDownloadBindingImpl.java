/*
 * Finds the fragment_auto_download views once and holds them; the layout has no expressions, so
 * rebinding changes nothing on screen. The dirty mask only records that a rebind has been
 * requested, and executeBindings clears it. After that, hasPendingBindings reports false until
 * invalidateAll runs again.
 */
package com.meltemex.dergilik.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

public class FragmentAutoDownloadBindingImpl extends FragmentAutoDownloadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_all_auto_downloads, 1);
        sViewsWithIds.put(R.id.tb_auto_download_notification, 2);
        sViewsWithIds.put(R.id.tv_list_magazine, 3);
        sViewsWithIds.put(R.id.iv_sil, 4);
        sViewsWithIds.put(R.id.iv_ekle, 5);
        sViewsWithIds.put(R.id.lv_autodownload, 6);
        // Slots 1 to 7 are found by id; slot 0 is the root, which is matched through its binding
        // tag.
        sViewsWithIds.put(R.id.tv_disable, 7);
    }

    /**
     * Starts at all ones and is set to 0x1 by the constructor's invalidateAll; only
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public FragmentAutoDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root LinearLayout plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAutoDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ListView) bindings[6]
            , (ToggleButton) bindings[1]
            , (ToggleButton) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            );
        // The root LinearLayout is kept only here and is not exposed by the parent; its tag is
        // cleared once it has been matched.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the scheduled rebind sees a complete binding.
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
        // No observable objects are tracked, because the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the only work here, and it is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Fills the fields of ActivityBadgeBinding from a 10-slot array built by mapBindings and forwards
 * binding work to its one child, the included toolbar. Slot 0 is the root LinearLayout, which is
 * also exposed as llBadge. Slot 1 is the toolbar include, and slots 2 to 9 are views located by
 * id. A toolbar change sets bit 0x1 in mDirtyFlags through onFieldChange, and executeBindings
 * clears the flags and runs the toolbar's pending bindings.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityBadgeBindingImpl extends ActivityBadgeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root at 0, the toolbar at 1 and eight views found by id at 2 to 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The toolbar layout included directly in the root at slot 0 is bound into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.meltemex.dergilik.R.layout.toolbar});
        // Maps each id to its slot. For example, R.id.rv_badges is stored in bindings[9] and
        // becomes rvBadges.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.meltemex.dergilik.R.id.cl_badge, 2);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.iv_bg_header, 3);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.iv_header_dot, 4);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.iv_profile_area, 5);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.iv_profile_icon, 6);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_badge_count, 7);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_header_description, 8);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.rv_badges, 9);
    }

    public ActivityBadgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and fills all ten slots for the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, for the toolbar only. bindings[0] is passed as llBadge,
        // so that field is the root view itself.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.meltemex.dergilik.databinding.ToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag mapBindings used to find the root, which is the same view as llBadge.
        this.llBadge.setTag(null);
        // Registers the toolbar as a child, so its rebinds go through this binding.
        setContainedBinding(this.toolBar);
        // Attaches this binding to the root so it can be recovered from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit tied to no child, so a rebind stays pending even if the toolbar
                // reports none.
                mDirtyFlags = 0x2L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock; only when they are zero is the toolbar asked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; any id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar observes under the same lifecycle as this binding.
        this.toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, exists; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.meltemex.dergilik.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.meltemex.dergilik.databinding.ToolbarBinding ToolBar, int fieldId) {
        // Only fieldId 0 sets the toolbar bit; other field ids are ignored and return false.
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
            // Cleared before the toolbar runs, so a change it reports while executing leaves a new
            // bit set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): null
    flag mapping end*/
}

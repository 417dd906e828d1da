/*
 * Concrete binding for the login tooltip layout: it finds the views, wires the close icon to a
 * click callback, and dismisses whatever Balloon mTooltip holds when that icon is clicked. Pending
 * work is tracked in mDirtyFlags, a bitmask guarded by synchronized(this). setTooltip sets bit 0x1
 * and invalidateAll sets 0x2, and executeBindings copies and clears the mask before acting. Only
 * bit 0x2 leads to view work, so the listener is attached after construction or invalidation.
 * Later tooltip changes only update the field, which the click handler reads at click time.
 */
package com.meltemex.dergilik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skydoves.balloon.Balloon;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.generated.callback.ViewClickCallback;

public class LayoutLoginTooltipBindingImpl extends LayoutLoginTooltipBinding implements ViewClickCallback.ClickCallbackTarget {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are not listed here: they hold the root frame and the close icon, which
        // the constructor reads and whose tags it clears.
        sViewsWithIds.put(R.id.fl_login_menu, 2);
        sViewsWithIds.put(R.id.tv_login_menu, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // click listener for the close button
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public LayoutLoginTooltipBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 is the size of the bindings array, one slot per view: root, close icon, menu layout
        // and menu text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutLoginTooltipBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.ivLoginClose.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new ViewClickCallback(this, 1);
        // Sets bit 0x2 so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which drops a pending 0x1; no view depends on that
                // bit.
                mDirtyFlags = 0x2L;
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
        // Only id 24 (the tooltip) is accepted, and any other id returns false. A non-Balloon
        // value for id 24 fails the cast with ClassCastException.
        if (24 == variableId) {
            setTooltip((Balloon) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTooltip(@Nullable Balloon Tooltip) {
        this.mTooltip = Tooltip;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 24, then schedules a rebind. That rebind changes no view, because
        // executeBindings acts only on bit 0x2.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        Balloon Tooltip = mTooltip;
        boolean TooltipJavaLangObjectNull = false;



        TooltipJavaLangObjectNull = (Tooltip) != (null);
        // With no tooltip set, a tap on the close icon does nothing. The local copy makes the
        // check and the dismiss use the same object.
        if (TooltipJavaLangObjectNull) {



            Tooltip.dismiss();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A mask holding only 0x1, as setTooltip leaves it, skips this step, so the listener is
        // not set again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivLoginClose.setOnClickListener(mCallback27);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Tooltip
        flag 1 (0x2L): null
    flag mapping end*/
}

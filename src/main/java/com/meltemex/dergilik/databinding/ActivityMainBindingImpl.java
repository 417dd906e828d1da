/*
 * Binds the main activity's view tree to typed fields and keeps a dirty-bit mask that decides when
 * a rebind is needed. The constructor maps the inflated hierarchy into a 12-slot array, passes the
 * typed views to the ActivityMainBinding superclass, links the two included child bindings
 * (toolbar and floating button) and then invalidates everything. A change reported by the toolbar
 * child sets bit 0x1, a change from the floating button sets bit 0x2, and invalidateAll sets 0x8.
 * executeBindings clears the mask and then runs both children, and the lifecycle owner,
 * invalidation and pending checks are passed on to the children the same way.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 12 slots that mapBindings fills; the include tables say which slot holds
        // each parent view and which slot receives each child binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The toolbar include sits inside the view in slot 0 (the root LinearLayout), and its
        // binding lands in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_main"},
            new int[] {2},
            new int[] {com.meltemex.dergilik.R.layout.layout_toolbar_main});
        // The floating-button include sits inside slot 1 (the CoordinatorLayout passed as
        // container), and its binding lands in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_fab"},
            new int[] {3},
            new int[] {com.meltemex.dergilik.R.layout.layout_fab});
        // Views with ids take the fixed slots 4 to 11, so for example the view with id fab is read
        // back from bindings[8].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.meltemex.dergilik.R.id.nav_host_fragment, 4);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.bottomAppBar, 5);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.nav_view, 6);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.v_close_context, 7);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.fab, 8);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.ll_fab, 9);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.iv_fab, 10);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_fab, 11);
    }
    /**
     * The root layout has no id, so it is held here as slot 0 instead of being exposed through the
     * superclass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 is the number of watched local fields, and it matches localFieldId 0 and 1
        // in onFieldChange. The casts follow the superclass parameter order rather than the slot
        // order, so bottomAppBar comes first, from slot 5.
        super(bindingComponent, root, 2
            , (com.google.android.material.bottomappbar.BottomAppBar) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.meltemex.dergilik.databinding.LayoutFabBinding) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (com.meltemex.dergilik.databinding.LayoutToolbarMainBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[7]
            );
        // Clears the marker tag that mapBindings used to locate this view.
        this.container.setTag(null);
        // Registers each child with this binding so that the child's rebind requests are routed
        // through it.
        setContainedBinding(this.flFloatingButton);
        setContainedBinding(this.layoutToolbarMain);
        // Must be assigned before setTag, because the field is final and is read straight after.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can look it up from the
        // view later.
        setRootTag(root);
        // Marks everything dirty so that the first frame runs a full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than ORed, so pending child bits are replaced; the
                // nonzero value keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated before requestRebind, so the scheduled pass finds them
        // dirty as well.
        layoutToolbarMain.invalidateAll();
        flFloatingButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own mask is read under the lock; each child guards its own state.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbarMain.hasPendingBindings()) {
            return true;
        }
        if (flFloatingButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 15 returns false, which tells the caller that the variable was not
        // applied; a value that is not a Boolean throws ClassCastException at the cast.
        boolean variableSet = true;
        // 15 is the generated id of the isLogin variable
        if (15 == variableId) {
            setIsLogin((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLogin(@Nullable java.lang.Boolean IsLogin) {
        // Only the field is updated; no dirty bit is set and no rebind is requested here.
        this.mIsLogin = IsLogin;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner goes to both children, so observers in the included layouts follow the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbarMain.setLifecycleOwner(lifecycleOwner);
        flFloatingButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the index of a watched child, 0 for the toolbar and 1 for the
        // floating button; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbarMain((com.meltemex.dergilik.databinding.LayoutToolbarMainBinding) object, fieldId);
            case 1 :
                return onChangeFlFloatingButton((com.meltemex.dergilik.databinding.LayoutFabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbarMain(LayoutToolbarMainBinding LayoutToolbarMain, int fieldId) {
        // fieldId 0 is the catch-all property id; any other property change on the child is
        // ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    // The bit is ORed in so that bits already pending are kept.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlFloatingButton(LayoutFabBinding FlFloatingButton, int fieldId) {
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
            // The mask is cleared before the children run, so any change made during execution
            // sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // The toolbar child is bound first and the floating-button child second.
        executeBindingsOn(layoutToolbarMain);
        executeBindingsOn(flFloatingButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

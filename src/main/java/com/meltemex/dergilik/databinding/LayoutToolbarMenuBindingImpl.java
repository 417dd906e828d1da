/*
 * Binds the toolbar menu. The login button, logout and badges carry a visibility expression and
 * are found by tag; subscriptions, settings and help are found by id. setIsLogin stores the value,
 * sets flag 0x1, notifies id 15 and requests a rebind. executeBindings then reads the flags once
 * and, when 0x1 or the invalidateAll flag 0x2 is pending, sets the three visibilities from
 * isLogin.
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
 * Shows the login button when isLogin is false, and the logout and badges items when it is true.
 */
public class LayoutToolbarMenuBindingImpl extends LayoutToolbarMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id and no expression are found by id.
        sViewsWithIds = new SparseIntArray();
        // Slots start at 4 because slots 0 to 3 go to the root and the three views found by tag.
        sViewsWithIds.put(R.id.tv_toolbar_subscriptions, 4);
        sViewsWithIds.put(R.id.tv_toolbar_settings, 5);
        sViewsWithIds.put(R.id.tv_toolbar_help, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutToolbarMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, three views found by tag and three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutToolbarMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Views found by their tag get the tag cleared, so it holds only what app code puts there.
        this.btnToolbarLogin.setTag(null);
        this.tvToolbarLogout.setTag(null);
        this.tvToolbarBadges.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass applies the logged-out state even if setIsLogin
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 15 is the same id that setIsLogin passes to notifyPropertyChanged; other ids return
        // false.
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
        this.mIsLogin = IsLogin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so only setIsLogin or invalidateAll can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock keeps a setIsLogin call made during binding
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLogin = mIsLogin;
        // 0x3 covers both a new isLogin value (0x1) and invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // A null isLogin counts as logged out.
            boolean loggedIn = androidx.databinding.ViewDataBinding.safeUnbox(isLogin);
            // Example: isLogin true hides the login button and shows logout and badges; false or
            // null does the reverse.
            this.btnToolbarLogin.setVisibility(loggedIn ? android.view.View.GONE : android.view.View.VISIBLE);
            this.tvToolbarLogout.setVisibility(loggedIn ? android.view.View.VISIBLE : android.view.View.GONE);
            this.tvToolbarBadges.setVisibility(loggedIn ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLogin
        flag 1 (0x2L): null
    flag mapping end*/
}

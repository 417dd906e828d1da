/*
 * Binds the sign-in layout, where four mapped slots give the root ConstraintLayout, the close
 * icon, a second image and the header found by id. The constructor creates two click listeners
 * once, with source ids 1 and 2. The first executeBindings pass attaches them, and clicks route
 * back through _internalCallbackOnClick to the SignInActivity variable. Setting the activity only
 * stores it and marks a flag; the listeners read the activity at click time, so they never need to
 * be attached again.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.SignInActivity;

public class ActivitySignInBindingImpl extends ActivitySignInBinding implements com.meltemex.dergilik.generated.callback.ViewClickCallback.ClickCallbackTarget {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, and only the header is looked up by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_login_header, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ActivitySignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 locally observed fields means nothing here is watched for changes, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.ivClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.meltemex.dergilik.generated.callback.ViewClickCallback(this, 1);
        mCallback2 = new com.meltemex.dergilik.generated.callback.ViewClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the flag for the one-time listener setup, so invalidating attaches both
                // listeners again on the next pass.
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
        // 23 is the variable id for signInActivity and matches notifyPropertyChanged below; any
        // other id returns false and nothing is stored.
        if (23 == variableId) {
            setSignInActivity((com.meltemex.dergilik.activities.SignInActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSignInActivity(@Nullable com.meltemex.dergilik.activities.SignInActivity SignInActivity) {
        this.mSignInActivity = SignInActivity;
        synchronized(this) {
            // Only flag 0 is set, and executeBindings acts on flag 1 alone, so a new activity does
            // not attach the listeners again; they read mSignInActivity when clicked.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that variable 23 changed; super.requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change made during the pass marks a
            // fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: construction calls invalidateAll, which sets 0x2L, so the first pass attaches
        // both listeners; a later setSignInActivity leaves only 0x1L, which this test skips.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivClose.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }

    // source 1 is the close button, source 2 the fast login button
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reads the field into a local once, so the null check and the call use the same
                // reference even if the field is replaced in between.
                SignInActivity signInActivity = mSignInActivity;
                if (signInActivity != null) {
                    signInActivity.onBackPressed();
                }
                break;
            }
            case 2: {
                // The same single read guards the fast login call; with no activity set, the click
                // is dropped.
                SignInActivity signInActivity = mSignInActivity;
                if (signInActivity != null) {
                    signInActivity.onFastLoginClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signInActivity
        flag 1 (0x2L): null
    flag mapping end*/
}

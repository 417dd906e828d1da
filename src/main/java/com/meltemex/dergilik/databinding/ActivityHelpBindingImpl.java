/*
 * Turns the inflated help layout into a live binding. mapBindings fills an 11-slot array from the
 * view tree, the constructor casts those slots into the base-class fields, and it creates one
 * ViewClickCallback per row with ids 1 to 7. Setters and invalidateAll record bits in mDirtyFlags
 * under the instance lock and request a rebind. executeBindings takes and clears those bits,
 * attaches the listeners on a full rebind, and then runs the included toolbar's bindings. A click
 * comes back through _internalCallbackOnClick with its callback id, which picks the HelpActivity
 * handler to call.
 */
package com.meltemex.dergilik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.generated.callback.ViewClickCallback;

/**
 * Binds the help screen rows to the on...Clicked handlers of helpActivity. isLogin is kept for the
 * layout but changes no view.
 */
public class ActivityHelpBindingImpl extends ActivityHelpBinding implements ViewClickCallback.ClickCallbackTarget {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 slots: the root is 0, then the bound views, the included layouts and the views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include sits under view 0, carries the "toolbar" tag and lands in slot 8, which the
        // constructor casts to toolBar.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {8},
            new int[] {R.layout.toolbar});
        // Views with an id and no expression are found by id.
        sViewsWithIds = new SparseIntArray();
        // Slot 9 becomes rlEmptyView and slot 10 becomes tvVersionCode in the constructor.
        sViewsWithIds.put(R.id.rl_empty_view, 9);
        sViewsWithIds.put(R.id.tv_version_code, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    public ActivityHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the filled array, so each view is
        // located a single time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. For example, bindings[1] is rlFaq and
        // bindings[5] is rlAgreements. The 1 passed here is the single observed slot that
        // onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.meltemex.dergilik.databinding.ToolbarBinding) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Views found by their tag get the tag cleared, so it holds only what app code puts there.
        this.rlFaq.setTag(null);
        this.rlHowToUse.setTag(null);
        this.rlContactUs.setTag(null);
        this.rlSupport.setTag(null);
        this.rlAgreements.setTag(null);
        this.rlPrivacyPolicy.setTag(null);
        this.rlLibraries.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Must follow the super call, because toolBar is only assigned there.
        setContainedBinding(this.toolBar);
        // Tags the root with this binding so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Each id is the sourceId that the switch in _internalCallbackOnClick dispatches on. For
        // example, 1 calls onFaqClicked and 7 calls onLibrariesClicked.
        mCallback30 = new ViewClickCallback(this, 1);
        mCallback31 = new ViewClickCallback(this, 2);
        mCallback32 = new ViewClickCallback(this, 3);
        mCallback33 = new ViewClickCallback(this, 4);
        mCallback34 = new ViewClickCallback(this, 5);
        mCallback35 = new ViewClickCallback(this, 6);
        mCallback36 = new ViewClickCallback(this, 7);
        // Runs last, once every listener exists, so the first executeBindings attaches them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x8 is the full-rebind bit, and it is the only bit
                // executeBindings checks before setting listeners.
                mDirtyFlags = 0x8L;
        }
        // Also resets the included binding, so a full refresh reaches the toolbar too.
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock only guards this binding's own flags; the toolbar is asked separately, outside
        // it.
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
        boolean variableSet = true;
        // 13 and 15 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false and leaves this binding unchanged.
        if (13 == variableId) {
            setHelpActivity((com.meltemex.dergilik.activities.HelpActivity) variable);
        }
        else if (15 == variableId) {
            setIsLogin((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHelpActivity(@Nullable com.meltemex.dergilik.activities.HelpActivity HelpActivity) {
        // The field is written before the flag is raised, so a rebind triggered by the flag sees
        // the new value. Only flag 0x8 changes views, so this rebind just re-runs the toolbar's
        // bindings.
        this.mHelpActivity = HelpActivity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setIsLogin(@Nullable java.lang.Boolean IsLogin) {
        // Sets bit 0x4, which executeBindings never tests, so the new value only triggers a
        // toolbar pass.
        this.mIsLogin = IsLogin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar observes the same lifecycle as this binding.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, matching the count of 1 passed to the constructor; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.meltemex.dergilik.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(ToolbarBinding ToolBar, int fieldId) {
        // Only field id 0 marks bit 0x1 and reports a change. Other ids return false, so no rebind
        // follows.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a setter running during this
            // pass raises bits for the next pass and none are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Listeners are attached on a full rebind; they read the variables at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rlFaq.setOnClickListener(mCallback30);
            this.rlHowToUse.setOnClickListener(mCallback31);
            this.rlContactUs.setOnClickListener(mCallback32);
            this.rlSupport.setOnClickListener(mCallback33);
            this.rlAgreements.setOnClickListener(mCallback34);
            this.rlPrivacyPolicy.setOnClickListener(mCallback35);
            this.rlLibraries.setOnClickListener(mCallback36);
        }
        // Runs on every pass, whatever bits were set, so toolbar changes are flushed even when no
        // listener work is due.
        executeBindingsOn(toolBar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Ids outside 1 to 7 match no case, so the click is ignored.
        switch (sourceId) {
            case 1: {
                // Read once into a local, so the null check and the call use the same reference
                // even if the setter runs meanwhile.
                com.meltemex.dergilik.activities.HelpActivity helpActivity = mHelpActivity;
                // A click before helpActivity is set does nothing.
                if (helpActivity != null) {
                    helpActivity.onFaqClicked();
                }
                break;
            }
            case 2: {
                com.meltemex.dergilik.activities.HelpActivity helpActivity = mHelpActivity;
                // A click before helpActivity is set does nothing.
                if (helpActivity != null) {
                    helpActivity.onHowToUseClicked();
                }
                break;
            }
            case 3: {
                com.meltemex.dergilik.activities.HelpActivity helpActivity = mHelpActivity;
                // A click before helpActivity is set does nothing.
                if (helpActivity != null) {
                    helpActivity.onContactUsClicked();
                }
                break;
            }
            case 4: {
                com.meltemex.dergilik.activities.HelpActivity helpActivity = mHelpActivity;
                // A click before helpActivity is set does nothing.
                if (helpActivity != null) {
                    helpActivity.onSupportClicked();
                }
                break;
            }
            case 5: {
                com.meltemex.dergilik.activities.HelpActivity helpActivity = mHelpActivity;
                // A click before helpActivity is set does nothing.
                if (helpActivity != null) {
                    helpActivity.onAgreementsClicked();
                }
                break;
            }
            case 6: {
                com.meltemex.dergilik.activities.HelpActivity helpActivity = mHelpActivity;
                // A click before helpActivity is set does nothing.
                if (helpActivity != null) {
                    helpActivity.onPrivacyPolicyClicked();
                }
                break;
            }
            case 7: {
                com.meltemex.dergilik.activities.HelpActivity helpActivity = mHelpActivity;
                // A click before helpActivity is set does nothing.
                if (helpActivity != null) {
                    helpActivity.onLibrariesClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): helpActivity
        flag 2 (0x4L): isLogin
        flag 3 (0x8L): null
    flag mapping end*/
}

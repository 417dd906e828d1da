/*
 * Connects the settings screen's views to a SettingsActivity, a ResponseSettings and a ticket
 * count. Each setter stores its variable, marks a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose mask matches,
 * with bit 0x10 forcing every block. Click and checked-change events go from four callback objects
 * into the two _internalCallback methods, which pick a handler by source id and call it on the
 * current SettingsActivity. The included toolbar binding is invalidated, rebound and given the
 * lifecycle owner along with this one.
 */
package com.meltemex.dergilik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.generated.callback.CheckedChangeCallback;
import com.meltemex.dergilik.generated.callback.ViewClickCallback;

/**
 * Binds the settings rows and switches to the handlers of settingsActivity, the update-info row to
 * settingsResponse and the ticket row to numberOfTicket.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding implements ViewClickCallback.ClickCallbackTarget, CheckedChangeCallback.CheckedChangeTarget {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 slots: the root is 0, then the bound views, the included layouts and the views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The toolbar layout is included inside the root view at slot 0, and its binding lands at
        // slot 7, which the constructor passes on as toolBar.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {7},
            new int[] {R.layout.toolbar});
        // Views with an id and no expression are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_storage, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback39;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback40;

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 9-slot array with the views found
        // by tag, the included binding and the ids above; the private constructor then hands these
        // slots out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the toolbar binding, which
        // onFieldChange knows as field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (com.meltemex.dergilik.databinding.ToolbarBinding) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Views found by their tag get the tag cleared, so it holds only what app code puts there.
        this.rlUpdateInfo.setTag(null);
        this.rlAutoDownload.setTag(null);
        this.switchMobileData.setTag(null);
        this.switchStorage.setTag(null);
        this.llNumberOfTicket.setTag(null);
        this.tvNumberOfTicket.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child binding, so its rebinds are scheduled through this one.
        setContainedBinding(this.toolBar);
        setRootTag(root);
        // Each callback carries a source id, 1 to 4, which it hands back to
        // _internalCallbackOnClick or _internalCallbackOnCheckedChanged; the switch cases there
        // match on that id.
        mCallback37 = new ViewClickCallback(this, 1);
        mCallback38 = new ViewClickCallback(this, 2);
        mCallback39 = new CheckedChangeCallback(this, 3);
        mCallback40 = new CheckedChangeCallback(this, 4);
        // Overwrites the all-ones start value of mDirtyFlags with the full-rebind bit and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is needed, because every mask in executeBindings includes it, so
                // all views and listeners are redone.
                mDirtyFlags = 0x10L;
        }
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts too, so callers waiting for bindings also
        // wait for it.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the one its setter passes to notifyPropertyChanged. Any other id returns
        // false and stores nothing, and a value of the wrong type fails the cast with a
        // ClassCastException.
        if (18 == variableId) {
            setNumberOfTicket((java.lang.Integer) variable);
        }
        else if (21 == variableId) {
            setSettingsActivity((com.meltemex.dergilik.activities.SettingsActivity) variable);
        }
        else if (22 == variableId) {
            setSettingsResponse((com.meltemex.dergilik.models.responses.ResponseSettings) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNumberOfTicket(@Nullable java.lang.Integer NumberOfTicket) {
        // The field is written before the flag, so the next executeBindings reads the new value;
        // setting the same count again still marks bit 0x2 and rebinds.
        this.mNumberOfTicket = NumberOfTicket;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setSettingsActivity(@Nullable com.meltemex.dergilik.activities.SettingsActivity SettingsActivity) {
        // None of the masks in executeBindings test bit 0x4. The callbacks read mSettingsActivity
        // when an event fires, so a new activity takes effect without any view being touched.
        this.mSettingsActivity = SettingsActivity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setSettingsResponse(@Nullable com.meltemex.dergilik.models.responses.ResponseSettings SettingsResponse) {
        this.mSettingsResponse = SettingsResponse;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to the toolbar too, so the included layout observes with the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; any other id returns false, meaning no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.meltemex.dergilik.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(ToolbarBinding ToolBar, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true, so that a rebind follows; the toolbar's
        // own bindings then run through executeBindingsOn.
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
        // The flags are copied and cleared under the lock, so a setter that runs while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer numberOfTicket = mNumberOfTicket;
        com.meltemex.dergilik.models.responses.ResponseSettings settingsResponse = mSettingsResponse;
        // Mask 0x18 means settingsResponse or a full rebind. For example, after only
        // setNumberOfTicket(5) the flags are 0x2, so this block and the switch block are skipped;
        // only the ticket block runs, showing the row with the text 5.
        if ((dirtyFlags & 0x18L) != 0) {
            // The update-info row shows only when the settings say so; no settings hide it.
            boolean updateProfileVisible = settingsResponse != null && settingsResponse.isUpdateProfileVisible();
            this.rlUpdateInfo.setVisibility(updateProfileVisible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The mobile data switch starts from the saved profile; it is set before its listener
            // is attached below, so this does not call enableMobileData.
            com.meltemex.dergilik.models.Profile profile = com.meltemex.dergilik.utils.SharedPrefUtils.getInstance().getUserProfile();
            // safeUnbox turns a null Boolean into false, so a profile with no saved value leaves
            // the switch off.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchMobileData,
                    profile != null && androidx.databinding.ViewDataBinding.safeUnbox(profile.getIsMobileEnabled()));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // A null count hides the ticket row, e.g. before the campaign request answers.
            this.llNumberOfTicket.setVisibility(numberOfTicket != null ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumberOfTicket,
                    numberOfTicket != null ? java.lang.String.valueOf(numberOfTicket) : null);
        }
        // Listeners are attached on a full rebind; they read the variables at click time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.rlUpdateInfo.setOnClickListener(mCallback37);
            this.rlAutoDownload.setOnClickListener(mCallback38);
            this.switchMobileData.setOnCheckedChangeListener(mCallback39);
            this.switchStorage.setOnCheckedChangeListener(mCallback40);
        }
        // The toolbar's pending bindings run after this layout's own, whatever the flags.
        executeBindingsOn(toolBar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                com.meltemex.dergilik.activities.SettingsActivity settingsActivity = mSettingsActivity;
                // A click before settingsActivity is set does nothing.
                if (settingsActivity != null) {
                    settingsActivity.onUpdateInfoClicked();
                }
                break;
            }
            case 2: {
                com.meltemex.dergilik.activities.SettingsActivity settingsActivity = mSettingsActivity;
                // A click before settingsActivity is set does nothing.
                if (settingsActivity != null) {
                    settingsActivity.onAutoDownloadClicked();
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean isChecked) {
        switch (sourceId) {
            case 3: {
                com.meltemex.dergilik.activities.SettingsActivity settingsActivity = mSettingsActivity;
                // A click before settingsActivity is set does nothing.
                if (settingsActivity != null) {
                    settingsActivity.enableMobileData(isChecked);
                }
                break;
            }
            case 4: {
                com.meltemex.dergilik.activities.SettingsActivity settingsActivity = mSettingsActivity;
                // A click before settingsActivity is set does nothing.
                if (settingsActivity != null) {
                    settingsActivity.enableStorageReminder(isChecked);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): numberOfTicket
        flag 2 (0x4L): settingsActivity
        flag 3 (0x8L): settingsResponse
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Binds the activity_offline layout. The constructor maps the inflated views into typed fields,
 * registers the two included bindings as children and builds one click callback for the delete
 * button. Every state change sets bits in mDirtyFlags under the object lock and then asks for a
 * rebind. executeBindings later takes and clears those bits, attaches the click listener when the
 * full-refresh bit is set, and runs the children's pending bindings. A click reads the current
 * activity at that moment, so replacing the activity never needs a new listener.
 */
package com.meltemex.dergilik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.generated.callback.ViewClickCallback;

public class ActivityOfflineBindingImpl extends ActivityOfflineBinding implements ViewClickCallback.ClickCallbackTarget {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has seven slots: 0 is the root, 1 the delete button, 2 and 3 the
        // included tab and download layouts, and 4 to 6 the header, header text and pager, found
        // by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_archive_tab", "download_information"},
            new int[] {2, 3},
            new int[] {R.layout.layout_archive_tab,
                R.layout.download_information});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_header, 4);
        sViewsWithIds.put(R.id.tv_header, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public ActivityOfflineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityOfflineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the two included bindings, which onFieldChange watches
        // as ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[1]
            , (com.meltemex.dergilik.databinding.LayoutArchiveTabBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.meltemex.dergilik.databinding.DownloadInformationBinding) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.btnDelete.setTag(null);
        setContainedBinding(this.layoutSmartTab);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.viewDownloadInformation);
        setRootTag(root);
        // listeners
        mCallback10 = new ViewClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the full-refresh bit remains; the included
                // bindings are invalidated separately below.
                mDirtyFlags = 0x8L;
        }
        layoutSmartTab.invalidateAll();
        viewDownloadInformation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutSmartTab.hasPendingBindings()) {
            return true;
        }
        if (viewDownloadInformation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is known; any other id returns false, so the caller can tell the variable was
        // not taken.
        if (1 == variableId) {
            setActivityOffline((com.meltemex.dergilik.activities.OfflineActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivityOffline(@Nullable com.meltemex.dergilik.activities.OfflineActivity ActivityOffline) {
        this.mActivityOffline = ActivityOffline;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Only bit 0x4 is set here, and executeBindings ignores it, so a new activity never
        // reattaches the listener.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutSmartTab.setLifecycleOwner(lifecycleOwner);
        viewDownloadInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewDownloadInformation((com.meltemex.dergilik.databinding.DownloadInformationBinding) object, fieldId);
            case 1 :
                return onChangeLayoutSmartTab((com.meltemex.dergilik.databinding.LayoutArchiveTabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewDownloadInformation(com.meltemex.dergilik.databinding.DownloadInformationBinding ViewDownloadInformation, int fieldId) {
        // Only fieldId 0, the id meaning all properties changed, marks the child dirty; other ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSmartTab(com.meltemex.dergilik.databinding.LayoutArchiveTabBinding LayoutSmartTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activityOffline != null
        boolean activityOfflineJavaLangObjectNull = false;
        // activityOffline
        com.meltemex.dergilik.activities.OfflineActivity activityOffline = mActivityOffline;



        activityOfflineJavaLangObjectNull = (activityOffline) != (null);
        // With no activity set, a click on the delete button does nothing.
        if (activityOfflineJavaLangObjectNull) {




            activityOffline.onDeleteButtonClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means changes made during this
            // pass set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x8, so the listener is attached. A later
        // setActivityOffline leaves 0x4, and 0x4 & 0x8 is 0, so this step is skipped.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnDelete.setOnClickListener(mCallback10);
        }
        executeBindingsOn(layoutSmartTab);
        executeBindingsOn(viewDownloadInformation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewDownloadInformation
        flag 1 (0x2L): layoutSmartTab
        flag 2 (0x4L): activityOffline
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Concrete binding for fragment_archive that nests the archive tab binding and routes four clicks
 * to ArchiveFragment. The static tables describe an eleven-slot array: slot 1, the toolbar
 * LinearLayout, includes layout_archive_tab, whose binding lands in slot 6, and ids fill slots 7
 * to 10. The constructor reads slots 2 to 5 as the four clickable views and builds one listener
 * per source id 1 to 4, each matching a case in _internalCallbackOnClick. The first pass after
 * invalidateAll attaches the listeners. Dirty bits: 0x1 means the tab changed, 0x2 means the
 * fragment was set, and 0x4 means everything.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meltemex.dergilik.R;

public class FragmentArchiveBindingImpl extends FragmentArchiveBinding implements com.meltemex.dergilik.generated.callback.ViewClickCallback.ClickCallbackTarget {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only index 1 has includes: the toolbar LinearLayout holds layout_archive_tab, whose
        // binding is stored in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"layout_archive_tab"},
            new int[] {6},
            new int[] {R.layout.layout_archive_tab});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_archive_header, 7);
        sViewsWithIds.put(R.id.tv_delete_text, 8);
        sViewsWithIds.put(R.id.viewpager, 9);
        sViewsWithIds.put(R.id.rl_delete_button, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Starts at -1, with every bit set, until invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentArchiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentArchiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because local field 0 is the included tab binding, handled in
        // onFieldChange. Slots map to parameters by position, e.g. slot 2 becomes ivDeleteRight
        // and slot 6 becomes layoutArchiveTab.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.meltemex.dergilik.databinding.LayoutArchiveTabBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        this.ivDeleteRight.setTag(null);
        // Registers the included binding as contained in this one; each of this binding's passes
        // then runs it through executeBindingsOn.
        setContainedBinding(this.layoutArchiveTab);
        this.llToolbar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancelDelete.setTag(null);
        this.tvDeleteDevice.setTag(null);
        this.tvDeleteFromArchive.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.meltemex.dergilik.generated.callback.ViewClickCallback(this, 2);
        mCallback17 = new com.meltemex.dergilik.generated.callback.ViewClickCallback(this, 3);
        mCallback15 = new com.meltemex.dergilik.generated.callback.ViewClickCallback(this, 1);
        mCallback18 = new com.meltemex.dergilik.generated.callback.ViewClickCallback(this, 4);
        // The listeners above carry source ids 1 for ivDeleteRight, 2 for tvDeleteDevice, 3 for
        // tvDeleteFromArchive and 4 for tvCancelDelete, matching the views that receive them in
        // executeBindings. This call then sets 0x4 and requests the first pass, which attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 already stands for everything; the tab
                // binding is invalidated as well.
                mDirtyFlags = 0x4L;
        }
        layoutArchiveTab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the tab binding also counts, so the answer covers the nested binding
        // too.
        if (layoutArchiveTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (12 == variableId) {
            setFragmentArchive((com.meltemex.dergilik.fragments.bottomnavbar.ArchiveFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragmentArchive(@Nullable com.meltemex.dergilik.fragments.bottomnavbar.ArchiveFragment FragmentArchive) {
        // The reference is stored directly and the click handlers read it at tap time, so a
        // fragment set after the listeners are attached takes effect on the next tap.
        this.mFragmentArchive = FragmentArchive;
        synchronized(this) {
            // Bit 0x2 is set here, but executeBindings acts only on 0x4, so the pass this requests
            // just clears it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passes the owner on so the included binding shares this binding's lifecycle.
        layoutArchiveTab.setLifecycleOwner(owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutArchiveTab((com.meltemex.dergilik.databinding.LayoutArchiveTabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutArchiveTab(com.meltemex.dergilik.databinding.LayoutArchiveTabBinding LayoutArchiveTab, int fieldId) {
        // Only field id 0 marks the tab binding dirty; any other id is reported as unhandled.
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
            // Takes a snapshot and clears it under the lock, so bits set during this pass trigger
            // a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only on a full invalidation, such as the constructor's; a pass with
        // only 0x1 or 0x2 set skips this block.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivDeleteRight.setOnClickListener(mCallback15);
            this.tvCancelDelete.setOnClickListener(mCallback18);
            this.tvDeleteDevice.setOnClickListener(mCallback16);
            this.tvDeleteFromArchive.setOnClickListener(mCallback17);
        }
        // Runs the tab binding's own pass on every call, whatever bits were set.
        executeBindingsOn(layoutArchiveTab);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mFragmentArchive once and calls its handler only when it is non-null, so
        // with no fragment set a tap does nothing. For example, tapping tvCancelDelete, which
        // holds the id 4 listener, reaches case 4 and calls cancelDelete.
        switch(sourceId) {
            case 1: {
                // fragmentArchive
                com.meltemex.dergilik.fragments.bottomnavbar.ArchiveFragment fragmentArchive = mFragmentArchive;
                // fragmentArchive != null
                boolean fragmentArchiveJavaLangObjectNull = false;



                fragmentArchiveJavaLangObjectNull = (fragmentArchive) != (null);
                if (fragmentArchiveJavaLangObjectNull) {


                    fragmentArchive.deleteMagazines();
                }
                break;
            }
            case 2: {
                // fragmentArchive != null
                boolean fragmentArchiveJavaLangObjectNull = false;
                // fragmentArchive
                com.meltemex.dergilik.fragments.bottomnavbar.ArchiveFragment fragmentArchive = mFragmentArchive;



                fragmentArchiveJavaLangObjectNull = (fragmentArchive) != (null);
                if (fragmentArchiveJavaLangObjectNull) {


                    fragmentArchive.justDeleteSelectedDataFromDevice();
                }
                break;
            }
            case 3: {
                // fragmentArchive != null
                boolean fragmentArchiveJavaLangObjectNull = false;
                // fragmentArchive
                com.meltemex.dergilik.fragments.bottomnavbar.ArchiveFragment fragmentArchive = mFragmentArchive;



                fragmentArchiveJavaLangObjectNull = (fragmentArchive) != (null);
                if (fragmentArchiveJavaLangObjectNull) {


                    fragmentArchive.deleteSelectedDataCompletely();
                }
                break;
            }
            case 4: {
                // fragmentArchive != null
                boolean fragmentArchiveJavaLangObjectNull = false;
                // fragmentArchive
                com.meltemex.dergilik.fragments.bottomnavbar.ArchiveFragment fragmentArchive = mFragmentArchive;



                fragmentArchiveJavaLangObjectNull = (fragmentArchive) != (null);
                if (fragmentArchiveJavaLangObjectNull) {


                    fragmentArchive.cancelDelete();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): layoutArchiveTab
        flag 1 (0x2L): fragmentArchive
        flag 2 (0x4L): null
    flag mapping end*/
}

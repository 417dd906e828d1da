/*
 * Binds the sw720dp-land variant of the ActivityDergiDetayBinding layout. The constructor maps the
 * inflated view tree into a 21-slot array and casts each slot into the base class's view fields.
 * It also registers the toolbar, article list and download information layouts as nested bindings.
 * No data is written to views here. The long mDirtyFlags holds one bit per nested binding plus one
 * for a full refresh; invalidateAll and the onChange handlers set those bits, and executeBindings
 * clears them and pushes rebinding down into the three nested bindings, which also receive the
 * lifecycle owner and pending-binding checks.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDergiDetayBindingSw720dpLandImpl extends ActivityDergiDetayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count of 21 matches the size of the bindings array: slot 0 is the root, and slots 1
        // to 20 are the includes and id-mapped views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // These layouts are included under the root (slot 0). The toolbar goes to slot 2 and
        // download_information to slot 4, which the constructor later casts to ToolbarBinding and
        // DownloadInformationBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "download_information"},
            new int[] {2, 4},
            new int[] {com.meltemex.dergilik.R.layout.toolbar, com.meltemex.dergilik.R.layout.download_information});
        // The article list layout is included inside the view at slot 1, the LinearLayout kept as
        // mboundView1, and lands in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_magazine_detail_articles"},
            new int[] {3},
            new int[] {com.meltemex.dergilik.R.layout.layout_magazine_detail_articles});
        // Each id is mapped to the slot its view fills. For example, svScroll maps to 5 and is
        // read back as bindings[5] for the ScrollView argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.meltemex.dergilik.R.id.svScroll, 5);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.iv_image, 6);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.progress, 7);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.fl_magazine_queue, 8);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_magazine_in_queue, 9);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.iv_magazine_shine, 10);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.iv_pause, 11);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_month, 12);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_size, 13);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.rl_auto_download, 14);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.switch_auto_download, 15);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_read, 16);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_previous, 17);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.coverflow, 18);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_similar_magazine, 19);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.rv_similar, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Walks root once through mapBindings to fill the 21 slots from sIncludes and sViewsWithIds,
     * then hands the array to the private constructor.
     */
    public ActivityDergiDetayBindingSw720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityDergiDetayBindingSw720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one per included binding; these become the localFieldId
        // values 0 to 2 handled in onFieldChange. The ImageView argument is passed as null, so
        // that base field is null for this layout.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) null
            , (com.meltemex.dergilik.views.roundedimageview.RoundedImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.meltemex.dergilik.databinding.LayoutMagazineDetailArticlesBinding) bindings[3]
            , (com.meltemex.dergilik.views.CustomPogressviewForDetail) bindings[7]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.ScrollView) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (com.meltemex.dergilik.databinding.ToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (com.meltemex.dergilik.views.BrandonBoldTextView) bindings[17]
            , (com.meltemex.dergilik.views.BrandonBoldTextView) bindings[16]
            , (com.meltemex.dergilik.views.BrandonBoldTextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (com.meltemex.dergilik.databinding.DownloadInformationBinding) bindings[4]
            );
        // The root is slot 0, so clearing its tag removes the marker left on it for mapping;
        // setRootTag later attaches this binding to root.
        this.ccRootView.setTag(null);
        // Links the nested binding to this one so its rebind requests are routed through this
        // binding; the same is done for the toolbar and download information below.
        setContainedBinding(this.magazineArticles);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.toolBar);
        setContainedBinding(this.viewDownloadInformation);
        setRootTag(root);
        // Runs last, once every field is assigned, because invalidateAll reaches into all three
        // nested bindings and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, above the per-include bits 0x1, 0x2 and 0x4, so
                // hasPendingBindings reports true until executeBindings clears it.
                mDirtyFlags = 0x8L;
        }
        toolBar.invalidateAll();
        magazineArticles.invalidateAll();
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
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (magazineArticles.hasPendingBindings()) {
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
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        magazineArticles.setLifecycleOwner(lifecycleOwner);
        viewDownloadInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMagazineArticles((com.meltemex.dergilik.databinding.LayoutMagazineDetailArticlesBinding) object, fieldId);
            case 1 :
                return onChangeViewDownloadInformation((com.meltemex.dergilik.databinding.DownloadInformationBinding) object, fieldId);
            case 2 :
                return onChangeToolBar((com.meltemex.dergilik.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change: it sets bit 0x1 and returns true so a rebind follows.
     * Other field ids return false.
     */
    private boolean onChangeMagazineArticles(com.meltemex.dergilik.databinding.LayoutMagazineDetailArticlesBinding MagazineArticles, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the article list, marking bit 0x2.
     */
    private boolean onChangeViewDownloadInformation(com.meltemex.dergilik.databinding.DownloadInformationBinding ViewDownloadInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule again, marking bit 0x4 for the toolbar.
     */
    private boolean onChangeToolBar(com.meltemex.dergilik.databinding.ToolbarBinding ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
        executeBindingsOn(magazineArticles);
        executeBindingsOn(viewDownloadInformation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Builds the activity_dergi_detay binding: mapBindings walks the inflated tree once into a 21-slot
 * array, and the private constructor casts each slot into the parent's fields. One unnamed
 * LinearLayout is kept in a field of its own. The layout has no variables, so a binding pass only
 * forwards to the three nested bindings for the included toolbar, download_information and
 * layout_magazine_detail_articles layouts. mDirtyFlags, guarded by synchronized(this), keeps one
 * bit per nested binding plus 0x8 for full invalidation. Invalidation, pending checks, the
 * lifecycle owner and execution all cascade to the three nested bindings in turn.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

public class ActivityDergiDetayBindingImpl extends ActivityDergiDetayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the root, 1 an inner LinearLayout, 2 to 4 the included bindings, and 5
        // to 20 the views with ids. The root (slot 0) holds the toolbar and download_information
        // includes in slots 2 and 4; the view in slot 1 holds the articles include in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "download_information"},
            new int[] {2, 4},
            new int[] {com.meltemex.dergilik.R.layout.toolbar, com.meltemex.dergilik.R.layout.download_information});
        sIncludes.setIncludes(1, 
            new String[] {"layout_magazine_detail_articles"},
            new int[] {3},
            new int[] {com.meltemex.dergilik.R.layout.layout_magazine_detail_articles});
        // Maps each id to its slot; for example R.id.tv_read goes to 16, which the constructor
        // casts to BrandonBoldTextView for tvRead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.svScroll, 5);
        sViewsWithIds.put(R.id.iv_image, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.fl_magazine_queue, 8);
        sViewsWithIds.put(R.id.tv_magazine_in_queue, 9);
        sViewsWithIds.put(R.id.iv_download_image, 10);
        sViewsWithIds.put(R.id.iv_pause, 11);
        sViewsWithIds.put(R.id.tv_month, 12);
        sViewsWithIds.put(R.id.tv_size, 13);
        sViewsWithIds.put(R.id.rl_auto_download, 14);
        sViewsWithIds.put(R.id.switch_auto_download, 15);
        sViewsWithIds.put(R.id.tv_read, 16);
        sViewsWithIds.put(R.id.tv_previous, 17);
        sViewsWithIds.put(R.id.coverflow, 18);
        sViewsWithIds.put(R.id.tv_similar_magazine, 19);
        sViewsWithIds.put(R.id.rv_similar, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityDergiDetayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityDergiDetayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: magazineArticles at id 0, viewDownloadInformation at 1 and
        // toolBar at 2, matching the cases in onFieldChange. ivMagazineShine gets null because no
        // slot is mapped for it.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.meltemex.dergilik.views.roundedimageview.RoundedImageView) bindings[6]
            , (android.widget.ImageView) null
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
        this.ccRootView.setTag(null);
        // Each included binding is registered as a child of this one.
        setContainedBinding(this.magazineArticles);
        // Slot 1 has no id, so it has no public field; it is kept here because it contains the
        // articles include.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.toolBar);
        setContainedBinding(this.viewDownloadInformation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only bit 0x8, dropping any pending 0x1 to 0x4 bits; each nested binding
                // is then fully invalidated on its own.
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
            // Any set bit counts; otherwise the nested bindings are asked in the same order they
            // are executed.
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
        // No variables: every variableId returns true and nothing is stored.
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
        // Example: a change of download information arrives as localFieldId 1 with fieldId 0, goes
        // to onChangeViewDownloadInformation and ORs in 0x2, so flags of 0x8 become 0xA and true
        // is returned; an unknown localFieldId returns false.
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
    private boolean onChangeMagazineArticles(com.meltemex.dergilik.databinding.LayoutMagazineDetailArticlesBinding MagazineArticles, int fieldId) {
        // fieldId 0 stands for the whole nested binding; other ids leave the flags alone and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewDownloadInformation(com.meltemex.dergilik.databinding.DownloadInformationBinding ViewDownloadInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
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
            // Cleared inside the lock before the nested passes, so a change reported while they
            // run sets a new bit and is not lost.
            mDirtyFlags = 0;
        }
        // Nested bindings run in a fixed order: toolbar, articles, then download information.
        executeBindingsOn(toolBar);
        executeBindingsOn(magazineArticles);
        executeBindingsOn(viewDownloadInformation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): magazineArticles
        flag 1 (0x2L): viewDownloadInformation
        flag 2 (0x4L): toolBar
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Connects the sw720dp magazine-detail layout to ActivityDergiDetayBinding's fields. It differs
 * from the sw600dp variants by one extra id'd view, iv_magazine_shine, which makes 21 slots.
 * mapBindings fills the slots from the two static tables, the constructor casts them into parent
 * fields, and the three includes become child bindings. Child changes set bits in mDirtyFlags
 * through onFieldChange. executeBindings clears the mask and runs the children, and setVariable
 * keeps nothing.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDergiDetayBindingSw720dpImpl extends ActivityDergiDetayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout needs 21 slots, one more than the sw600dp variants, because of
        // iv_magazine_shine.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // Root slot 0 includes the toolbar at slot 2 and download_information at slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "download_information"},
            new int[] {2, 4},
            new int[] {com.meltemex.dergilik.R.layout.toolbar, com.meltemex.dergilik.R.layout.download_information});
        // The LinearLayout at slot 1 includes the articles layout at slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_magazine_detail_articles"},
            new int[] {3},
            new int[] {com.meltemex.dergilik.R.layout.layout_magazine_detail_articles});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.meltemex.dergilik.R.id.svScroll, 5);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.iv_image, 6);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.progress, 7);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.fl_magazine_queue, 8);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_magazine_in_queue, 9);
        // The shine view takes slot 10, so every later id shifts up by one compared with the
        // sw600dp tables. For example, iv_pause becomes 11 and rv_similar becomes 20.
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

    public ActivityDergiDetayBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root once, filling 21 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityDergiDetayBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 counts the observed includes. Unlike the sw600dp variants, the sixth argument
        // receives the shine view from slot 10 rather than null, and only the first ImageView
        // parameter stays null. Every cast index after 10 is one higher to match the shifted
        // table.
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
        // Clears the tags that were used to locate the root and the LinearLayout during mapping.
        this.ccRootView.setTag(null);
        // Adopts each include so its rebind requests flow through this binding.
        setContainedBinding(this.magazineArticles);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.toolBar);
        setContainedBinding(this.viewDownloadInformation);
        // Stores this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) marks a full invalidation and overwrites any single-child bits.
                mDirtyFlags = 0x8L;
        }
        toolBar.invalidateAll();
        magazineArticles.invalidateAll();
        viewDownloadInformation.invalidateAll();
        // Defers the work to a later executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means work is pending before any child is consulted.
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
        // Accepts every variable id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the includes observe on the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        magazineArticles.setLifecycleOwner(lifecycleOwner);
        viewDownloadInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow registration: 0 is articles, 1 is download information and 2 is the
        // toolbar. An unknown id returns false.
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
        // fieldId 0, a whole-object change, sets bit 0x4 and returns true. Other field ids do not
        // trigger a rebind.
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
        // Resetting the mask before delegating keeps any change made during the pass pending for
        // the next one.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Executes the children synchronously, in toolbar, articles, download order.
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

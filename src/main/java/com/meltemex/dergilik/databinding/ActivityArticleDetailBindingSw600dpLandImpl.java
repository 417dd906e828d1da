/*
 * Ties a 16-slot view tree for the article detail screen to typed fields, with three includes
 * (toolbar, footer, download information) placed inside three different parent views. The
 * constructor fills the array from the static tables and passes most slots to the superclass. It
 * keeps the root and one other container as private RelativeLayout fields, registers the includes
 * as contained bindings and calls invalidateAll. A change reported by an include goes through
 * onFieldChange, which sets that include's bit in mDirtyFlags. executeBindings clears the bits and
 * then runs each include.
 */
package com.meltemex.dergilik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

public class ActivityArticleDetailBindingSw600dpLandImpl extends ActivityArticleDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 16 slots are the root (0), two containers that host includes (1 and 2), the three
        // includes (3 to 5) and ten id-mapped views (6 to 15).
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The first argument of each setIncludes call is the slot of the parent view. Download
        // information sits in the root and fills slot 5, the toolbar sits in slot 1 and fills slot
        // 3, and the footer sits in slot 2 and fills slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"download_information"},
            new int[] {5},
            new int[] {R.layout.download_information});
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {3},
            new int[] {R.layout.toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"layout_article_detail_footer"},
            new int[] {4},
            new int[] {R.layout.layout_article_detail_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_left, 6);
        sViewsWithIds.put(R.id.iv_header_image, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tv_detail, 9);
        sViewsWithIds.put(R.id.tv_date, 10);
        sViewsWithIds.put(R.id.tv_number_of_readings, 11);
        // Mapping guideline_seperator to slot 12 means the Guideline argument passed to the
        // superclass receives a view from this layout.
        sViewsWithIds.put(R.id.guideline_seperator, 12);
        sViewsWithIds.put(R.id.view_separator, 13);
        sViewsWithIds.put(R.id.rv_article_detail, 14);
        sViewsWithIds.put(R.id.btn_tts_play_article, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * This is the RelativeLayout in slot 2 that hosts the footer include. The superclass has no
     * field for it, so it is held here, and the root is held likewise in mboundView0.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public ActivityArticleDetailBindingSw600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills the 16-entry array from both tables
        // before the private constructor casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityArticleDetailBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here activityArticle is bindings[1], the container holding the toolbar, rather than the
        // root in bindings[0]. The 3 matches the three cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[1]
            , (com.meltemex.dergilik.databinding.LayoutArticleDetailFooterBinding) bindings[4]
            , (android.widget.ImageButton) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.meltemex.dergilik.views.DynamicHeightImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.meltemex.dergilik.databinding.ToolbarBinding) bindings[3]
            , (com.meltemex.dergilik.views.BrandonMediumTextView) bindings[10]
            , (com.meltemex.dergilik.views.BrandonMediumTextView) bindings[9]
            , (com.meltemex.dergilik.views.BrandonMediumTextView) bindings[11]
            , (com.meltemex.dergilik.views.BrandonMediumTextView) bindings[8]
            , (com.meltemex.dergilik.databinding.DownloadInformationBinding) bindings[5]
            , (android.view.View) bindings[13]
            );
        // The container views have their tags cleared once mapped. setRootTag links root to this
        // binding, and invalidateAll replaces the all-ones start value of mDirtyFlags with bit 3.
        this.activityArticle.setTag(null);
        setContainedBinding(this.articleDetailFooter);
        // Slots 0 and 2 are cast to RelativeLayout, so a different view type at either slot fails
        // here with a ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.toolBar);
        setContainedBinding(this.viewDownloadInformation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) belongs to no include, so setting only it still makes
                // hasPendingBindings report true. Each include is invalidated on its own after
                // this.
                mDirtyFlags = 0b1000L;
        }
        toolBar.invalidateAll();
        articleDetailFooter.invalidateAll();
        viewDownloadInformation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first, then the includes in turn, and the first
            // true ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (articleDetailFooter.hasPendingBindings()) {
            return true;
        }
        if (viewDownloadInformation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored or checked, so any id and value returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on so that observers inside each include follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        articleDetailFooter.setLifecycleOwner(lifecycleOwner);
        viewDownloadInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the include: 0 is the footer, 1 the download information, 2 the
        // toolbar. Any other id returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeArticleDetailFooter((com.meltemex.dergilik.databinding.LayoutArticleDetailFooterBinding) object, fieldId);
            case 1 :
                return onChangeViewDownloadInformation((com.meltemex.dergilik.databinding.DownloadInformationBinding) object, fieldId);
            case 2 :
                return onChangeToolBar((com.meltemex.dergilik.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole included binding
    private boolean onChangeArticleDetailFooter(com.meltemex.dergilik.databinding.LayoutArticleDetailFooterBinding ArticleDetailFooter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Setting bit 0 and returning true tells the base class a rebind is
                        // needed. A fieldId other than 0 leaves the flags alone.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewDownloadInformation(com.meltemex.dergilik.databinding.DownloadInformationBinding ViewDownloadInformation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 1 marks the download information include, so flags of 0x0 become
                        // 0x2.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolBar(com.meltemex.dergilik.databinding.ToolbarBinding ToolBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 2 marks the toolbar include.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the includes run. A change reported
            // while they bind then sets a new bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolBar);
        executeBindingsOn(articleDetailFooter);
        executeBindingsOn(viewDownloadInformation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): articleDetailFooter
        flag 1 (0x2L): viewDownloadInformation
        flag 2 (0x4L): toolBar
        flag 3 (0x8L): null
    flag mapping end*/
}

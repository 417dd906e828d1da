/*
 * Ties the article detail screen's view tree to typed fields and keeps three included sub-bindings
 * (toolbar, footer, download information) in step with it. The constructor fills a 13-slot array
 * from the two static tables and hands it to the superclass. It then registers the includes as
 * contained bindings and calls invalidateAll to schedule the first pass. A change reported by an
 * include goes through onFieldChange, which sets that include's bit in mDirtyFlags.
 * executeBindings clears the bits and then runs each include, since this binding holds no
 * variables of its own.
 */
package com.meltemex.dergilik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

public class ActivityArticleDetailBindingSw720dpImpl extends ActivityArticleDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 13 slots are the root (0), the three includes (1 to 3) and the nine id-mapped views
        // (4 to 12). Adding a view or include means raising this count and both tables together.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // All three layouts are included directly under slot 0, the root. Their bindings fill
        // slots 1, 2 and 3 in the order of the names.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "layout_article_detail_footer", "download_information"},
            new int[] {1, 2, 3},
            new int[] {R.layout.toolbar,
                R.layout.layout_article_detail_footer,
                R.layout.download_information});
        // Maps each view id to its slot so mapBindings can place it. For example,
        // rv_article_detail lands in bindings[11] and becomes the RecyclerView argument passed to
        // the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_separator, 4);
        sViewsWithIds.put(R.id.layout_left, 5);
        sViewsWithIds.put(R.id.iv_header_image, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_detail, 8);
        sViewsWithIds.put(R.id.tv_date, 9);
        sViewsWithIds.put(R.id.tv_number_of_readings, 10);
        sViewsWithIds.put(R.id.rv_article_detail, 11);
        sViewsWithIds.put(R.id.btn_tts_play_article, 12);
    }

    public ActivityArticleDetailBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills the 13-entry array from sIncludes and
        // sViewsWithIds. The private constructor then casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityArticleDetailBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of locally observed fields and matches the three cases in
        // onFieldChange. The Guideline gets null because neither table maps one in this layout.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[0]
            , (com.meltemex.dergilik.databinding.LayoutArticleDetailFooterBinding) bindings[2]
            , (android.widget.ImageButton) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) null
            , (com.meltemex.dergilik.views.DynamicHeightImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.meltemex.dergilik.databinding.ToolbarBinding) bindings[1]
            , (com.meltemex.dergilik.views.BrandonMediumTextView) bindings[9]
            , (com.meltemex.dergilik.views.BrandonMediumTextView) bindings[8]
            , (com.meltemex.dergilik.views.BrandonMediumTextView) bindings[10]
            , (com.meltemex.dergilik.views.BrandonMediumTextView) bindings[7]
            , (com.meltemex.dergilik.databinding.DownloadInformationBinding) bindings[3]
            , (android.view.View) bindings[4]
            );
        // setRootTag links root to this binding. invalidateAll then replaces the all-ones start
        // value of mDirtyFlags with bit 3 and schedules the first rebind.
        this.activityArticle.setTag(null);
        // Registering each include as contained makes its rebind requests go to this binding,
        // which runs them through executeBindingsOn.
        setContainedBinding(this.articleDetailFooter);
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

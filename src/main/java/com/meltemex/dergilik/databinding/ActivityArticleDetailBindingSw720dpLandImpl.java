/*
 * Connects the Sw720dpLand form of the article detail layout to the view fields of
 * ActivityArticleDetailBinding. It also passes invalidation, pending-binding checks, the lifecycle
 * owner and execution on to three included child bindings: toolbar, footer and download
 * information. The static tables tell mapBindings which slot of a 16-entry array each include and
 * id-tagged view lands in, and the private constructor casts those slots into the superclass
 * fields. A long of dirty bits records which child reported a change. executeBindings clears those
 * bits and then runs each child's pending bindings in turn.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityArticleDetailBindingSw720dpLandImpl extends com.meltemex.dergilik.databinding.ActivityArticleDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots, indexes 0 to 15. Slots 0 to 2 hold the tagged container views, slots 3 to
        // 5 the included layouts, and slots 6 to 15 the views found by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // The first argument is the slot of the container that holds the include. Here the
        // download_information layout inside the view at slot 0 is bound into slot 5. In the same
        // way, the toolbar inside slot 1 goes to slot 3, and the footer inside slot 2 goes to slot
        // 4.
        sIncludes.setIncludes(0, 
            new String[] {"download_information"},
            new int[] {5},
            new int[] {com.meltemex.dergilik.R.layout.download_information});
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {3},
            new int[] {com.meltemex.dergilik.R.layout.toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"layout_article_detail_footer"},
            new int[] {4},
            new int[] {com.meltemex.dergilik.R.layout.layout_article_detail_footer});
        // Maps a view id to its slot, so mapBindings can also store views that carry an id but no
        // binding tag. For example, R.id.tv_title ends up in bindings[8].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.meltemex.dergilik.R.id.layout_left, 6);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.iv_header_image, 7);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_title, 8);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_detail, 9);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_date, 10);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.tv_number_of_readings, 11);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.guideline_seperator, 12);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.view_separator, 13);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.rv_article_detail, 14);
        sViewsWithIds.put(com.meltemex.dergilik.R.id.btn_tts_play_article, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public ActivityArticleDetailBindingSw720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills the 16-slot array that the
        // private constructor then reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityArticleDetailBindingSw720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count and matches the three cases 0 to 2 handled in
        // onFieldChange. The casts must follow the superclass constructor's parameter order, not
        // the slot order, so bindings[1] comes first and bindings[0] is not passed at all.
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
        // Clears the tag mapBindings used to locate this view, now that the view is held in a
        // field.
        this.activityArticle.setTag(null);
        // Registers the footer as a child of this binding, so that its rebinds run through this
        // binding.
        setContainedBinding(this.articleDetailFooter);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.toolBar);
        setContainedBinding(this.viewDownloadInformation);
        // Attaches this binding to the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Runs last because invalidateAll touches toolBar, articleDetailFooter and
        // viewDownloadInformation, which are only set once super returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit tied to no child, so hasPendingBindings turns true even before
                // any child reports a change. The children are invalidated on their own below.
                mDirtyFlags = 0x8L;
        }
        toolBar.invalidateAll();
        articleDetailFooter.invalidateAll();
        viewDownloadInformation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are read under the lock. Each child is then asked in turn,
        // and the first true ends the check.
        synchronized(this) {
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
        // No variable is stored; every id gets true back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is handed to each include so that all three observe under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolBar.setLifecycleOwner(lifecycleOwner);
        this.articleDetailFooter.setLifecycleOwner(lifecycleOwner);
        this.viewDownloadInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the footer, 1 the download information and 2 the toolbar. Any other id
        // returns false and leaves the flags unchanged.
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
    private boolean onChangeArticleDetailFooter(com.meltemex.dergilik.databinding.LayoutArticleDetailFooterBinding ArticleDetailFooter, int fieldId) {
        // Only fieldId 0 marks the footer dirty. Other field ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps any bits already set. For example, 0x4 after a toolbar change
                    // becomes 0x5 after a footer change.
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
            // Flags are cleared before the children run, so a change reported while they execute
            // sets a fresh bit instead of being wiped out.
            mDirtyFlags = 0;
        }
        // Children run in a fixed order: toolbar, then footer, then download information.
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

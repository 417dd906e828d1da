/*
 * Binds an Article and a nullable Boolean TTS flag onto a horizontal article list item. The item
 * has a root ConstraintLayout, an article image, a TTS icon, four text views and a CardView that
 * is only looked up by id. The setters mark dirty bits (0x1 for TTS, 0x2 for the article, 0x4 for
 * everything) and request a rebind. executeBindings later clears the bits under the lock and
 * writes the views selected by the masks 0x5 and 0x6. Unlike the big and vertical items, no
 * content description is set, and the image comes from the article's detailMobile path.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltemex.dergilik.R;

import unnamed.ImageBinder;
import unnamed.SelectionViewHelper;

public class LayoutArticleListItemHorizontalBindingImpl extends LayoutArticleListItemHorizontalBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists a view that has an id but no binding expression: the card at R.id.cv_article_image
     * goes into slot 7 so that it can be handed to the base constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cv_article_image, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView ivArticleImage;

    /**
     * Builds the view array with 8 slots, indices 0 through 7, where slot 7 is the card added
     * through sViewsWithIds.
     */
    public LayoutArticleListItemHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutArticleListItemHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout and slot 1 the article image, both kept in this class. Slots 2
        // to 6 are the tagged views passed up. A mismatched index fails with ClassCastException or
        // binds the wrong view.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The card is the only view whose tag is not cleared, since it was found by id rather than
        // by a binding tag.
        this.ivTtsIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivArticleImage = (android.widget.ImageView) bindings[1];
        this.ivArticleImage.setTag(null);
        this.tvArticleDate.setTag(null);
        this.tvArticleReadCount.setTag(null);
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Must run after every field is set, because it marks all bits dirty and the resulting
        // pass touches each bound view.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x4, which both masks match, so the next pass refreshes the icon,
     * the image and all text.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit remains set. The flags are only zeroed at the start of
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 25 maps to the TTS flag and id 5 to the article. Any other id returns false so the caller
     * can tell that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setTtsAvailable((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            setArticle((com.meltemex.dergilik.models.Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the bit update is locked. Property 25 is announced to observers before the rebind is
     * requested.
     */
    @Override
    public void setTtsAvailable(@Nullable java.lang.Boolean TtsAvailable) {
        this.mTtsAvailable = TtsAvailable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // ttsAvailable property id
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2, which only the 0x6 mask reads, so the TTS icon is not rewritten when just the
     * article changes.
     */
    @Override
    public void setArticle(@Nullable com.meltemex.dergilik.models.Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // article property id
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * With no observable fields registered, there is no field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together under the lock, so a setter that runs while
        // views are being written schedules a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean ttsAvailable = mTtsAvailable;
        com.meltemex.dergilik.models.Article article = mArticle;
        java.lang.String articleTvArticleReadCount = null;
        java.lang.String articleDetailMobile = null;
        java.lang.String articleTitle = null;
        int articleReadCount = 0;
        java.lang.String articleDescription = null;
        android.graphics.drawable.ColorDrawable articleIvArticleImageColor = null;
        java.lang.String articlePublishDate = null;
        int ivArticleImageColor = 0;
        boolean ttsBoolean = false;

        // A null TTS flag unboxes to false, so the icon shows as not selected.
        if ((dirtyFlags & 0x5L) != 0) {

                // read safeUnbox(ttsAvailable)
                ttsBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ttsAvailable);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null article leaves every string null and the read count 0, so the count view
                // shows "0". For example, a read count of 42 becomes "42" through String.valueOf.
                if (article != null) {
                    // read article.detailMobile
                    articleDetailMobile = article.getDetailMobile();
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.readCount
                    articleReadCount = article.getReadCount();
                    // read article.publishDate
                    articlePublishDate = article.getPublishDate();
                    // read article.description
                    articleDescription = article.getDescription();
                }


                // read androidx.databinding.ViewDataBinding.getColorFromResource(ivArticleImage, R.color.gray)
                ivArticleImageColor = androidx.databinding.ViewDataBinding.getColorFromResource(ivArticleImage, R.color.gray);


                // read String.valueOf(articleReadCount)
                articleTvArticleReadCount = java.lang.String.valueOf(articleReadCount);

            // read androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(ivArticleImage, R.color.gray))
            articleIvArticleImageColor = androidx.databinding.adapters.Converters.convertColorToDrawable(ivArticleImageColor);
        }
        // Here the TTS icon is written before the article views. The two groups use separate
        // values, so their order does not change the result.
        if ((dirtyFlags & 0x5L) != 0) {

            SelectionViewHelper.setSelected(this.ivTtsIcon, ttsBoolean);
        }
        // ImageBinder gets the detailMobile path, the gray ColorDrawable resolved from
        // ivArticleImage's resources, and 0. The four text views receive the raw article strings,
        // which may be null.
        if ((dirtyFlags & 0x6L) != 0) {

            ImageBinder.loadImage(this.ivArticleImage, articleDetailMobile, articleIvArticleImageColor, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArticleDate, articlePublishDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArticleReadCount, articleTvArticleReadCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, articleDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, articleTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

}

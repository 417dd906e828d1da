/*
 * Binds an Article and a nullable Boolean TTS flag onto a large article list item. The item is a
 * root FrameLayout holding a ConstraintLayout, a portrait image, a TTS icon and four text views.
 * Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under the object's lock, then writes only the affected views. Bit 0x1
 * marks the TTS flag, 0x2 the article and 0x4 a full invalidation. The masks 0x5 and 0x6 therefore
 * pick the TTS work and the article work, and both also fire on a full refresh.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltemex.dergilik.R;

import unnamed.ImageBinder;
import unnamed.SelectionViewHelper;

public class LayoutArticleListItemBigBindingImpl extends LayoutArticleListItemBigBinding  {

    /**
     * The layout has no included layouts and no views that carry only an id, so mapBindings fills
     * its array from the tagged views alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    /**
     * Collects the layout's views into an array of 8 slots, which is the highest index read by the
     * private constructor (7) plus one.
     */
    public LayoutArticleListItemBigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutArticleListItemBigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the layout's binding tags: 0 is the root frame, 1 the
        // ConstraintLayout, 2 and 4 the two images, and 3 and 5 to 7 the text views. A wrong index
        // either binds the wrong view or fails the cast with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings read, now that each view is held in a field.
        this.clArticleItem.setTag(null);
        this.ivArticle.setTag(null);
        this.ivTtsIcon.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.tvArticleDate.setTag(null);
        this.tvArticleDesc.setTag(null);
        this.tvArticleReadCount.setTag(null);
        this.tvArticleTitle.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll runs last so that the
        // first pass finds every view in place and writes all of them.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns the flags instead of OR-ing them, which also replaces the initial -1L. 0x4 alone
     * passes both masks in executeBindings, so the next pass rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. executeBindings resets the bits to zero, so after a
     * pass this returns false until a setter or invalidateAll runs again.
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
     * Dispatches by property id: 25 goes to the TTS flag and 5 to the article. Any other id
     * returns false and changes nothing. A value of the wrong type throws ClassCastException at
     * the cast, while null passes through to the setter.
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
     * The field is written outside the lock, which guards only the dirty bit. Observers of
     * property 25 are notified before the rebind is requested.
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
     * Sets bit 0x2, which only the 0x6 mask reads, so changing the article never touches the TTS
     * icon.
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
     * No observable fields are registered, since 0 local fields were passed to super, so there is
     * never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs the pending work. Values are derived first and written to views afterwards, grouped by
     * the dirty mask they depend on.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean ttsAvailable = mTtsAvailable;
        com.meltemex.dergilik.models.Article article = mArticle;
        java.lang.String articleTitleContentDescription = null;
        android.graphics.drawable.ColorDrawable articleIvArticleColor = null;
        java.lang.String articleTvArticleReadCount = null;
        int articleReadCount = 0;
        java.lang.String articleDetailPortrait = null;
        java.lang.String articleTvArticleDate = null;
        int ivArticleColor = 0;
        java.lang.String articleTvArticleTitle = null;
        boolean ttsBoolean = false;
        java.lang.String articleTvArticleDesc = null;

        // safeUnbox turns a null Boolean into false, so an unset TTS flag leaves the icon
        // unselected.
        if ((dirtyFlags & 0x5L) != 0) {

                // read safeUnbox(ttsAvailable)
                ttsBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ttsAvailable);
        }
        // Runs when the article changed or after invalidateAll, and derives every article-based
        // value before any view is touched.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null article each local keeps its default: the strings stay null and the
                // read count stays 0, which shows as "0". The content description is title plus
                // comma plus description, so title Sea and description Waves give Sea,Waves. Java
                // concatenation prints null as the word null, so a null article gives null,null.
                if (article != null) {
                    // read article.title
                    articleTvArticleTitle = article.getTitle();
                    // read article.readCount
                    articleReadCount = article.getReadCount();
                    // read article.detailPortrait
                    articleDetailPortrait = article.getDetailPortrait();
                    // read article.publishDate
                    articleTvArticleDate = article.getPublishDate();
                    // read article.description
                    articleTvArticleDesc = article.getDescription();
                }


                // read article.title + ","
                articleTitleContentDescription = (articleTvArticleTitle) + (",");


                // read androidx.databinding.ViewDataBinding.getColorFromResource(ivArticle, R.color.gray)
                ivArticleColor = androidx.databinding.ViewDataBinding.getColorFromResource(ivArticle, R.color.gray);


                // read String.valueOf(articleReadCount)
                articleTvArticleReadCount = java.lang.String.valueOf(articleReadCount);


                // read (article.title + ",") + (article.description)
                articleTitleContentDescription = (articleTitleContentDescription) + (articleTvArticleDesc);

            // read androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(ivArticle, R.color.gray))
            articleIvArticleColor = androidx.databinding.adapters.Converters.convertColorToDrawable(ivArticleColor);
        }
        // Uses the same mask as the block above, so these views are written only in passes where
        // their values were just computed. ImageBinder receives the portrait path, a gray
        // ColorDrawable from R.color.gray, and 0.
        if ((dirtyFlags & 0x6L) != 0) {

            // The content description is set only when the build SDK level is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.clArticleItem.setContentDescription(articleTitleContentDescription);
            }
            ImageBinder.loadImage(this.ivArticle, articleDetailPortrait, articleIvArticleColor, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArticleDate, articleTvArticleDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArticleDesc, articleTvArticleDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArticleReadCount, articleTvArticleReadCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArticleTitle, articleTvArticleTitle);
        }
        // The TTS icon is updated last, and only when bit 0x1 or 0x4 was set, so an article change
        // leaves its selected state as it was.
        if ((dirtyFlags & 0x5L) != 0) {

            SelectionViewHelper.setSelected(this.ivTtsIcon, ttsBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

}

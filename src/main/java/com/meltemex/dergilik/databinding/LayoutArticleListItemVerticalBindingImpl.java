/*
 * Binds an Article and a nullable Boolean TTS flag onto a vertical article list item. The item is
 * a FrameLayout wrapping a ConstraintLayout, an image, a TTS icon and four text views. Setters set
 * dirty bits (0x1 TTS, 0x2 article, 0x4 full refresh) and request a rebind. executeBindings then
 * clears the bits under the object's lock and writes only the views covered by the masks 0x5 and
 * 0x6. The binding matches the big item except that the image is loaded from the article's
 * listImage path instead of its portrait path.
 */
package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltemex.dergilik.R;

import unnamed.ImageBinder;
import unnamed.SelectionViewHelper;

public class LayoutArticleListItemVerticalBindingImpl extends LayoutArticleListItemVerticalBinding  {

    /**
     * With no included layouts and no id-only views, mapBindings locates views purely through
     * their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    /**
     * The array of 8 slots covers indices 0 to 7, all read by the private constructor.
     */
    public LayoutArticleListItemVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutArticleListItemVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 0 root frame, 1 ConstraintLayout, 2 article image, 4 TTS icon, 3 and 5 to
        // 7 the text views. Reordering the slots either breaks a cast or binds text to the wrong
        // view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Each tag is cleared once its view is held in a field, so no binding tag is left on these
        // views.
        this.clArticleItem.setTag(null);
        this.ivArticle.setTag(null);
        this.ivTtsIcon.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.tvArticleDate.setTag(null);
        this.tvArticleDesc.setTag(null);
        this.tvArticleReadCount.setTag(null);
        this.tvArticleTitle.setTag(null);
        // Ties the root view to this binding, then schedules the first full pass with
        // invalidateAll.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x4 instead of OR-ing it. That bit alone passes both masks, so every view is
     * rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Stays true from any setter or invalidateAll until executeBindings zeroes the flags.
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
     * Ids 25 and 5 are routed to the TTS and article setters, and other ids return false. A value
     * of the wrong type throws ClassCastException at the cast.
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
     * Writes the field outside the lock and guards only the bit. Property 25 observers are
     * notified before the rebind is requested.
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
     * Bit 0x2 is read only by the 0x6 mask, so an article change leaves the TTS icon as it was.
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
     * The base was given 0 local fields, so no field listener exists and this always reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags in one synchronized step keeps bits set by a setter during
        // this pass for the next one.
        long dirtyFlags = 0;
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
        java.lang.String articleListImage = null;
        java.lang.String articleTvArticleDate = null;
        int ivArticleColor = 0;
        java.lang.String articleTvArticleTitle = null;
        boolean ttsBoolean = false;
        java.lang.String articleTvArticleDesc = null;

        // safeUnbox yields false for a null Boolean.
        if ((dirtyFlags & 0x5L) != 0) {

                // read safeUnbox(ttsAvailable)
                ttsBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ttsAvailable);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null article leaves title, description, date and image path null and the read
                // count 0. The content description then becomes null,null, because Java
                // concatenation writes null as text. Title Sea and description Waves give
                // Sea,Waves.
                if (article != null) {
                    // read article.listImage
                    articleListImage = article.getListImage();
                    // read article.title
                    articleTvArticleTitle = article.getTitle();
                    // read article.readCount
                    articleReadCount = article.getReadCount();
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
        // Writes the article views only on passes that computed their values. ImageBinder gets the
        // listImage path, a gray ColorDrawable and 0.
        if ((dirtyFlags & 0x6L) != 0) {

            // The content description is applied only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.clArticleItem.setContentDescription(articleTitleContentDescription);
            }
            ImageBinder.loadImage(this.ivArticle, articleListImage, articleIvArticleColor, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArticleDate, articleTvArticleDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArticleDesc, articleTvArticleDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArticleReadCount, articleTvArticleReadCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArticleTitle, articleTvArticleTitle);
        }
        // The TTS icon is written last and only for bit 0x1 or 0x4, independent of the article
        // block above.
        if ((dirtyFlags & 0x5L) != 0) {

            SelectionViewHelper.setSelected(this.ivTtsIcon, ttsBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

}

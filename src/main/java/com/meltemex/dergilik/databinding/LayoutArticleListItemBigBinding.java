/*
 * Gives code a typed way to create or attach the views of layout_article_list_item_big and to hold
 * the two values that drive them. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout's resource id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), so both routes build the same kind of object. bind wraps
 * a view that is already inflated. Getters read the protected fields directly, while setting them
 * goes through abstract setters that a concrete subclass supplies.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.Article;

/**
 * Typed handle for layout_article_list_item_big. It holds 7 views with an id, all fixed at
 * construction. Variables: article, ttsAvailable.
 */
public abstract class LayoutArticleListItemBigBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clArticleItem;
    @NonNull
    public final ImageView ivArticle;
    @NonNull
    public final ImageView ivTtsIcon;
    @NonNull
    public final TextView tvArticleDate;
    @NonNull
    public final TextView tvArticleDesc;
    @NonNull
    public final TextView tvArticleReadCount;
    @NonNull
    public final TextView tvArticleTitle;

    /**
     * Stores the article last given to the binding; getArticle hands this reference back
     * unchanged, and it stays null until a setter has run.
     */
    @Bindable
    protected Article mArticle;

    /**
     * Boxed, so it has three states rather than two: true, false, or null when never set; unboxing
     * getTtsAvailable() while it is null throws a NullPointerException.
     */
    @Bindable
    protected Boolean mTtsAvailable;

    protected LayoutArticleListItemBigBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout clArticleItem, ImageView ivArticle,
            ImageView ivTtsIcon, TextView tvArticleDate, TextView tvArticleDesc,
            TextView tvArticleReadCount, TextView tvArticleTitle) {
        // The views arrive already found and are only stored here; the fields are final, so each
        // binding keeps the same view objects for its whole life.
        super(_bindingComponent, _root, _localFieldCount);
        this.clArticleItem = clArticleItem;
        this.ivArticle = ivArticle;
        this.ivTtsIcon = ivTtsIcon;
        this.tvArticleDate = tvArticleDate;
        this.tvArticleDesc = tvArticleDesc;
        this.tvArticleReadCount = tvArticleReadCount;
        this.tvArticleTitle = tvArticleTitle;
    }

    /**
     * Abstract, so the concrete binding decides how a new article reaches mArticle and the views.
     */
    public abstract void setArticle(@Nullable Article article);

    @Nullable
    public Article getArticle() {
        return mArticle;
    }

    public abstract void setTtsAvailable(@Nullable Boolean ttsAvailable);

    @Nullable
    public Boolean getTtsAvailable() {
        return mTtsAvailable;
    }

    @NonNull
    public static LayoutArticleListItemBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static LayoutArticleListItemBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutArticleListItemBigBinding>inflateInternal(inflater, R.layout.layout_article_list_item_big, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutArticleListItemBigBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and attachToRoot false, through the
        // two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static LayoutArticleListItemBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutArticleListItemBigBinding>inflateInternal(inflater, R.layout.layout_article_list_item_big, null, false, component);
    }

    public static LayoutArticleListItemBigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of layout_article_list_item_big, carrying its layout tag.
     */
    @Deprecated
    public static LayoutArticleListItemBigBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutArticleListItemBigBinding)bind(component, view, R.layout.layout_article_list_item_big);
    }
}

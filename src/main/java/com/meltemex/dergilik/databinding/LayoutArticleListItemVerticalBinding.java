/*
 * Declares the views, bindable variables and static factories for the vertical article list item;
 * the TTS and article setters are left abstract for a subclass. The factories that take no
 * component fill in DataBindingUtil.getDefaultComponent() and pass it on to the deprecated
 * overloads. Those inflate or bind R.layout.layout_article_list_item_vertical through the
 * ViewDataBinding base.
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

public abstract class LayoutArticleListItemVerticalBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Receives the seven views the subclass located and keeps them in final fields. The non-null
   * markers require the subclass to pass a real view for each argument.
   */
  protected LayoutArticleListItemVerticalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clArticleItem, ImageView ivArticle, ImageView ivTtsIcon,
      TextView tvArticleDate, TextView tvArticleDesc, TextView tvArticleReadCount,
      TextView tvArticleTitle) {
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
   * The container whose content description the subclass sets from the article's title and
   * description.
   */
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
   * Holds the last value given to setTtsAvailable and may be null. The subclass unboxes it to
   * false when null.
   */
  @Bindable
  protected Boolean mTtsAvailable;

  @Bindable
  protected Article mArticle;

  /**
   * Implemented in this package by storing the value, setting dirty bit 0x1 and requesting a
   * rebind.
   */
  public abstract void setTtsAvailable(@Nullable Boolean ttsAvailable);

  @Nullable
  public Boolean getTtsAvailable() {
    return mTtsAvailable;
  }

  /**
   * Implemented in this package by storing the article, setting dirty bit 0x2 and requesting a
   * rebind.
   */
  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  /**
   * When attachToRoot is true, the inflated item is added to root, following the standard
   * LayoutInflater contract.
   */
  @NonNull
  public static LayoutArticleListItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutArticleListItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutArticleListItemVerticalBinding>inflateInternal(inflater, R.layout.layout_article_list_item_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutArticleListItemVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, so layout parameters from a parent are not
   * applied.
   */
  @Deprecated
  @NonNull
  public static LayoutArticleListItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutArticleListItemVerticalBinding>inflateInternal(inflater, R.layout.layout_article_list_item_vertical, null, false, component);
  }

  /**
   * Binds an existing view of this layout rather than inflating a new one.
   */
  public static LayoutArticleListItemVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutArticleListItemVerticalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind result is cast to this type for the caller.
    return (LayoutArticleListItemVerticalBinding)bind(component, view, R.layout.layout_article_list_item_vertical);
  }
}

/*
 * Declares the views, bindable variables and static factories for the horizontal article list
 * item, and leaves the two setters abstract for a subclass to implement. The inflate and bind
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and pass it on to the
 * deprecated overloads. Those overloads inflate or bind
 * R.layout.layout_article_list_item_horizontal through the ViewDataBinding base.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.Article;

public abstract class LayoutArticleListItemHorizontalBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Stores views that the subclass has already located. The fields are final and marked non-null,
   * so the subclass must supply each one in this call.
   */
  protected LayoutArticleListItemHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvArticleImage,
      ImageView ivTtsIcon, TextView tvArticleDate, TextView tvArticleReadCount,
      TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvArticleImage = cvArticleImage;
    this.ivTtsIcon = ivTtsIcon;
    this.tvArticleDate = tvArticleDate;
    this.tvArticleReadCount = tvArticleReadCount;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final CardView cvArticleImage;

  @NonNull
  public final ImageView ivTtsIcon;

  @NonNull
  public final TextView tvArticleDate;

  @NonNull
  public final TextView tvArticleReadCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass setters and returned as-is by the getters. The value stays null until
   * a setter stores something.
   */
  @Bindable
  protected Boolean mTtsAvailable;

  @Bindable
  protected Article mArticle;

  /**
   * The implementation in this package stores the flag, marks it dirty and requests a rebind. The
   * getter returns whatever was stored, including null.
   */
  public abstract void setTtsAvailable(@Nullable Boolean ttsAvailable);

  @Nullable
  public Boolean getTtsAvailable() {
    return mTtsAvailable;
  }

  /**
   * The implementation in this package stores the article and requests a rebind of the image and
   * text views.
   */
  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  /**
   * attachToRoot has the usual LayoutInflater meaning: when true, the inflated view is added to
   * root.
   */
  @NonNull
  public static LayoutArticleListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutArticleListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutArticleListItemHorizontalBinding>inflateInternal(inflater, R.layout.layout_article_list_item_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutArticleListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @Deprecated
  @NonNull
  public static LayoutArticleListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutArticleListItemHorizontalBinding>inflateInternal(inflater, R.layout.layout_article_list_item_horizontal, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LayoutArticleListItemHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutArticleListItemHorizontalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind result is cast to this type for the caller.
    return (LayoutArticleListItemHorizontalBinding)bind(component, view, R.layout.layout_article_list_item_horizontal);
  }
}

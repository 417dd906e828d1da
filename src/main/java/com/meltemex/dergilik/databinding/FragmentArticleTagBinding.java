/*
 * Gives typed access to the views of the fragment_article_tag layout, whose single list holds
 * tagged articles, and holds a nullable view type for the listing icons. The concrete subclass
 * fills the view fields once and supplies setViewType and the rebind logic. Overloads without a
 * component argument add DataBindingUtil's default component and forward to the overload that
 * passes R.layout.fragment_article_tag to the ViewDataBinding base.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.MySwipeRefreshLayout;

public abstract class FragmentArticleTagBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivBig;

  @NonNull
  public final ImageView ivHorizontal;

  @NonNull
  public final ImageView ivVertical;

  @NonNull
  public final RecyclerView rvTaggedArticles;

  @NonNull
  public final MySwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvArticleHeader;

  /**
   * May be null; changed only through setViewType, so every change is also flagged for the next
   * rebind.
   */
  @Bindable
  protected Integer mViewType;

  /**
   * The views must arrive in this order; the three ImageViews share a type, so swapped arguments
   * would compile but bind the wrong icon to a field.
   */
  protected FragmentArticleTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView ivBig, ImageView ivHorizontal, ImageView ivVertical,
      RecyclerView rvTaggedArticles, MySwipeRefreshLayout swipeRefreshLayout,
      TextView tvArticleHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.ivBig = ivBig;
    this.ivHorizontal = ivHorizontal;
    this.ivVertical = ivVertical;
    this.rvTaggedArticles = rvTaggedArticles;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvArticleHeader = tvArticleHeader;
  }

  public abstract void setViewType(@Nullable Integer viewType);

  @Nullable
  public Integer getViewType() {
    return mViewType;
  }

  @NonNull
  public static FragmentArticleTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root right away; false only borrows root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentArticleTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentArticleTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArticleTagBinding>inflateInternal(inflater, R.layout.fragment_article_tag, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentArticleTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is neither attached nor given container layout parameters.
    return ViewDataBinding.<FragmentArticleTagBinding>inflateInternal(inflater, R.layout.fragment_article_tag, null, false, component);
  }

  public static FragmentArticleTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArticleTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base which binding to create for this view; the cast depends on it
    // producing this type.
    return (FragmentArticleTagBinding)bind(component, view, R.layout.fragment_article_tag);
  }
}

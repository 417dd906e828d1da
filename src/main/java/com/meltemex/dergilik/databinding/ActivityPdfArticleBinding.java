/*
 * Declares the typed view holder for the activity_pdf_article layout, exposing its RecyclerView
 * and the included toolbar's own binding as public final fields. Static inflate overloads create
 * the view tree from that layout, and the bind overloads wrap one that already exists. There is no
 * bindable variable; ActivityPdfArticleBindingImpl holds the update logic.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;

public abstract class ActivityPdfArticleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvArticles;

  @NonNull
  public final ToolbarBinding toolBar;

  protected ActivityPdfArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvArticles, ToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvArticles = rvArticles;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityPdfArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component through to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfArticleBinding>inflateInternal(inflater, R.layout.activity_pdf_article, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdfArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent, so the caller attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfArticleBinding>inflateInternal(inflater, R.layout.activity_pdf_article, null, false, component);
  }

  public static ActivityPdfArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general result; the view should be the root of activity_pdf_article.
    return (ActivityPdfArticleBinding)bind(component, view, R.layout.activity_pdf_article);
  }
}

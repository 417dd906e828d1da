/*
 * Holds typed references to the views of activity_article_detail, including a header image, a
 * recycler view, a play button, text views for date, detail, reading count and title, and a
 * separator. Three fields are themselves bindings (articleDetailFooter, toolBar,
 * viewDownloadInformation), so their inner views are reached through those objects' own fields.
 * Instances come from static inflate and bind factories that pass R.layout.activity_article_detail
 * and a component to ViewDataBinding, following the same pattern as the other bindings.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.BrandonMediumTextView;
import com.meltemex.dergilik.views.DynamicHeightImageView;

public abstract class ActivityArticleDetailBinding extends ViewDataBinding {
  /**
   * activityArticle is held as a plain View, so any type-specific call on it needs a cast.
   */
  @NonNull
  public final View activityArticle;

  /**
   * This is a nested binding: the footer's views are read from its fields, not from this class.
   */
  @NonNull
  public final LayoutArticleDetailFooterBinding articleDetailFooter;

  @NonNull
  public final ImageButton btnTtsPlayArticle;

  @Nullable
  public final Guideline guidelineSeperator;

  @NonNull
  public final DynamicHeightImageView ivHeaderImage;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final RecyclerView rvArticleDetail;

  /**
   * The toolbar is another nested binding, and its views live on its own fields.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final BrandonMediumTextView tvDate;

  @NonNull
  public final BrandonMediumTextView tvDetail;

  @NonNull
  public final BrandonMediumTextView tvNumberOfReadings;

  @NonNull
  public final BrandonMediumTextView tvTitle;

  /**
   * This is a nested binding for the download information views.
   */
  @NonNull
  public final DownloadInformationBinding viewDownloadInformation;

  @NonNull
  public final View viewSeparator;

  /**
   * The fourteen view arguments are stored exactly as passed, so a subclass must supply them in
   * this parameter order, including the nested bindings and a possibly null guideline.
   */
  protected ActivityArticleDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View activityArticle, LayoutArticleDetailFooterBinding articleDetailFooter,
      ImageButton btnTtsPlayArticle, Guideline guidelineSeperator,
      DynamicHeightImageView ivHeaderImage, LinearLayout layoutLeft, RecyclerView rvArticleDetail,
      ToolbarBinding toolBar, BrandonMediumTextView tvDate, BrandonMediumTextView tvDetail,
      BrandonMediumTextView tvNumberOfReadings, BrandonMediumTextView tvTitle,
      DownloadInformationBinding viewDownloadInformation, View viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityArticle = activityArticle;
    this.articleDetailFooter = articleDetailFooter;
    this.btnTtsPlayArticle = btnTtsPlayArticle;
    this.guidelineSeperator = guidelineSeperator;
    this.ivHeaderImage = ivHeaderImage;
    this.layoutLeft = layoutLeft;
    this.rvArticleDetail = rvArticleDetail;
    this.toolBar = toolBar;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvNumberOfReadings = tvNumberOfReadings;
    this.tvTitle = tvTitle;
    this.viewDownloadInformation = viewDownloadInformation;
    this.viewSeparator = viewSeparator;
  }

  /**
   * This uses the default component and no parent, so the returned views start detached.
   */
  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the same as the four-argument overload, with DataBindingUtil's default component
    // filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads end in inflateInternal with
    // R.layout.activity_article_detail; the one below passes a null root and false.
    return ViewDataBinding.<ActivityArticleDetailBinding>inflateInternal(inflater, R.layout.activity_article_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleDetailBinding>inflateInternal(inflater, R.layout.activity_article_detail, null, false, component);
  }

  /**
   * This wraps an already inflated view instead of inflating one, using the default component.
   */
  public static ActivityArticleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArticleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_article_detail.
    return (ActivityArticleDetailBinding)bind(component, view, R.layout.activity_article_detail);
  }
}

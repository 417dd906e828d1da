/*
 * Gives typed, final references to the views of the activity_dergi_detay layout, plus static
 * factories that create them by inflating the layout or by attaching to an inflated tree. Those
 * references include three nested bindings for included layouts: toolBar, magazineArticles and
 * viewDownloadInformation. Overloads without a component argument use DataBindingUtil's default
 * component and delegate to the deprecated component-taking ones. Those pass
 * R.layout.activity_dergi_detay to ViewDataBinding and cast the result. A subclass locates each
 * view and hands them all to the protected constructor, which assigns each field once.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.BrandonBoldTextView;
import com.meltemex.dergilik.views.CustomPogressviewForDetail;
import com.meltemex.dergilik.views.roundedimageview.RoundedImageView;

public abstract class ActivityDergiDetayBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout ccRootView;

  @NonNull
  public final RecyclerView coverflow;

  @NonNull
  public final FrameLayout flMagazineQueue;

  @Nullable
  public final ImageView ivDownloadImage;

  @NonNull
  public final RoundedImageView ivImage;

  @Nullable
  public final ImageView ivMagazineShine;

  @NonNull
  public final ImageView ivPause;

  /**
   * Nested binding for an included layout; its views are reached through this object rather than
   * directly.
   */
  @NonNull
  public final LayoutMagazineDetailArticlesBinding magazineArticles;

  @NonNull
  public final CustomPogressviewForDetail progress;

  @NonNull
  public final RelativeLayout rlAutoDownload;

  @NonNull
  public final RecyclerView rvSimilar;

  @NonNull
  public final ScrollView svScroll;

  @NonNull
  public final SwitchCompat switchAutoDownload;

  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final TextView tvMagazineInQueue;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final BrandonBoldTextView tvPrevious;

  @NonNull
  public final BrandonBoldTextView tvRead;

  @NonNull
  public final BrandonBoldTextView tvSimilarMagazine;

  @NonNull
  public final TextView tvSize;

  /**
   * Another nested binding, like toolBar and magazineArticles; the subclass treats all three as
   * observed local fields.
   */
  @NonNull
  public final DownloadInformationBinding viewDownloadInformation;

  protected ActivityDergiDetayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout ccRootView, RecyclerView coverflow, FrameLayout flMagazineQueue,
      ImageView ivDownloadImage, RoundedImageView ivImage, ImageView ivMagazineShine,
      ImageView ivPause, LayoutMagazineDetailArticlesBinding magazineArticles,
      CustomPogressviewForDetail progress, RelativeLayout rlAutoDownload, RecyclerView rvSimilar,
      ScrollView svScroll, SwitchCompat switchAutoDownload, ToolbarBinding toolBar,
      TextView tvMagazineInQueue, TextView tvMonth, BrandonBoldTextView tvPrevious,
      BrandonBoldTextView tvRead, BrandonBoldTextView tvSimilarMagazine, TextView tvSize,
      DownloadInformationBinding viewDownloadInformation) {
    // _localFieldCount sizes the parent's table of observed objects; the subclass passes 3, one
    // per nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ccRootView = ccRootView;
    this.coverflow = coverflow;
    this.flMagazineQueue = flMagazineQueue;
    this.ivDownloadImage = ivDownloadImage;
    this.ivImage = ivImage;
    this.ivMagazineShine = ivMagazineShine;
    this.ivPause = ivPause;
    this.magazineArticles = magazineArticles;
    this.progress = progress;
    this.rlAutoDownload = rlAutoDownload;
    this.rvSimilar = rvSimilar;
    this.svScroll = svScroll;
    this.switchAutoDownload = switchAutoDownload;
    this.toolBar = toolBar;
    this.tvMagazineInQueue = tvMagazineInQueue;
    this.tvMonth = tvMonth;
    this.tvPrevious = tvPrevious;
    this.tvRead = tvRead;
    this.tvSimilarMagazine = tvSimilarMagazine;
    this.tvSize = tvSize;
    this.viewDownloadInformation = viewDownloadInformation;
  }

  public static ActivityDergiDetayBinding bind(@NonNull View view) {
    // Uses the default component, which the deprecated overload then forwards to ViewDataBinding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDergiDetayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDergiDetayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding attached to the view belongs to this layout.
    return (ActivityDergiDetayBinding)bind(component, view, R.layout.activity_dergi_detay);
  }

  @Deprecated
  @NonNull
  public static ActivityDergiDetayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflateInternal; with attachToRoot true the new tree is
    // added to root.
    return (ActivityDergiDetayBinding)inflateInternal(inflater, R.layout.activity_dergi_detay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDergiDetayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDergiDetayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller is responsible for placing the returned root view
    // into a hierarchy.
    return (ActivityDergiDetayBinding)inflateInternal(inflater, R.layout.activity_dergi_detay, null, false, component);
  }
}

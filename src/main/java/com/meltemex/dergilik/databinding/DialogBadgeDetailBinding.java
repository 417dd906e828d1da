/*
 * Gives typed, final references to the fifteen views of the dialog_badge_detail layout, from the
 * close and share controls to the badge list and text fields. It also offers static factories that
 * either inflate that layout or bind a view that already holds it. Each overload without a
 * component argument passes DataBindingUtil's default component to the deprecated overload of the
 * same shape. That overload calls the ViewDataBinding helper with R.layout.dialog_badge_detail and
 * casts the result to this type. The type declares no binding variables, so callers only read the
 * view fields.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;

/**
 * Abstract, so instances come only from the factories below; the cast in each factory requires the
 * object returned for this layout to be a subclass that fills these fields.
 */
public abstract class DialogBadgeDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBadgeContainer;

  @NonNull
  public final LinearLayout llButtonView;

  @NonNull
  public final LinearLayout llPushButtonView;

  @NonNull
  public final RecyclerView rvBadgeList;

  @NonNull
  public final TextView tvBadgeDescription;

  @NonNull
  public final TextView tvBadgeSubtitle;

  @NonNull
  public final TextView tvBadgeTitle;

  @NonNull
  public final TextView tvBadgeType;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvOpenBadge;

  @NonNull
  public final TextView tvOpenPage;

  @NonNull
  public final TextView tvPushShare;

  @NonNull
  public final TextView tvShare;

  /**
   * The root view and component go to ViewDataBinding, and each view argument is stored in the
   * field of the same name. Because the fields are final, a view reference cannot be swapped after
   * construction.
   */
  protected DialogBadgeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBadge, ImageView ivClose, LinearLayout llBadgeContainer,
      LinearLayout llButtonView, LinearLayout llPushButtonView, RecyclerView rvBadgeList,
      TextView tvBadgeDescription, TextView tvBadgeSubtitle, TextView tvBadgeTitle,
      TextView tvBadgeType, TextView tvClose, TextView tvOpenBadge, TextView tvOpenPage,
      TextView tvPushShare, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBadge = ivBadge;
    this.ivClose = ivClose;
    this.llBadgeContainer = llBadgeContainer;
    this.llButtonView = llButtonView;
    this.llPushButtonView = llPushButtonView;
    this.rvBadgeList = rvBadgeList;
    this.tvBadgeDescription = tvBadgeDescription;
    this.tvBadgeSubtitle = tvBadgeSubtitle;
    this.tvBadgeTitle = tvBadgeTitle;
    this.tvBadgeType = tvBadgeType;
    this.tvClose = tvClose;
    this.tvOpenBadge = tvOpenBadge;
    this.tvOpenPage = tvOpenPage;
    this.tvPushShare = tvPushShare;
    this.tvShare = tvShare;
  }

  /**
   * Binds an already inflated view of this layout using the default component; the two-argument
   * overload does the work.
   */
  public static DialogBadgeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBadgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBadgeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBadgeDetailBinding)bind(component, view, R.layout.dialog_badge_detail);
  }

  @Deprecated
  @NonNull
  public static DialogBadgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged, so with attachToRoot true the inflated tree
    // is added to root, as with LayoutInflater.inflate.
    return (DialogBadgeDetailBinding)inflateInternal(inflater, R.layout.dialog_badge_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: the overload it reaches passes a null root and false, so the tree
   * comes back detached and its root element's layout params are not resolved against a parent.
   */
  @NonNull
  public static DialogBadgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBadgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogBadgeDetailBinding)inflateInternal(inflater, R.layout.dialog_badge_detail, null, false, component);
  }
}

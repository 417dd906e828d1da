/*
 * Holds typed references to the views of the share screen layout and to the binding of its nested
 * download information layout. It also offers static factories that either inflate that layout or
 * bind a view that is already inflated. Each factory without a component argument forwards to the
 * deprecated overload with DataBindingUtil's default component. That overload casts what the base
 * class inflateInternal or bind returns for R.layout.activity_share. The constructor only stores
 * the references it is given; the concrete binding decides which views they are.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.AdjustableImageView;

/**
 * Abstract, so callers depend only on these fields while a concrete binding fills them from the
 * mapped view array.
 */
public abstract class ActivityShareBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityShareRootView;

  @NonNull
  public final GridView gvShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AdjustableImageView ivImage;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout rlCenter;

  @NonNull
  public final RelativeLayout rlTopBar;

  /**
   * This is the binding of the nested download information layout rather than a plain view, so its
   * own views are reached through its fields.
   */
  @NonNull
  public final DownloadInformationBinding viewDownloadInformation;

  protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityShareRootView, GridView gvShare, ImageView ivBack,
      AdjustableImageView ivImage, ImageView ivShare, RelativeLayout rlCenter,
      RelativeLayout rlTopBar, DownloadInformationBinding viewDownloadInformation) {
    // The local field count from the concrete binding sizes the base class's table of observed
    // fields; the share screen passes 1, for the nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityShareRootView = activityShareRootView;
    this.gvShare = gvShare;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.ivShare = ivShare;
    this.rlCenter = rlCenter;
    this.rlTopBar = rlTopBar;
    this.viewDownloadInformation = viewDownloadInformation;
  }

  public static ActivityShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the view up against R.layout.activity_share; the cast assumes the base class returns
    // this layout's binding type.
    return (ActivityShareBinding)bind(component, view, R.layout.activity_share);
  }

  @Deprecated
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters, as
    // with LayoutInflater.inflate.
    return (ActivityShareBinding)inflateInternal(inflater, R.layout.activity_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added to one.
    return (ActivityShareBinding)inflateInternal(inflater, R.layout.activity_share, null, false, component);
  }
}

/*
 * Gives typed, final references to the five views of the download_information layout: a button
 * frame, two images, a message text, and the RelativeLayout root held as viewDownloadInformation.
 * Static factories inflate the layout or bind an existing view. The overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads, which call the
 * ViewDataBinding helper with R.layout.download_information and cast the result to this type.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

public abstract class DownloadInformationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flButton;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivForwardArrow;

  @NonNull
  public final TextView tvMessage;

  /**
   * The layout's root element rather than a child; the concrete binding fills it from slot 0 of
   * its mapped array.
   */
  @NonNull
  public final RelativeLayout viewDownloadInformation;

  /**
   * Each view argument is stored in the field of the same name, while root and component go to
   * ViewDataBinding.
   */
  protected DownloadInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flButton, ImageView ivCheck, ImageView ivForwardArrow, TextView tvMessage,
      RelativeLayout viewDownloadInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flButton = flButton;
    this.ivCheck = ivCheck;
    this.ivForwardArrow = ivForwardArrow;
    this.tvMessage = tvMessage;
    this.viewDownloadInformation = viewDownloadInformation;
  }

  public static DownloadInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DownloadInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadInformationBinding bind(@NonNull View view, @Nullable Object component) {
    return (DownloadInformationBinding)bind(component, view, R.layout.download_information);
  }

  @Deprecated
  @NonNull
  public static DownloadInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DownloadInformationBinding)inflateInternal(inflater, R.layout.download_information, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the tree is returned detached and its root's layout params
    // are not resolved against a parent.
    return (DownloadInformationBinding)inflateInternal(inflater, R.layout.download_information, null, false, component);
  }
}

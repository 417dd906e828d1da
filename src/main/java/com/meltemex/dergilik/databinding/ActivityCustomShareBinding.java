/*
 * Holds typed handles to the views of the custom share layout: a CardView, two image views, a
 * RecyclerView and three text views. The layout binds no model variable, so the class only stores
 * the views passed to its constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_custom_share, and bind casts the
 * library's result for the same layout. The forms without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.roundedimageview.RoundedImageView;

public abstract class ActivityCustomShareBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvTitlePanel;

  @NonNull
  public final ImageView ivOrangeLine;

  @NonNull
  public final RoundedImageView ivShareImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShareText;

  @NonNull
  public final TextView tvShareTitle;

  /**
   * Each view argument goes into the field of the same name. ActivityCustomShareBindingImpl passes
   * 0 local fields because nothing is observed.
   */
  protected ActivityCustomShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvTitlePanel, ImageView ivOrangeLine, RoundedImageView ivShareImage,
      RecyclerView recyclerView, TextView tvCancel, TextView tvShareText, TextView tvShareTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvTitlePanel = cvTitlePanel;
    this.ivOrangeLine = ivOrangeLine;
    this.ivShareImage = ivShareImage;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvShareText = tvShareText;
    this.tvShareTitle = tvShareTitle;
  }

  @NonNull
  public static ActivityCustomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root.
    return ViewDataBinding.<ActivityCustomShareBinding>inflateInternal(inflater, R.layout.activity_custom_share, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCustomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomShareBinding>inflateInternal(inflater, R.layout.activity_custom_share, null, false, component);
  }

  /**
   * Binds a view that is already inflated from this layout instead of creating a new one.
   */
  public static ActivityCustomShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, and the result is cast to this type.
    return (ActivityCustomShareBinding)bind(component, view, R.layout.activity_custom_share);
  }
}

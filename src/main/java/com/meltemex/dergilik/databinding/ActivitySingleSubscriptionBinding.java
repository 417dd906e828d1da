/*
 * Holds typed references to the single subscription screen's views, its nested toolbar binding and
 * its nested download information binding. It also offers static factories for
 * R.layout.activity_single_subscription. Overloads without a component argument forward to the
 * deprecated ones with DataBindingUtil's default component, which call the base class bind or
 * inflateInternal and cast the result. No layout variables are declared, so this binding only
 * hands views to the code that fills them.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Abstract, so callers depend on these fields while a concrete binding supplies the views.
 */
public abstract class ActivitySingleSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout ccRootView;

  @NonNull
  public final ImageView ivTekliImage;

  @NonNull
  public final LinearLayout llAbonelikInfo;

  @NonNull
  public final LinearLayout llSingleImage;

  @NonNull
  public final LinearLayout llTekliAbone;

  /**
   * A nested toolbar binding whose views are reached through its own fields.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final TextView tvTekliAbone;

  @NonNull
  public final TextView tvTekliAciklama;

  @NonNull
  public final TextView tvTekliFiyat;

  @NonNull
  public final TextView tvTekliHeader;

  /**
   * The nested download information binding, of the same type the share screen binding uses.
   */
  @NonNull
  public final DownloadInformationBinding viewDownloadInformation;

  protected ActivitySingleSubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout ccRootView, ImageView ivTekliImage,
      LinearLayout llAbonelikInfo, LinearLayout llSingleImage, LinearLayout llTekliAbone,
      ToolbarBinding toolBar, TextView tvSeeAll, TextView tvTekliAbone, TextView tvTekliAciklama,
      TextView tvTekliFiyat, TextView tvTekliHeader,
      DownloadInformationBinding viewDownloadInformation) {
    // Each argument is stored as given with no null check, so the @NonNull markings rely on the
    // concrete binding finding every view.
    super(_bindingComponent, _root, _localFieldCount);
    this.ccRootView = ccRootView;
    this.ivTekliImage = ivTekliImage;
    this.llAbonelikInfo = llAbonelikInfo;
    this.llSingleImage = llSingleImage;
    this.llTekliAbone = llTekliAbone;
    this.toolBar = toolBar;
    this.tvSeeAll = tvSeeAll;
    this.tvTekliAbone = tvTekliAbone;
    this.tvTekliAciklama = tvTekliAciklama;
    this.tvTekliFiyat = tvTekliFiyat;
    this.tvTekliHeader = tvTekliHeader;
    this.viewDownloadInformation = viewDownloadInformation;
  }

  public static ActivitySingleSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySingleSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySingleSubscriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base class lookup for activity_single_subscription to this type.
    return (ActivitySingleSubscriptionBinding)bind(component, view, R.layout.activity_single_subscription);
  }

  @Deprecated
  @NonNull
  public static ActivitySingleSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only lends layout parameters.
    return (ActivitySingleSubscriptionBinding)inflateInternal(inflater, R.layout.activity_single_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySingleSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySingleSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is not attached and gets no layout parameters from a
    // container.
    return (ActivitySingleSubscriptionBinding)inflateInternal(inflater, R.layout.activity_single_subscription, null, false, component);
  }
}

/*
 * Gives typed access to the views of the fragment_auto_download layout: two image buttons, a list,
 * two toggles and two text views. It has no bindable variables, so a binding only carries view
 * references. Overloads without a component argument pass DataBindingUtil's default component on
 * to the overload that hands R.layout.fragment_auto_download to the ViewDataBinding base.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

public abstract class FragmentAutoDownloadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEkle;

  @NonNull
  public final ImageView ivSil;

  @NonNull
  public final ListView lvAutodownload;

  @NonNull
  public final ToggleButton tbAllAutoDownloads;

  @NonNull
  public final ToggleButton tbAutoDownloadNotification;

  @NonNull
  public final TextView tvDisable;

  @NonNull
  public final TextView tvListMagazine;

  /**
   * The concrete subclass passes the views in this exact order; the two ImageViews, two
   * ToggleButtons and two TextViews each share a type, so a swapped pair would compile but
   * mislabel views.
   */
  protected FragmentAutoDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEkle, ImageView ivSil, ListView lvAutodownload, ToggleButton tbAllAutoDownloads,
      ToggleButton tbAutoDownloadNotification, TextView tvDisable, TextView tvListMagazine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEkle = ivEkle;
    this.ivSil = ivSil;
    this.lvAutodownload = lvAutodownload;
    this.tbAllAutoDownloads = tbAllAutoDownloads;
    this.tbAutoDownloadNotification = tbAutoDownloadNotification;
    this.tvDisable = tvDisable;
    this.tvListMagazine = tvListMagazine;
  }

  @NonNull
  public static FragmentAutoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated tree is not added to root, which then only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAutoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAutoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoDownloadBinding>inflateInternal(inflater, R.layout.fragment_auto_download, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAutoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to add the returned root.
    return ViewDataBinding.<FragmentAutoDownloadBinding>inflateInternal(inflater, R.layout.fragment_auto_download, null, false, component);
  }

  public static FragmentAutoDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAutoDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base which binding to build for this view; the cast assumes it
    // yields this type.
    return (FragmentAutoDownloadBinding)bind(component, view, R.layout.fragment_auto_download);
  }
}

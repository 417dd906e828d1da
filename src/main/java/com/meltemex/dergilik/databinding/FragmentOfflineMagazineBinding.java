/*
 * Gives typed access to the views of the fragment_offline_magazine layout: a RecyclerView of
 * offline magazines and a TextView shown for empty data. An instance comes either from binding a
 * view that is already inflated or from inflating the layout. The overloads without a component
 * parameter supply DataBindingUtil's default component. The others pass
 * R.layout.fragment_offline_magazine to the ViewDataBinding helpers and cast the result to this
 * type.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;

public abstract class FragmentOfflineMagazineBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvOfflineMagazines;

  @NonNull
  public final TextView tvEmptyData;

  /**
   * The subclass supplies both views after mapping the tree; _localFieldCount is the number of
   * observed fields the base class watches.
   */
  protected FragmentOfflineMagazineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvOfflineMagazines, TextView tvEmptyData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOfflineMagazines = rvOfflineMagazines;
    this.tvEmptyData = tvEmptyData;
  }

  /**
   * The view must be the root of a fragment_offline_magazine layout, or the cast in the delegate
   * fails.
   */
  public static FragmentOfflineMagazineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view.
   */
  @NonNull
  public static FragmentOfflineMagazineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOfflineMagazineBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOfflineMagazineBinding)bind(component, view, R.layout.fragment_offline_magazine);
  }

  @Deprecated
  @NonNull
  public static FragmentOfflineMagazineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentOfflineMagazineBinding)inflateInternal(inflater, R.layout.fragment_offline_magazine, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout parameters come only from the XML.
   */
  @NonNull
  public static FragmentOfflineMagazineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOfflineMagazineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentOfflineMagazineBinding)inflateInternal(inflater, R.layout.fragment_offline_magazine, null, false, component);
  }
}

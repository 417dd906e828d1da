/*
 * Gives typed references to the views of the fragment_archive layout, including the binding of the
 * included archive tab layout. It also holds one bindable variable, the ArchiveFragment that
 * handles the layout's clicks. Factories inflate or bind the layout with DataBindingUtil's default
 * component and cast the ViewDataBinding helper's result. Callers set the fragment through
 * setFragmentArchive. The concrete subclass implements it by storing the fragment, flagging it
 * dirty and requesting a rebind, and its click handlers read the fragment when a view is tapped.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.fragments.bottomnavbar.ArchiveFragment;

public abstract class FragmentArchiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeleteRight;

  /**
   * Holds the binding of the included layout_archive_tab rather than a view; the subclass
   * registers it as contained and rebinds it during its own passes.
   */
  @NonNull
  public final LayoutArchiveTabBinding layoutArchiveTab;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlDeleteButton;

  @NonNull
  public final TextView tvArchiveHeader;

  @NonNull
  public final TextView tvCancelDelete;

  @NonNull
  public final TextView tvDeleteDevice;

  @NonNull
  public final TextView tvDeleteFromArchive;

  @NonNull
  public final TextView tvDeleteText;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Set through setFragmentArchive and may be null, in which case the subclass's click handlers do
   * nothing.
   */
  @Bindable
  protected ArchiveFragment mFragmentArchive;

  /**
   * Stores each view and the included binding in its field; _localFieldCount is the number of
   * observed fields, and the subclass passes 1.
   */
  protected FragmentArchiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeleteRight, LayoutArchiveTabBinding layoutArchiveTab, LinearLayout llToolbar,
      RelativeLayout rlDeleteButton, TextView tvArchiveHeader, TextView tvCancelDelete,
      TextView tvDeleteDevice, TextView tvDeleteFromArchive, TextView tvDeleteText,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeleteRight = ivDeleteRight;
    this.layoutArchiveTab = layoutArchiveTab;
    this.llToolbar = llToolbar;
    this.rlDeleteButton = rlDeleteButton;
    this.tvArchiveHeader = tvArchiveHeader;
    this.tvCancelDelete = tvCancelDelete;
    this.tvDeleteDevice = tvDeleteDevice;
    this.tvDeleteFromArchive = tvDeleteFromArchive;
    this.tvDeleteText = tvDeleteText;
    this.viewpager = viewpager;
  }

  public static FragmentArchiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public ArchiveFragment getFragmentArchive() {
    return mFragmentArchive;
  }

  /**
   * Implemented by the concrete binding, which also raises a property change for variable id 12
   * and requests a rebind.
   */
  public abstract void setFragmentArchive(@Nullable ArchiveFragment fragmentArchive);

  @Deprecated
  public static FragmentArchiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentArchiveBinding)bind(component, view, R.layout.fragment_archive);
  }

  @Deprecated
  @NonNull
  public static FragmentArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentArchiveBinding)inflateInternal(inflater, R.layout.fragment_archive, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentArchiveBinding)inflateInternal(inflater, R.layout.fragment_archive, null, false, component);
  }
}

/*
 * Declares the typed view holder for the activity_offline layout. Public final fields expose the
 * delete button, the header row and its text, the view pager, and the bindings of the two included
 * sub-layouts. An OfflineActivity variable supplies click handling. Static inflate overloads build
 * the view tree from that layout and return the binding, while the bind overloads wrap a view tree
 * that already exists. ActivityOfflineBindingImpl supplies setActivityOffline and the update
 * logic, so callers inflate or bind first and then set the activity.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.OfflineActivity;

public abstract class ActivityOfflineBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final LayoutArchiveTabBinding layoutSmartTab;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final DownloadInformationBinding viewDownloadInformation;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Holds the activity passed to setActivityOffline; it may be null, and getActivityOffline
   * returns it unchanged.
   */
  @Bindable
  protected OfflineActivity mActivityOffline;

  protected ActivityOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnDelete, LayoutArchiveTabBinding layoutSmartTab, RelativeLayout rlHeader,
      TextView tvHeader, DownloadInformationBinding viewDownloadInformation, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.layoutSmartTab = layoutSmartTab;
    this.rlHeader = rlHeader;
    this.tvHeader = tvHeader;
    this.viewDownloadInformation = viewDownloadInformation;
    this.viewpager = viewpager;
  }

  public abstract void setActivityOffline(@Nullable OfflineActivity activityOffline);

  @Nullable
  public OfflineActivity getActivityOffline() {
    return mActivityOffline;
  }

  @NonNull
  public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOfflineBinding>inflateInternal(inflater, R.layout.activity_offline, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOfflineBinding>inflateInternal(inflater, R.layout.activity_offline, null, false, component);
  }

  public static ActivityOfflineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfflineBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding result; the view is expected to be the root inflated from
    // activity_offline.
    return (ActivityOfflineBinding)bind(component, view, R.layout.activity_offline);
  }
}

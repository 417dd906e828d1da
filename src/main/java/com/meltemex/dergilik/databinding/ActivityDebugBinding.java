/*
 * Gives typed, final references to the views of the activity_debug layout, plus static factories
 * that produce them either by inflating the layout or by attaching to a view tree that is already
 * inflated. The overloads without a component argument fill in DataBindingUtil's default component
 * and delegate to the deprecated component-taking overloads. Those hand R.layout.activity_debug to
 * ViewDataBinding and cast the returned binding to this type. The fields are assigned once, in the
 * protected constructor, by a subclass that locates each view.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

public abstract class ActivityDebugBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSendAdbLog;

  @NonNull
  public final Button btnSendLog;

  @NonNull
  public final Button btnSendNetworkTraffic;

  @NonNull
  public final Button btnShowChuckerActivity;

  @NonNull
  public final RelativeLayout debugRootView;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * A nested binding for an included layout rather than a View; the included layout's views are
   * reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final TextView tvInfo;

  protected ActivityDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSendAdbLog, Button btnSendLog, Button btnSendNetworkTraffic,
      Button btnShowChuckerActivity, RelativeLayout debugRootView, LinearLayout llContainer,
      ToolbarBinding toolBar, TextView tvInfo) {
    // _localFieldCount sizes the parent's table of observed objects; the subclass passes 1, for
    // toolBar.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendAdbLog = btnSendAdbLog;
    this.btnSendLog = btnSendLog;
    this.btnSendNetworkTraffic = btnSendNetworkTraffic;
    this.btnShowChuckerActivity = btnShowChuckerActivity;
    this.debugRootView = debugRootView;
    this.llContainer = llContainer;
    this.toolBar = toolBar;
    this.tvInfo = tvInfo;
  }

  public static ActivityDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout.
    return (ActivityDebugBinding)bind(component, view, R.layout.activity_debug);
  }

  @Deprecated
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDebugBinding)inflateInternal(inflater, R.layout.activity_debug, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return (ActivityDebugBinding)inflateInternal(inflater, R.layout.activity_debug, null, false, component);
  }
}

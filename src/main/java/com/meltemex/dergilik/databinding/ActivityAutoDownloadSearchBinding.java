/*
 * Declares the typed handles for the auto download search screen: an included search toolbar, a
 * no-result text view and an included download information block. It also offers static factories
 * that either inflate R.layout.activity_auto_download_search or bind an already inflated view. The
 * short inflate and bind overloads fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads that take a component.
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

import com.meltemex.dergilik.R;

public abstract class ActivityAutoDownloadSearchBinding extends ViewDataBinding {
  @NonNull
  public final SearchToolbarBinding toolBar;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final DownloadInformationBinding viewDownloadInformation;

  /**
   * Only stores the views already located by the subclass. _localFieldCount is passed up unchanged
   * so the base class can size its change listeners.
   */
  protected ActivityAutoDownloadSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchToolbarBinding toolBar, TextView tvNoResult,
      DownloadInformationBinding viewDownloadInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.tvNoResult = tvNoResult;
    this.viewDownloadInformation = viewDownloadInformation;
  }

  @NonNull
  public static ActivityAutoDownloadSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and leaves parent and attach handling to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAutoDownloadSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAutoDownloadSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding created for that layout.
    return ViewDataBinding.<ActivityAutoDownloadSearchBinding>inflateInternal(inflater, R.layout.activity_auto_download_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAutoDownloadSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is returned detached.
    return ViewDataBinding.<ActivityAutoDownloadSearchBinding>inflateInternal(inflater, R.layout.activity_auto_download_search, null, false, component);
  }

  public static ActivityAutoDownloadSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAutoDownloadSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_auto_download_search.
    return (ActivityAutoDownloadSearchBinding)bind(component, view, R.layout.activity_auto_download_search);
  }
}

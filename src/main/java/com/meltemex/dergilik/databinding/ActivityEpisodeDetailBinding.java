/*
 * Declares typed handles for the activity_episode_detail layout, a RecyclerView and the included
 * toolbar binding, plus static factories that either inflate that layout or bind an existing view
 * to it. The short inflate and bind overloads fill in DataBindingUtil's default component. They
 * then pass through to the deprecated overloads, which hand the layout id to ViewDataBinding.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;

public abstract class ActivityEpisodeDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvEpisodeDetail;

  @NonNull
  public final ToolbarBinding toolBar;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the Impl subclass passes 1, for the
   * toolbar.
   */
  protected ActivityEpisodeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvEpisodeDetail, ToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvEpisodeDetail = rvEpisodeDetail;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false lets the inflater use the parent's layout params
    // without adding the view to it.
    return ViewDataBinding.<ActivityEpisodeDetailBinding>inflateInternal(inflater, R.layout.activity_episode_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the view comes back
    // unattached.
    return ViewDataBinding.<ActivityEpisodeDetailBinding>inflateInternal(inflater, R.layout.activity_episode_detail, null, false, component);
  }

  public static ActivityEpisodeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEpisodeDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated, casting the result to this type for the
    // activity_episode_detail layout id.
    return (ActivityEpisodeDetailBinding)bind(component, view, R.layout.activity_episode_detail);
  }
}

/*
 * Gives typed access to the views of the fragment_offline_podcast layout: a RecyclerView of
 * offline podcasts and a TextView for empty data. A caller either binds a view that is already
 * inflated or inflates the layout. The overloads without a component argument pass
 * DataBindingUtil's default component. The rest give R.layout.fragment_offline_podcast to the
 * ViewDataBinding helpers and cast the returned binding to this type.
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

public abstract class FragmentOfflinePodcastBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvOfflinePodcast;

  @NonNull
  public final TextView tvEmptyData;

  /**
   * The concrete subclass resolves both views and passes them in; _localFieldCount sets how many
   * observed fields the base class tracks.
   */
  protected FragmentOfflinePodcastBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvOfflinePodcast, TextView tvEmptyData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOfflinePodcast = rvOfflinePodcast;
    this.tvEmptyData = tvEmptyData;
  }

  /**
   * Works only on a view inflated from fragment_offline_podcast; any other layout makes the cast
   * in the delegate fail.
   */
  public static FragmentOfflinePodcastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller attaches the
   * view.
   */
  @NonNull
  public static FragmentOfflinePodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOfflinePodcastBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOfflinePodcastBinding)bind(component, view, R.layout.fragment_offline_podcast);
  }

  @Deprecated
  @NonNull
  public static FragmentOfflinePodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentOfflinePodcastBinding)inflateInternal(inflater, R.layout.fragment_offline_podcast, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout parameters come from the XML alone.
   */
  @NonNull
  public static FragmentOfflinePodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOfflinePodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentOfflinePodcastBinding)inflateInternal(inflater, R.layout.fragment_offline_podcast, null, false, component);
  }
}

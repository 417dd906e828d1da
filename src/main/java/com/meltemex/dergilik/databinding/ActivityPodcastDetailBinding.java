/*
 * Declares the typed view holder for the activity_podcast_detail layout, with public final fields
 * for the detail RecyclerView and the included toolbar's binding. The inflate overloads create the
 * view tree from that layout, with or without a parent, and the bind overloads wrap a tree that
 * already exists. No bindable variable is declared.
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

public abstract class ActivityPodcastDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPodcastDetail;

  @NonNull
  public final ToolbarBinding toolBar;

  protected ActivityPodcastDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvPodcastDetail, ToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPodcastDetail = rvPodcastDetail;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPodcastDetailBinding>inflateInternal(inflater, R.layout.activity_podcast_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPodcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPodcastDetailBinding>inflateInternal(inflater, R.layout.activity_podcast_detail, null, false, component);
  }

  public static ActivityPodcastDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPodcastDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding result; the view is expected to be the root of
    // activity_podcast_detail.
    return (ActivityPodcastDetailBinding)bind(component, view, R.layout.activity_podcast_detail);
  }
}

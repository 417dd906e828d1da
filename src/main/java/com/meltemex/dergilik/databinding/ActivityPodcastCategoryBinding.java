/*
 * Declares the typed view holder for the activity_podcast_category layout. Its public final fields
 * are the category RecyclerView and the included toolbar's binding. The inflate overloads build
 * the view tree from that layout, optionally under a parent, and the bind overloads wrap an
 * existing tree. No variable is declared; ActivityPodcastCategoryBindingImpl carries the update
 * logic.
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

public abstract class ActivityPodcastCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final ToolbarBinding toolBar;

  protected ActivityPodcastCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCategory, ToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCategory = rvCategory;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityPodcastCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so the caller needs only an inflater and a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPodcastCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPodcastCategoryBinding>inflateInternal(inflater, R.layout.activity_podcast_category, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPodcastCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching: the caller must place getRoot() in its own container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPodcastCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPodcastCategoryBinding>inflateInternal(inflater, R.layout.activity_podcast_category, null, false, component);
  }

  public static ActivityPodcastCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPodcastCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding result; the view should be the root of activity_podcast_category.
    return (ActivityPodcastCategoryBinding)bind(component, view, R.layout.activity_podcast_category);
  }
}

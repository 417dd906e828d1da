/*
 * Base type for item_podcast_category: three view references and one bindable PodcastModule, plus
 * factories that inflate the layout or bind an existing view. The overloads without a component
 * use DataBindingUtil's default component and delegate to the deprecated overloads, which name
 * R.layout.item_podcast_category. setModule is abstract; the subclass stores the value in mModule,
 * which getModule returns.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.podcast.data.PodcastModule;

public abstract class ItemPodcastCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivModule;

  @NonNull
  public final TextView tvModuleName;

  @NonNull
  public final TextView tvModulePublisher;

  /**
   * The only source for the image and both texts; when it is null, the subclass passes null to all
   * three views.
   */
  @Bindable
  protected PodcastModule mModule;

  /**
   * Stores the three views in parameter order; the subclass passes them from slots 1, 2 and 3 of
   * its mapped array.
   */
  protected ItemPodcastCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivModule, TextView tvModuleName, TextView tvModulePublisher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivModule = ivModule;
    this.tvModuleName = tvModuleName;
    this.tvModulePublisher = tvModulePublisher;
  }

  public abstract void setModule(@Nullable PodcastModule module);

  @Nullable
  public PodcastModule getModule() {
    return mModule;
  }

  @NonNull
  public static ItemPodcastCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPodcastCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPodcastCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding's root is added to root only when attachToRoot is true.
    return ViewDataBinding.<ItemPodcastCategoryBinding>inflateInternal(inflater, R.layout.item_podcast_category, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPodcastCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the caller adds the returned root view to a parent.
    return ViewDataBinding.<ItemPodcastCategoryBinding>inflateInternal(inflater, R.layout.item_podcast_category, null, false, component);
  }

  public static ItemPodcastCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPodcastCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_podcast_category layout for the cast to this type to
    // succeed.
    return (ItemPodcastCategoryBinding)bind(component, view, R.layout.item_podcast_category);
  }
}

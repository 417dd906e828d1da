/*
 * Holds the single search screen's RecyclerView, its root RelativeLayout and the nested toolbar
 * binding. It offers static factories for R.layout.activity_single_search. Overloads without a
 * component argument forward to the deprecated ones with DataBindingUtil's default component,
 * which call the base class bind or inflateInternal and cast the result. The constructor only
 * stores the references that the concrete binding passes in.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;

/**
 * Abstract, so callers work with these fields while a concrete binding supplies the mapped views.
 */
public abstract class ActivitySingleSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final RelativeLayout searchRoot;

  /**
   * A nested binding rather than a view, so the toolbar's views are reached through its own
   * fields.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  protected ActivitySingleSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSearch, RelativeLayout searchRoot, ToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSearch = rvSearch;
    this.searchRoot = searchRoot;
    this.toolBar = toolBar;
  }

  public static ActivitySingleSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySingleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySingleSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class lookup for activity_single_search to this type.
    return (ActivitySingleSearchBinding)bind(component, view, R.layout.activity_single_search);
  }

  @Deprecated
  @NonNull
  public static ActivitySingleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only lends layout parameters.
    return (ActivitySingleSearchBinding)inflateInternal(inflater, R.layout.activity_single_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySingleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySingleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return (ActivitySingleSearchBinding)inflateInternal(inflater, R.layout.activity_single_search, null, false, component);
  }
}

/*
 * Gives typed access to the views of the fragment_newspaper_tab layout: a list view and the
 * binding of an included layout. A caller gets an instance in one of two ways: it binds a view
 * that is already inflated, or it inflates the layout. The short overloads pass DataBindingUtil's
 * default binding component to the overloads that take a component. Those overloads hand
 * R.layout.fragment_newspaper_tab to the ViewDataBinding helpers and cast the result to this type,
 * so the concrete subclass fills in the fields.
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

public abstract class FragmentNewspaperTabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDergiler;

  /**
   * Held as the include's own binding object, so the included layout's views are reached through
   * its fields rather than looked up by id.
   */
  @NonNull
  public final DownloadInformationBinding viewDownloadInformation;

  /**
   * A subclass resolves each view before calling this; _localFieldCount tells the base class how
   * many observed fields to track.
   */
  protected FragmentNewspaperTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDergiler, DownloadInformationBinding viewDownloadInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDergiler = rvDergiler;
    this.viewDownloadInformation = viewDownloadInformation;
  }

  /**
   * Binds a view that is already inflated; the view must come from fragment_newspaper_tab or the
   * cast in the overload below fails.
   */
  public static FragmentNewspaperTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewspaperTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewspaperTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentNewspaperTabBinding)bind(component, view, R.layout.fragment_newspaper_tab);
  }

  @Deprecated
  @NonNull
  public static FragmentNewspaperTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentNewspaperTabBinding)inflateInternal(inflater, R.layout.fragment_newspaper_tab, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentNewspaperTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewspaperTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentNewspaperTabBinding)inflateInternal(inflater, R.layout.fragment_newspaper_tab, null, false, component);
  }
}

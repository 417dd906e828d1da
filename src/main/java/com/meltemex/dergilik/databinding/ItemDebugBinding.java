/*
 * Holds typed references to the five views of the item_debug layout and provides static factories
 * that either inflate that layout or attach to a view that is already inflated. The overloads
 * without a component argument fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads, which pass R.layout.item_debug to ViewDataBinding.inflateInternal or to
 * the inherited bind. The view fields are final and set once in the constructor, so a binding
 * instance always refers to the same views.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.BrandonMediumTextView;

public abstract class ItemDebugBinding extends ViewDataBinding {
  @NonNull
  public final BrandonMediumTextView btnOk;

  @NonNull
  public final EditText etProperty;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llDebug;

  @NonNull
  public final TextView tvPropertyName;

  /**
   * Only stores the views it is handed; the caller supplies them already cast from the mapped view
   * array, and _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ItemDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BrandonMediumTextView btnOk, EditText etProperty, ImageView ivArrow, LinearLayout llDebug,
      TextView tvPropertyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.etProperty = etProperty;
    this.ivArrow = ivArrow;
    this.llDebug = llDebug;
    this.tvPropertyName = tvPropertyName;
  }

  @NonNull
  public static ItemDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the layout is inflated using root's layout params, but the new view
    // is not added to root.
    return ViewDataBinding.<ItemDebugBinding>inflateInternal(inflater, R.layout.item_debug, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false mean that no parent layout params apply; the caller must add getRoot()
    // to a parent itself.
    return ViewDataBinding.<ItemDebugBinding>inflateInternal(inflater, R.layout.item_debug, null, false, component);
  }

  public static ItemDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an item_debug layout inflated for data binding,
    // because the result is cast to this type.
    return (ItemDebugBinding)bind(component, view, R.layout.item_debug);
  }
}

/*
 * Declares the typed handles for the badge screen: a header made of images and texts, a badge
 * list, a LinearLayout container and an included toolbar. It also offers static factories that
 * inflate R.layout.activity_badge or bind an existing view to it. The short overloads supply
 * DataBindingUtil's default component and delegate to the deprecated overloads that take a
 * component, and those delegate in turn to ViewDataBinding's inflateInternal or bind.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;

public abstract class ActivityBadgeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBadge;

  @NonNull
  public final ImageView ivBgHeader;

  @NonNull
  public final ImageView ivHeaderDot;

  @NonNull
  public final ImageView ivProfileArea;

  @NonNull
  public final ImageView ivProfileIcon;

  @NonNull
  public final LinearLayout llBadge;

  @NonNull
  public final RecyclerView rvBadges;

  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final TextView tvBadgeCount;

  @NonNull
  public final TextView tvHeaderDescription;

  /**
   * Stores the ten views exactly as the subclass passes them in; _localFieldCount goes to the base
   * class unchanged.
   */
  protected ActivityBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBadge, ImageView ivBgHeader, ImageView ivHeaderDot, ImageView ivProfileArea,
      ImageView ivProfileIcon, LinearLayout llBadge, RecyclerView rvBadges, ToolbarBinding toolBar,
      TextView tvBadgeCount, TextView tvHeaderDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBadge = clBadge;
    this.ivBgHeader = ivBgHeader;
    this.ivHeaderDot = ivHeaderDot;
    this.ivProfileArea = ivProfileArea;
    this.ivProfileIcon = ivProfileIcon;
    this.llBadge = llBadge;
    this.rvBadges = rvBadges;
    this.toolBar = toolBar;
    this.tvBadgeCount = tvBadgeCount;
    this.tvHeaderDescription = tvHeaderDescription;
  }

  @NonNull
  public static ActivityBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_badge under root, attaching only when attachToRoot is true, and
    // returns the binding made for it.
    return ViewDataBinding.<ActivityBadgeBinding>inflateInternal(inflater, R.layout.activity_badge, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root view is not attached anywhere.
    return ViewDataBinding.<ActivityBadgeBinding>inflateInternal(inflater, R.layout.activity_badge, null, false, component);
  }

  public static ActivityBadgeBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_badge.
    return (ActivityBadgeBinding)bind(component, view, R.layout.activity_badge);
  }
}

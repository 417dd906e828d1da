/*
 * Declares the typed view fields for the activity_nasil_kullanirim layout: a ViewPager with a
 * CircleIndicator, two ImageViews and an included download-information binding. The protected
 * constructor assigns each final field once from a concrete subclass. The static bind and inflate
 * overloads default the component through DataBindingUtil and resolve this layout's resource id
 * through ViewDataBinding.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meltemex.dergilik.R;

import me.relex.circleindicator.CircleIndicator;

public abstract class ActivityNasilKullanirimBinding extends ViewDataBinding {
  /**
   * The indicator comes from the me.relex CircleIndicator library rather than the Android
   * framework.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ImageView ivEsc;

  @NonNull
  public final ImageView ivSplashIcon;

  @NonNull
  public final DownloadInformationBinding viewDownloadInformation;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Subclasses must supply the views in this parameter order; _localFieldCount is the number of
   * observed children, and the concrete subclass passes 1.
   */
  protected ActivityNasilKullanirimBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleIndicator indicator, ImageView ivEsc, ImageView ivSplashIcon,
      DownloadInformationBinding viewDownloadInformation, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.ivEsc = ivEsc;
    this.ivSplashIcon = ivSplashIcon;
    this.viewDownloadInformation = viewDownloadInformation;
    this.viewPager = viewPager;
  }

  public static ActivityNasilKullanirimBinding bind(@NonNull View view) {
    // Fills in DataBindingUtil's default component and defers to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNasilKullanirimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNasilKullanirimBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view for this layout id and casts the result to this type.
    return (ActivityNasilKullanirimBinding)bind(component, view, R.layout.activity_nasil_kullanirim);
  }

  @Deprecated
  @NonNull
  public static ActivityNasilKullanirimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout, passing root and attachToRoot through unchanged, and casts the
    // binding.
    return (ActivityNasilKullanirimBinding)inflateInternal(inflater, R.layout.activity_nasil_kullanirim, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNasilKullanirimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNasilKullanirimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is not attached to any parent.
    return (ActivityNasilKullanirimBinding)inflateInternal(inflater, R.layout.activity_nasil_kullanirim, null, false, component);
  }
}

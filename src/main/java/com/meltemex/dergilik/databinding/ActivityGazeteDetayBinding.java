/*
 * Holds typed handles to every view of the activity_gazete_detay layout and offers static
 * factories to inflate or bind it. The handles cover the scroll view, the pager container with its
 * overlap pager and line indicator, and the read frame. They also cover the previous-issues block
 * and list, and the nested toolbar and download information bindings. The constructor only stores
 * the references it receives; the view lookup is done by ActivityGazeteDetayBindingImpl before it
 * calls in. The short inflate and bind overloads supply DataBindingUtil's default component and
 * funnel into the deprecated ones, which pass the layout id to ViewDataBinding.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.BrandonBoldTextView;
import com.viewpagerindicator.LinePageIndicator;

import me.crosswall.lib.coverflow.core.PagerContainer;

public abstract class ActivityGazeteDetayBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout ccRootView;

  @NonNull
  public final FrameLayout flRead;

  @NonNull
  public final LinePageIndicator indicator;

  @NonNull
  public final LinearLayout llPreviousIssues;

  @NonNull
  public final ViewPager overlapPager;

  @NonNull
  public final PagerContainer pcNewspapers;

  @NonNull
  public final RecyclerView rvPrevious;

  @NonNull
  public final ScrollView svScroll;

  /**
   * The included toolbar is held as its own binding, so its views are reached through this object
   * rather than as direct fields.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final BrandonBoldTextView tvPreviousIssues;

  @NonNull
  public final BrandonBoldTextView tvUpdateToday;

  /**
   * The download information include is held the same way, as a nested binding.
   */
  @NonNull
  public final DownloadInformationBinding viewDownloadInformation;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the Impl subclass passes 2, one per
   * nested binding.
   */
  protected ActivityGazeteDetayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout ccRootView, FrameLayout flRead, LinePageIndicator indicator,
      LinearLayout llPreviousIssues, ViewPager overlapPager, PagerContainer pcNewspapers,
      RecyclerView rvPrevious, ScrollView svScroll, ToolbarBinding toolBar,
      BrandonBoldTextView tvPreviousIssues, BrandonBoldTextView tvUpdateToday,
      DownloadInformationBinding viewDownloadInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ccRootView = ccRootView;
    this.flRead = flRead;
    this.indicator = indicator;
    this.llPreviousIssues = llPreviousIssues;
    this.overlapPager = overlapPager;
    this.pcNewspapers = pcNewspapers;
    this.rvPrevious = rvPrevious;
    this.svScroll = svScroll;
    this.toolBar = toolBar;
    this.tvPreviousIssues = tvPreviousIssues;
    this.tvUpdateToday = tvUpdateToday;
    this.viewDownloadInformation = viewDownloadInformation;
  }

  @NonNull
  public static ActivityGazeteDetayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGazeteDetayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGazeteDetayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id activity_gazete_detay to ViewDataBinding, which inflates it and returns
    // the matching binding.
    return ViewDataBinding.<ActivityGazeteDetayBinding>inflateInternal(inflater, R.layout.activity_gazete_detay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGazeteDetayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the inflated root is returned detached.
    return ViewDataBinding.<ActivityGazeteDetayBinding>inflateInternal(inflater, R.layout.activity_gazete_detay, null, false, component);
  }

  public static ActivityGazeteDetayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGazeteDetayBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, casting the result to this type for the
    // activity_gazete_detay layout id.
    return (ActivityGazeteDetayBinding)bind(component, view, R.layout.activity_gazete_detay);
  }
}

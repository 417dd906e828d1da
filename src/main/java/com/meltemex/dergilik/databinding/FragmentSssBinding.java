/*
 * Gives typed access to the fragment_sss layout. Its twelve views include a search field, a header
 * with a back icon, a RecyclerView and an empty-state card with an image and two texts. The layout
 * also has one bindable variable, an SssFragment held in mFaqFragment. A caller gets the binding
 * by binding a view that is already inflated or by inflating the layout. The default-component
 * overloads delegate to the component overloads, which pass R.layout.fragment_sss to the
 * ViewDataBinding helpers. setFaqFragment is left to the concrete subclass, which stores the
 * fragment and schedules the rebind that uses it.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.fragments.SssFragment;

public abstract class FragmentSssBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvEmptyView;

  @NonNull
  public final EditText etFaqSearch;

  @NonNull
  public final FrameLayout flFaqHeader;

  @NonNull
  public final ImageView ivEmptyView;

  @NonNull
  public final ImageView ivFaqBack;

  @NonNull
  public final ImageView ivFaqSearchIcon;

  @NonNull
  public final RecyclerView rvFaq;

  @NonNull
  public final RelativeLayout toolbarFaq;

  @NonNull
  public final TextView tvEmptyViewDesc;

  @NonNull
  public final TextView tvEmptyViewTitle;

  @NonNull
  public final TextView tvFaqHeader;

  @NonNull
  public final TextView tvFaqResultHeader;

  @Bindable
  protected SssFragment mFaqFragment;

  /**
   * The subclass passes all twelve views in this order after mapping the layout; _localFieldCount
   * is the number of observed fields the base class tracks.
   */
  protected FragmentSssBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvEmptyView, EditText etFaqSearch, FrameLayout flFaqHeader, ImageView ivEmptyView,
      ImageView ivFaqBack, ImageView ivFaqSearchIcon, RecyclerView rvFaq,
      RelativeLayout toolbarFaq, TextView tvEmptyViewDesc, TextView tvEmptyViewTitle,
      TextView tvFaqHeader, TextView tvFaqResultHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvEmptyView = cvEmptyView;
    this.etFaqSearch = etFaqSearch;
    this.flFaqHeader = flFaqHeader;
    this.ivEmptyView = ivEmptyView;
    this.ivFaqBack = ivFaqBack;
    this.ivFaqSearchIcon = ivFaqSearchIcon;
    this.rvFaq = rvFaq;
    this.toolbarFaq = toolbarFaq;
    this.tvEmptyViewDesc = tvEmptyViewDesc;
    this.tvEmptyViewTitle = tvEmptyViewTitle;
    this.tvFaqHeader = tvFaqHeader;
    this.tvFaqResultHeader = tvFaqResultHeader;
  }

  /**
   * Abstract because storing the value and requesting a rebind are done by the concrete binding.
   */
  public abstract void setFaqFragment(@Nullable SssFragment faqFragment);

  @Nullable
  public SssFragment getFaqFragment() {
    return mFaqFragment;
  }

  /**
   * The view must be the root of a fragment_sss layout, otherwise the cast in the delegate fails.
   */
  public static FragmentSssBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentSssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSssBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSssBinding)bind(component, view, R.layout.fragment_sss);
  }

  @Deprecated
  @NonNull
  public static FragmentSssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSssBinding)inflateInternal(inflater, R.layout.fragment_sss, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller must add the root view to a container.
   */
  @NonNull
  public static FragmentSssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSssBinding)inflateInternal(inflater, R.layout.fragment_sss, null, false, component);
  }
}

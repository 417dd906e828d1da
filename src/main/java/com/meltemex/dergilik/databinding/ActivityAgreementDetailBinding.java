/*
 * Holds typed references to the four named views of activity_agreement_detail: a card, a close
 * image and two text views for a title and a description. The static inflate and bind factories
 * hand R.layout.activity_agreement_detail and the chosen component to ViewDataBinding.
 * ActivityAgreementDetailBindingImpl locates the views and passes them to the protected
 * constructor.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

public abstract class ActivityAgreementDetailBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvAgreement;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAgreementDetailDesc;

  @NonNull
  public final TextView tvAgreementDetailTitle;

  /**
   * The description parameter comes before the title here, so a subclass must pass the views in
   * exactly this order or the two texts land in the wrong fields.
   */
  protected ActivityAgreementDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvAgreement, ImageView ivClose, TextView tvAgreementDetailDesc,
      TextView tvAgreementDetailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvAgreement = cvAgreement;
    this.ivClose = ivClose;
    this.tvAgreementDetailDesc = tvAgreementDetailDesc;
    this.tvAgreementDetailTitle = tvAgreementDetailTitle;
  }

  /**
   * This uses the default component and no parent, so the returned views start detached.
   */
  @NonNull
  public static ActivityAgreementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAgreementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated inflate overloads end in inflateInternal with
   * R.layout.activity_agreement_detail; the one below passes a null root and false.
   */
  @NonNull
  @Deprecated
  public static ActivityAgreementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAgreementDetailBinding>inflateInternal(inflater, R.layout.activity_agreement_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAgreementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAgreementDetailBinding>inflateInternal(inflater, R.layout.activity_agreement_detail, null, false, component);
  }

  /**
   * This wraps an already inflated view; the cast below assumes the view came from
   * activity_agreement_detail.
   */
  public static ActivityAgreementDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAgreementDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAgreementDetailBinding)bind(component, view, R.layout.activity_agreement_detail);
  }
}

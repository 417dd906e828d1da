/*
 * Holds typed references to the ten named views of the activity_agreement layout, so callers reach
 * the views through fields instead of id lookups. The static inflate and bind factories pass the
 * layout id and, unless one is given, DataBindingUtil's default component to ViewDataBinding.
 * ActivityAgreementBindingImpl locates each view and hands them to the protected constructor.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;

public abstract class ActivityAgreementBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvAgreement;

  @NonNull
  public final EditText etMail;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvAgreements;

  @NonNull
  public final Button tvApplyAgreements;

  @NonNull
  public final TextView tvCheckboxText;

  @NonNull
  public final TextView tvDontShowAgain;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * The views are stored exactly as passed, so a subclass must supply them in this parameter
   * order; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvAgreement, EditText etMail, ImageView ivClose, ImageView ivLogo,
      LinearLayout llContainer, RecyclerView rvAgreements, Button tvApplyAgreements,
      TextView tvCheckboxText, TextView tvDontShowAgain, TextView tvPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvAgreement = cvAgreement;
    this.etMail = etMail;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.llContainer = llContainer;
    this.rvAgreements = rvAgreements;
    this.tvApplyAgreements = tvApplyAgreements;
    this.tvCheckboxText = tvCheckboxText;
    this.tvDontShowAgain = tvDontShowAgain;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  /**
   * The shortest overload uses the default component and no parent, so the returned views start
   * detached.
   */
  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the same as the four-argument overload, with DataBindingUtil's default component
   * filled in.
   */
  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads end in inflateInternal with R.layout.activity_agreement;
    // the one below passes a null root and false.
    return ViewDataBinding.<ActivityAgreementBinding>inflateInternal(inflater, R.layout.activity_agreement, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAgreementBinding>inflateInternal(inflater, R.layout.activity_agreement, null, false, component);
  }

  /**
   * This wraps a view that is already inflated instead of inflating a new one; the cast below
   * assumes the view came from activity_agreement.
   */
  public static ActivityAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAgreementBinding)bind(component, view, R.layout.activity_agreement);
  }
}

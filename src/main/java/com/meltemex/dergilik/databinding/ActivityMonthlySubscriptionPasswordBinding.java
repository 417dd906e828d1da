/*
 * Declares the typed view fields for the monthly subscription password layout and the static
 * factories that create them. Each public final field is set once by the protected constructor
 * from views found by a concrete subclass. The bind and inflate overloads that take no component
 * use DataBindingUtil's default component, then hand off to ViewDataBinding's bind or
 * inflateInternal with this layout's resource id and cast the result to this type.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.CustomEditText;

/**
 * Subclasses must pass every view in the constructor's parameter order, because each field is
 * final and is assigned only there.
 */
public abstract class ActivityMonthlySubscriptionPasswordBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout ccRootView;

  @NonNull
  public final CustomEditText etNumber1;

  @NonNull
  public final CustomEditText etNumber2;

  @NonNull
  public final CustomEditText etNumber3;

  @NonNull
  public final CustomEditText etNumber4;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final TextView tvAciklama;

  @NonNull
  public final TextView tvBaslik;

  @NonNull
  public final Button tvGiris;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPhoneNumberSubs;

  @NonNull
  public final TextView tvTekrar;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final DownloadInformationBinding viewDownloadInformation;

  /**
   * _localFieldCount tells the base class how many child objects it observes; the concrete
   * subclass passes 1.
   */
  protected ActivityMonthlySubscriptionPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout ccRootView, CustomEditText etNumber1,
      CustomEditText etNumber2, CustomEditText etNumber3, CustomEditText etNumber4,
      ImageView ivClose, LinearLayout llPassword, TextView tvAciklama, TextView tvBaslik,
      Button tvGiris, TextView tvPhoneNumber, TextView tvPhoneNumberSubs, TextView tvTekrar,
      TextView tvTimer, DownloadInformationBinding viewDownloadInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ccRootView = ccRootView;
    this.etNumber1 = etNumber1;
    this.etNumber2 = etNumber2;
    this.etNumber3 = etNumber3;
    this.etNumber4 = etNumber4;
    this.ivClose = ivClose;
    this.llPassword = llPassword;
    this.tvAciklama = tvAciklama;
    this.tvBaslik = tvBaslik;
    this.tvGiris = tvGiris;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPhoneNumberSubs = tvPhoneNumberSubs;
    this.tvTekrar = tvTekrar;
    this.tvTimer = tvTimer;
    this.viewDownloadInformation = viewDownloadInformation;
  }

  public static ActivityMonthlySubscriptionPasswordBinding bind(@NonNull View view) {
    // This overload fills in DataBindingUtil's default component and defers to the deprecated
    // overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMonthlySubscriptionPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot arguments are passed through unchanged, along with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMonthlySubscriptionPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this binding
    // type.
    return (ActivityMonthlySubscriptionPasswordBinding)bind(component, view, R.layout.activity_monthly_subscription_password);
  }

  @Deprecated
  @NonNull
  public static ActivityMonthlySubscriptionPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, which is cast to this type.
    return (ActivityMonthlySubscriptionPasswordBinding)inflateInternal(inflater, R.layout.activity_monthly_subscription_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMonthlySubscriptionPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload supplies the default component and takes the parentless path below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMonthlySubscriptionPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the new view has no parent and is not attached
    // anywhere.
    return (ActivityMonthlySubscriptionPasswordBinding)inflateInternal(inflater, R.layout.activity_monthly_subscription_password, null, false, component);
  }
}

/*
 * Holds the sign-in screen's close icon and header text, along with the SignInActivity used as the
 * layout variable. It also exposes static factories for R.layout.activity_sign_in. The overloads
 * without a component argument forward to the deprecated ones with DataBindingUtil's default
 * component. The setter is abstract so that the concrete binding can store the activity and also
 * schedule a rebind; the getter only reads the stored field.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.SignInActivity;

public abstract class ActivitySignInBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvLoginHeader;

  @Bindable
  protected SignInActivity mSignInActivity;

  protected ActivitySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvLoginHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvLoginHeader = tvLoginHeader;
  }

  public static ActivitySignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignInBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view as activity_sign_in; the cast assumes the base class returns this
    // layout's type.
    return (ActivitySignInBinding)bind(component, view, R.layout.activity_sign_in);
  }

  @Deprecated
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters.
    return (ActivitySignInBinding)inflateInternal(inflater, R.layout.activity_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return (ActivitySignInBinding)inflateInternal(inflater, R.layout.activity_sign_in, null, false, component);
  }

  /**
   * The concrete binding stores the activity, marks its dirty flag and requests a rebind; null is
   * accepted.
   */
  public abstract void setSignInActivity(@Nullable SignInActivity SignInActivity);

  @Nullable
  public SignInActivity getSignInActivity() {
    return mSignInActivity;
  }
}

/*
 * Declares typed handles to the views of the contact form layout and the ContactInfo model they
 * show, plus static factories that create them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_contact_us, and bind casts the library's
 * result for the same layout. The forms without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass must implement setContactInfo and store the
 * value in mContactInfo, because getContactInfo only returns that field. The final view fields are
 * filled once in the constructor and never reassigned.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.ContactInfo;

public abstract class ActivityContactUsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatAutoCompleteTextView actSubject;

  @NonNull
  public final TextInputEditText tieContent;

  @NonNull
  public final TextInputEditText tieEpisodeName;

  @NonNull
  public final TextInputEditText tiePodcastName;

  @NonNull
  public final TextInputEditText tiePublishKind;

  @NonNull
  public final TextInputEditText tiePublishPage;

  @NonNull
  public final TextInputEditText tiePublishTerm;

  @NonNull
  public final TextInputLayout tilContent;

  @NonNull
  public final TextInputLayout tilEpisodeName;

  @NonNull
  public final TextInputLayout tilPodcastName;

  @NonNull
  public final TextInputLayout tilPublishKind;

  @NonNull
  public final TextInputLayout tilPublishPage;

  @NonNull
  public final TextInputLayout tilPublishTerm;

  @NonNull
  public final TextInputLayout tilSubject;

  /**
   * Holds the binding of the included toolbar layout, not a plain view, so its own views and
   * pending bindings are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final TextView tvContactMessage;

  @NonNull
  public final TextView tvSend;

  /**
   * Like toolBar, this is the binding of an included layout, so its views are reached through this
   * object.
   */
  @NonNull
  public final DownloadInformationBinding viewDownloadInformation;

  /**
   * Holds the model shown in the form fields and written back from them. It is null until
   * setContactInfo runs, and getContactInfo returns null until then.
   */
  @Bindable
  protected ContactInfo mContactInfo;

  /**
   * _localFieldCount tells the base class how many observed fields to track. Each view argument is
   * stored in the field of the same position, so callers must pass the views in the declared
   * order.
   */
  protected ActivityContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatAutoCompleteTextView actSubject, TextInputEditText tieContent,
      TextInputEditText tieEpisodeName, TextInputEditText tiePodcastName,
      TextInputEditText tiePublishKind, TextInputEditText tiePublishPage,
      TextInputEditText tiePublishTerm, TextInputLayout tilContent, TextInputLayout tilEpisodeName,
      TextInputLayout tilPodcastName, TextInputLayout tilPublishKind, TextInputLayout tilPublishPage,
      TextInputLayout tilPublishTerm, TextInputLayout tilSubject, ToolbarBinding toolBar,
      TextView tvContactMessage, TextView tvSend, DownloadInformationBinding viewDownloadInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actSubject = actSubject;
    this.tieContent = tieContent;
    this.tieEpisodeName = tieEpisodeName;
    this.tiePodcastName = tiePodcastName;
    this.tiePublishKind = tiePublishKind;
    this.tiePublishPage = tiePublishPage;
    this.tiePublishTerm = tiePublishTerm;
    this.tilContent = tilContent;
    this.tilEpisodeName = tilEpisodeName;
    this.tilPodcastName = tilPodcastName;
    this.tilPublishKind = tilPublishKind;
    this.tilPublishPage = tilPublishPage;
    this.tilPublishTerm = tilPublishTerm;
    this.tilSubject = tilSubject;
    this.toolBar = toolBar;
    this.tvContactMessage = tvContactMessage;
    this.tvSend = tvSend;
    this.viewDownloadInformation = viewDownloadInformation;
  }

  /**
   * In ActivityContactUsBindingImpl this stores the value, marks it dirty and requests a rebind.
   * Null is accepted, and then the next pass pushes null to every text field.
   */
  public abstract void setContactInfo(@Nullable ContactInfo contactInfo);

  @Nullable
  public ContactInfo getContactInfo() {
    return mContactInfo;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With root null, no parent
    // supplies layout params.
    return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, R.layout.activity_contact_us, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, R.layout.activity_contact_us, null, false, component);
  }

  /**
   * Binds a view that is already inflated from this layout instead of inflating a new one.
   */
  public static ActivityContactUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactUsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view, and the result is cast to
    // this type.
    return (ActivityContactUsBinding)bind(component, view, R.layout.activity_contact_us);
  }
}

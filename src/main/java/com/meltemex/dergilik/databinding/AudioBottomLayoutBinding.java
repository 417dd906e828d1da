/*
 * Declares the audio bottom layout's views that callers can reach, plus static factories that
 * inflate or bind R.layout.audio_bottom_layout. A subclass maps the inflated views into an array
 * and passes them to the protected constructor, which assigns each public final field once. The
 * inflate and bind overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and reach the deprecated overloads, which call
 * inflateInternal or bind with the same layout id.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;

public abstract class AudioBottomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView AudioArtImagePlaceHolder;

  @NonNull
  public final AppCompatTextView ControllerContinueText;

  @NonNull
  public final ConstraintLayout ControllerPlaylistContainer;

  @NonNull
  public final RecyclerView ControllerQueueRecyclerView;

  @NonNull
  public final RecyclerView PlaylistViewPager;

  /**
   * Holds the binding of the included audio_controller_panel layout rather than a plain view; the
   * panel's own views are reached through its fields.
   */
  @NonNull
  public final AudioControllerPanelBinding audioControllerPanel;

  @NonNull
  public final View dragLine;

  @NonNull
  public final CardView microPlayerPlaceholder;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * AudioBottomLayoutBindingImpl and its sw720dp variants pass 1, for audioControllerPanel.
   */
  protected AudioBottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView AudioArtImagePlaceHolder, AppCompatTextView ControllerContinueText,
      ConstraintLayout ControllerPlaylistContainer, RecyclerView ControllerQueueRecyclerView,
      RecyclerView PlaylistViewPager, AudioControllerPanelBinding audioControllerPanel, View dragLine,
      CardView microPlayerPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.AudioArtImagePlaceHolder = AudioArtImagePlaceHolder;
    this.ControllerContinueText = ControllerContinueText;
    this.ControllerPlaylistContainer = ControllerPlaylistContainer;
    this.ControllerQueueRecyclerView = ControllerQueueRecyclerView;
    this.PlaylistViewPager = PlaylistViewPager;
    this.audioControllerPanel = audioControllerPanel;
    this.dragLine = dragLine;
    this.microPlayerPlaceholder = microPlayerPlaceholder;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static AudioBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudioBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AudioBottomLayoutBinding>inflateInternal(inflater, R.layout.audio_bottom_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AudioBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudioBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the result is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<AudioBottomLayoutBinding>inflateInternal(inflater, R.layout.audio_bottom_layout, null, false, component);
  }

  public static AudioBottomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudioBottomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast relies on the view having been inflated
    // from audio_bottom_layout.
    return (AudioBottomLayoutBinding)bind(component, view, R.layout.audio_bottom_layout);
  }
}

/*
 * Declares the views of the audio controller panel, eighteen public final fields covering titles,
 * progress and duration text, a seek bar, a loading bar and playback, speed, share and navigation
 * controls, plus static factories for R.layout.audio_controller_panel. AudioBottomLayoutBinding
 * exposes an instance of this type as audioControllerPanel, and its subclasses observe it for
 * changes. The inflate and bind overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and pass it to the deprecated overloads, which call
 * inflateInternal or bind with the same layout id.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

public abstract class AudioControllerPanelBinding extends ViewDataBinding {
  /**
   * Text views for the current position and the total duration sit beside ControllerSeekBar.
   */
  @NonNull
  public final AppCompatTextView ControllerCurrentProgressText;

  @NonNull
  public final AppCompatTextView ControllerDurationText;

  /**
   * Playback buttons come as fastforward, next, play/pause, previous and rewind, each an
   * ImageButton.
   */
  @NonNull
  public final ImageButton ControllerFastforwardButton;

  /**
   * Three text views with the GoTo prefix sit among the controls, one each for an article, a
   * magazine and a podcast.
   */
  @NonNull
  public final AppCompatTextView ControllerGoToArticle;

  @NonNull
  public final AppCompatTextView ControllerGoToMagazine;

  @NonNull
  public final AppCompatTextView ControllerGoToPodcast;

  /**
   * A ProgressBar separate from ControllerSeekBar, which is an AppCompatSeekBar.
   */
  @NonNull
  public final ProgressBar ControllerLoadingProgressBar;

  @NonNull
  public final ImageButton ControllerNextButton;

  @NonNull
  public final ImageButton ControllerPlayPauseButton;

  /**
   * A CardView, unlike the other fields, which are buttons, text views or bars.
   */
  @NonNull
  public final CardView ControllerPlayerContainer;

  @NonNull
  public final ImageButton ControllerPreviousButton;

  @NonNull
  public final ImageButton ControllerRewindButton;

  @NonNull
  public final AppCompatSeekBar ControllerSeekBar;

  @NonNull
  public final ImageButton ControllerShareButton;

  /**
   * ControllerSpeedButton is paired with ControllerSpeedTextView, the text view that sits next to
   * it.
   */
  @NonNull
  public final ImageButton ControllerSpeedButton;

  @NonNull
  public final AppCompatTextView ControllerSpeedTextView;

  @NonNull
  public final AppCompatTextView ControllerSubtitle;

  @NonNull
  public final AppCompatTextView ControllerTitle;

  /**
   * A subclass passes the views it mapped in this parameter order, and each is stored once in its
   * matching field.
   */
  protected AudioControllerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView ControllerCurrentProgressText, AppCompatTextView ControllerDurationText,
      ImageButton ControllerFastforwardButton, AppCompatTextView ControllerGoToArticle,
      AppCompatTextView ControllerGoToMagazine, AppCompatTextView ControllerGoToPodcast,
      ProgressBar ControllerLoadingProgressBar, ImageButton ControllerNextButton,
      ImageButton ControllerPlayPauseButton, CardView ControllerPlayerContainer,
      ImageButton ControllerPreviousButton, ImageButton ControllerRewindButton,
      AppCompatSeekBar ControllerSeekBar, ImageButton ControllerShareButton,
      ImageButton ControllerSpeedButton, AppCompatTextView ControllerSpeedTextView,
      AppCompatTextView ControllerSubtitle, AppCompatTextView ControllerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ControllerCurrentProgressText = ControllerCurrentProgressText;
    this.ControllerDurationText = ControllerDurationText;
    this.ControllerFastforwardButton = ControllerFastforwardButton;
    this.ControllerGoToArticle = ControllerGoToArticle;
    this.ControllerGoToMagazine = ControllerGoToMagazine;
    this.ControllerGoToPodcast = ControllerGoToPodcast;
    this.ControllerLoadingProgressBar = ControllerLoadingProgressBar;
    this.ControllerNextButton = ControllerNextButton;
    this.ControllerPlayPauseButton = ControllerPlayPauseButton;
    this.ControllerPlayerContainer = ControllerPlayerContainer;
    this.ControllerPreviousButton = ControllerPreviousButton;
    this.ControllerRewindButton = ControllerRewindButton;
    this.ControllerSeekBar = ControllerSeekBar;
    this.ControllerShareButton = ControllerShareButton;
    this.ControllerSpeedButton = ControllerSpeedButton;
    this.ControllerSpeedTextView = ControllerSpeedTextView;
    this.ControllerSubtitle = ControllerSubtitle;
    this.ControllerTitle = ControllerTitle;
  }

  /**
   * Delegates with the default component; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static AudioControllerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object here and passed unchanged to inflateInternal together with the
   * panel layout id.
   */
  @NonNull
  @Deprecated
  public static AudioControllerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AudioControllerPanelBinding>inflateInternal(inflater, R.layout.audio_controller_panel, root, attachToRoot, component);
  }

  @NonNull
  public static AudioControllerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the result is detached.
   */
  @NonNull
  @Deprecated
  public static AudioControllerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AudioControllerPanelBinding>inflateInternal(inflater, R.layout.audio_controller_panel, null, false, component);
  }

  public static AudioControllerPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from audio_controller_panel, since the base
   * bind returns a ViewDataBinding.
   */
  @Deprecated
  public static AudioControllerPanelBinding bind(@NonNull View view, @Nullable Object component) {
    return (AudioControllerPanelBinding)bind(component, view, R.layout.audio_controller_panel);
  }
}

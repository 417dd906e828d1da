/*
 * Base type for the item_episode_detail layout: eleven final view references, two bindable
 * variables (an EpisodeActionListener and an Episode), and the inflate and bind factories. The
 * variables are protected fields with public getters. Their setters are abstract and are
 * implemented by the subclass, which records a dirty bit and requests a rebind. Callers inflate,
 * then call setEpisode and setListener; the views show those values only after a binding pass
 * executes.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.podcast.common.EpisodeActionListener;
import com.meltemex.dergilik.podcast.data.Episode;
import com.meltemex.dergilik.views.CircularProgressBar;

public abstract class ItemEpisodeDetailBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressBar cpbEpisodeDownload;

  @NonNull
  public final CardView cvListenEpisode;

  @NonNull
  public final ImageView ivBgCover;

  @NonNull
  public final ImageView ivEpisodePlay;

  @NonNull
  public final TextView tvEpisodeDate;

  @NonNull
  public final TextView tvEpisodeDescription;

  @NonNull
  public final TextView tvEpisodeDuration;

  @NonNull
  public final TextView tvEpisodeName;

  @NonNull
  public final TextView tvEpisodesHeader;

  @NonNull
  public final TextView tvListenText;

  @NonNull
  public final TextView tvPodcastName;

  /**
   * Not used to draw any view; the subclass reads it only when the play area is clicked.
   */
  @Bindable
  protected EpisodeActionListener mListener;

  /**
   * The source of every text, image and visibility flag the subclass writes; when it is null, the
   * subclass passes null texts and false flags.
   */
  @Bindable
  protected Episode mEpisode;

  /**
   * Assigns the views in the same order as the parameters; the subclass must pass them in matching
   * positions from its mapped array.
   */
  protected ItemEpisodeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressBar cpbEpisodeDownload, CardView cvListenEpisode, ImageView ivBgCover,
      ImageView ivEpisodePlay, TextView tvEpisodeDate, TextView tvEpisodeDescription,
      TextView tvEpisodeDuration, TextView tvEpisodeName, TextView tvEpisodesHeader,
      TextView tvListenText, TextView tvPodcastName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpbEpisodeDownload = cpbEpisodeDownload;
    this.cvListenEpisode = cvListenEpisode;
    this.ivBgCover = ivBgCover;
    this.ivEpisodePlay = ivEpisodePlay;
    this.tvEpisodeDate = tvEpisodeDate;
    this.tvEpisodeDescription = tvEpisodeDescription;
    this.tvEpisodeDuration = tvEpisodeDuration;
    this.tvEpisodeName = tvEpisodeName;
    this.tvEpisodesHeader = tvEpisodesHeader;
    this.tvListenText = tvListenText;
    this.tvPodcastName = tvPodcastName;
  }

  /**
   * Implementations must store the value in mListener, because getListener and the click path read
   * that field.
   */
  public abstract void setListener(@Nullable EpisodeActionListener listener);

  @Nullable
  public EpisodeActionListener getListener() {
    return mListener;
  }

  /**
   * Implementations must store the value in mEpisode, because getEpisode and both the binding pass
   * and the click path read that field.
   */
  public abstract void setEpisode(@Nullable Episode episode);

  @Nullable
  public Episode getEpisode() {
    return mEpisode;
  }

  @NonNull
  public static ItemEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_episode_detail; the returned binding's root is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemEpisodeDetailBinding>inflateInternal(inflater, R.layout.item_episode_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemEpisodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean that the caller must add the returned root view to a parent.
    return ViewDataBinding.<ItemEpisodeDetailBinding>inflateInternal(inflater, R.layout.item_episode_detail, null, false, component);
  }

  public static ItemEpisodeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEpisodeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_episode_detail layout for the cast to this type to
    // succeed.
    return (ItemEpisodeDetailBinding)bind(component, view, R.layout.item_episode_detail);
  }
}

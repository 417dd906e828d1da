/*
 * Gives typed access to the item_queue_podcast layout: eight views, from the root ConstraintLayout
 * down to the title text, are handed in by a subclass constructor and kept final, next to a
 * bindable episode variable. Subclasses must implement setEpisode. Every inflate overload resolves
 * through ViewDataBinding.inflateInternal with this layout's id, and the shorter forms pass
 * DataBindingUtil's default component. The bind overloads wrap an inflated view by calling the
 * base bind with the same id and casting the result.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.podcast.data.Episode;
import com.meltemex.dergilik.views.CircularProgressBar;

/**
 * Typed handle for item_queue_podcast. It holds 8 views with an id, all fixed at construction.
 * Variables: episode.
 */
public abstract class ItemQueuePodcastBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clEpisodeItem;
    /**
     * The download progress view is a CircularProgressBar from this app's views package, not a
     * framework widget.
     */
    @NonNull
    public final CircularProgressBar cpbEpisodeDownload;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivEpisode;
    @NonNull
    public final ImageView ivEpisodePlay;
    @NonNull
    public final TextView tvEpisodeDate;
    @NonNull
    public final TextView tvEpisodeDuration;
    @NonNull
    public final TextView tvEpisodeTitle;

    /**
     * Protected so the subclass setter can store the episode; getEpisode returns it and is null
     * until set.
     */
    @Bindable
    protected Episode mEpisode;

    /**
     * The views are taken in alphabetical order of their field names, so the subclass must cast
     * its binding slots to match that order, not the order of the slots.
     */
    protected ItemQueuePodcastBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clEpisodeItem, CircularProgressBar cpbEpisodeDownload,
            ImageView ivDelete, ImageView ivEpisode, ImageView ivEpisodePlay,
            TextView tvEpisodeDate, TextView tvEpisodeDuration, TextView tvEpisodeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clEpisodeItem = clEpisodeItem;
        this.cpbEpisodeDownload = cpbEpisodeDownload;
        this.ivDelete = ivDelete;
        this.ivEpisode = ivEpisode;
        this.ivEpisodePlay = ivEpisodePlay;
        this.tvEpisodeDate = tvEpisodeDate;
        this.tvEpisodeDuration = tvEpisodeDuration;
        this.tvEpisodeTitle = tvEpisodeTitle;
    }

    /**
     * Implementations store the episode, mark it dirty and schedule a rebind; null clears the
     * shown fields.
     */
    public abstract void setEpisode(@Nullable Episode episode);

    @Nullable
    public Episode getEpisode() {
        return mEpisode;
    }

    @NonNull
    public static ItemQueuePodcastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static ItemQueuePodcastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which layout inflateInternal inflates and which binding it
        // returns.
        return ViewDataBinding.<ItemQueuePodcastBinding>inflateInternal(inflater, R.layout.item_queue_podcast, root, attachToRoot, component);
    }

    @NonNull
    public static ItemQueuePodcastBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static ItemQueuePodcastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemQueuePodcastBinding>inflateInternal(inflater, R.layout.item_queue_podcast, null, false, component);
    }

    public static ItemQueuePodcastBinding bind(@NonNull View view) {
        // Uses the default component; the view must be this layout's root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of item_queue_podcast, carrying its layout tag.
     */
    @Deprecated
    public static ItemQueuePodcastBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the general ViewDataBinding that the base bind returns to this type.
        return (ItemQueuePodcastBinding)bind(component, view, R.layout.item_queue_podcast);
    }
}

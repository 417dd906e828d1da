/*
 * Declares the six views of item_podcast_detail and its podcast variable, along with the static
 * inflate and bind entry points. Each entry point ends in ViewDataBinding with the layout id
 * R.layout.item_podcast_detail. The overloads without a component pass DataBindingUtil's default
 * component on to the deprecated ones. The constructor fixes the views, while podcast changes
 * through setPodcast, which a subclass such as ItemPodcastDetailBindingImpl implements.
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
import com.meltemex.dergilik.podcast.data.Podcast;

/**
 * Typed handle for item_podcast_detail. It holds 6 views with an id, all fixed at construction.
 * Variables: podcast.
 */
public abstract class ItemPodcastDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPodcast;
    @NonNull
    public final TextView tvEpisodesHeader;
    @NonNull
    public final TextView tvPodcastDescription;
    @NonNull
    public final TextView tvPodcastFollow;
    @NonNull
    public final TextView tvPodcastName;
    @NonNull
    public final TextView tvPodcastPublisher;

    /**
     * Holds the last value given to setPodcast, which is read when bindings run; null binds null
     * texts and a null image URL.
     */
    @Bindable
    protected Podcast mPodcast;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the shown subclass
     * passes 0.
     */
    protected ItemPodcastDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivPodcast, TextView tvEpisodesHeader, TextView tvPodcastDescription,
            TextView tvPodcastFollow, TextView tvPodcastName, TextView tvPodcastPublisher) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPodcast = ivPodcast;
        this.tvEpisodesHeader = tvEpisodesHeader;
        this.tvPodcastDescription = tvPodcastDescription;
        this.tvPodcastFollow = tvPodcastFollow;
        this.tvPodcastName = tvPodcastName;
        this.tvPodcastPublisher = tvPodcastPublisher;
    }

    /**
     * The shown implementation stores the value and schedules a rebind, so the views change later,
     * when executeBindings runs.
     */
    public abstract void setPodcast(@Nullable Podcast podcast);

    @Nullable
    public Podcast getPodcast() {
        // Returns the stored value, which is null until setPodcast is called with one.
        return mPodcast;
    }

    @NonNull
    public static ItemPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was set on DataBindingUtil, possibly null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static ItemPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPodcastDetailBinding>inflateInternal(inflater, R.layout.item_podcast_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPodcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static ItemPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemPodcastDetailBinding>inflateInternal(inflater, R.layout.item_podcast_detail, null, false, component);
    }

    public static ItemPodcastDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of item_podcast_detail, carrying its layout tag.
     */
    @Deprecated
    public static ItemPodcastDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, so the result is cast to this type.
        return (ItemPodcastDetailBinding)bind(component, view, R.layout.item_podcast_detail);
    }
}

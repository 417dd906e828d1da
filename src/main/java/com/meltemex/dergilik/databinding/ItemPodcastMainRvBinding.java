/*
 * Gives typed access to the item_podcast_main_rv layout: a subclass constructor hands in the
 * RecyclerView and two TextViews, and this class keeps them in final fields next to a bindable
 * podcastResponse variable. Subclasses must implement setPodcastResponse. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout's id, and the shorter forms pass
 * DataBindingUtil's default component. The bind overloads wrap a view that is already inflated by
 * calling the base bind with the same layout id and casting the result to this type.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.podcast.data.PodcastResponse;

/**
 * Typed handle for item_podcast_main_rv. It holds three views with an id, all fixed at
 * construction. Variables: podcastResponse.
 */
public abstract class ItemPodcastMainRvBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvModules;
    @NonNull
    public final TextView tvModuleName;
    @NonNull
    public final TextView tvModuleSeeAll;

    /**
     * Protected so the subclass setter can store the value; getPodcastResponse returns whatever
     * was stored last, which is null until a value is set.
     */
    @Bindable
    protected PodcastResponse mPodcastResponse;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding; the three views are stored as they
     * arrive, so the subclass must pass them in this parameter order: list, name, then see-all.
     */
    protected ItemPodcastMainRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvModules, TextView tvModuleName, TextView tvModuleSeeAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvModules = rvModules;
        this.tvModuleName = tvModuleName;
        this.tvModuleSeeAll = tvModuleSeeAll;
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind; null is accepted.
     */
    public abstract void setPodcastResponse(@Nullable PodcastResponse podcastResponse);

    @Nullable
    public PodcastResponse getPodcastResponse() {
        // Plain read of the field, with no rebind and no lock.
        return mPodcastResponse;
    }

    @NonNull
    public static ItemPodcastMainRvBinding inflate(@NonNull LayoutInflater inflater,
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
    public static ItemPodcastMainRvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated, and inflateInternal returns its binding,
        // which is typed to this class here.
        return ViewDataBinding.<ItemPodcastMainRvBinding>inflateInternal(inflater, R.layout.item_podcast_main_rv, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPodcastMainRvBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static ItemPodcastMainRvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemPodcastMainRvBinding>inflateInternal(inflater, R.layout.item_podcast_main_rv, null, false, component);
    }

    public static ItemPodcastMainRvBinding bind(@NonNull View view) {
        // Uses the default component; see the two-argument form for the requirement on the view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of item_podcast_main_rv, carrying its layout tag.
     */
    @Deprecated
    public static ItemPodcastMainRvBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general ViewDataBinding, so the cast narrows it to this type.
        return (ItemPodcastMainRvBinding)bind(component, view, R.layout.item_podcast_main_rv);
    }
}

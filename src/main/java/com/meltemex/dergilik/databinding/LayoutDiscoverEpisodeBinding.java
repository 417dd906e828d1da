/*
 * Gives typed access to the three views with ids in layout_discover_episode: a RelativeLayout, a
 * RecyclerView and a TextView. It builds bindings for the layout, either by inflating it or by
 * binding a view inflated from it. Overloads without a component argument look up
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_discover_episode.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;

/**
 * Typed handle for layout_discover_episode. It holds three views with an id, all fixed at
 * construction.
 */
public abstract class LayoutDiscoverEpisodeBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlDiscoverEpisode;
    @NonNull
    public final RecyclerView rvDiscoverEpisode;
    @NonNull
    public final TextView tvEpisodeShowAll;

    /**
     * A subclass finds the three views and passes them in the order of this parameter list; the
     * fields are final, so they are set once here and never reassigned.
     */
    protected LayoutDiscoverEpisodeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout rlDiscoverEpisode, RecyclerView rvDiscoverEpisode,
            TextView tvEpisodeShowAll) {
        // _localFieldCount tells ViewDataBinding how many observable objects this binding watches;
        // 0 means none are watched.
        super(_bindingComponent, _root, _localFieldCount);
        this.rlDiscoverEpisode = rlDiscoverEpisode;
        this.rvDiscoverEpisode = rvDiscoverEpisode;
        this.tvEpisodeShowAll = tvEpisodeShowAll;
    }

    @NonNull
    public static LayoutDiscoverEpisodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDiscoverEpisodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated view is added to root, and this
        // call still returns the binding rather than root.
        return ViewDataBinding.<LayoutDiscoverEpisodeBinding>inflateInternal(inflater, R.layout.layout_discover_episode, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDiscoverEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDiscoverEpisodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutDiscoverEpisodeBinding>inflateInternal(inflater, R.layout.layout_discover_episode, null, false, component);
    }

    public static LayoutDiscoverEpisodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of layout_discover_episode, carrying its layout tag.
     */
    @Deprecated
    public static LayoutDiscoverEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutDiscoverEpisodeBinding)bind(component, view, R.layout.layout_discover_episode);
    }
}

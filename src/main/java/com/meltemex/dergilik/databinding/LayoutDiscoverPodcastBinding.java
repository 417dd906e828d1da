/*
 * Gives app code typed access to the three views of layout_discover_podcast, either by inflating
 * that layout or by wrapping a root view that was already inflated. Each inflate and bind overload
 * ends in a library call keyed by this layout's id, and that call builds
 * LayoutDiscoverPodcastBindingImpl. The subclass finds the views and hands them to the constructor
 * here. Overloads without a component argument fill in DataBindingUtil's default one.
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
 * Typed handle for layout_discover_podcast. It holds three views with an id, all fixed at
 * construction.
 */
public abstract class LayoutDiscoverPodcastBinding extends ViewDataBinding {
    /**
     * Root view of the layout and slot 0 of the mapped views.
     */
    @NonNull
    public final RelativeLayout rlDiscoverPodcast;
    /**
     * Slot 2 of the mapped views, found through R.id.rv_discover_podcast.
     */
    @NonNull
    public final RecyclerView rvDiscoverPodcast;
    @NonNull
    public final TextView tvPodcastShowAll;

    /**
     * Only the subclass calls this, passing 0 local fields because nothing in the layout is
     * observed; the assignments must finish here because the subclass clears the root's tag right
     * after this returns.
     */
    protected LayoutDiscoverPodcastBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout rlDiscoverPodcast, RecyclerView rvDiscoverPodcast,
            TextView tvPodcastShowAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlDiscoverPodcast = rlDiscoverPodcast;
        this.rvDiscoverPodcast = rvDiscoverPodcast;
        this.tvPodcastShowAll = tvPodcastShowAll;
    }

    @NonNull
    public static LayoutDiscoverPodcastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDiscoverPodcastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutDiscoverPodcastBinding>inflateInternal(inflater, R.layout.layout_discover_podcast, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDiscoverPodcastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDiscoverPodcastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with false leaves the new view detached and without parent layout params.
        return ViewDataBinding.<LayoutDiscoverPodcastBinding>inflateInternal(inflater, R.layout.layout_discover_podcast, null, false, component);
    }

    public static LayoutDiscoverPodcastBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of layout_discover_podcast, carrying its layout tag.
     */
    @Deprecated
    public static LayoutDiscoverPodcastBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutDiscoverPodcastBinding)bind(component, view, R.layout.layout_discover_podcast);
    }
}

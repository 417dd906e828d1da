/*
 * Gives typed access to the fragment_my_podcasts layout, a RecyclerView and a TextView under a
 * FrameLayout root. All static inflate and bind overloads end in ViewDataBinding calls with
 * R.layout.fragment_my_podcasts, and those without a component use DataBindingUtil's default. The
 * concrete binding built there passes both found views to this constructor.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;

/**
 * Typed handle for fragment_my_podcasts. It holds two views with an id, all fixed at construction.
 */
public abstract class FragmentMyPodcastsBinding extends ViewDataBinding {
    /**
     * Slot 1 of the bindings array, found by R.id.rv_my_podcasts.
     */
    @NonNull
    public final RecyclerView rvMyPodcasts;
    /**
     * Slot 2, found by R.id.tv_empty. The FrameLayout root in slot 0 stays private to
     * FragmentMyPodcastsBindingImpl.
     */
    @NonNull
    public final TextView tvEmpty;

    protected FragmentMyPodcastsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvMyPodcasts, TextView tvEmpty) {
        // FragmentMyPodcastsBindingImpl passes 0 local fields, so nothing here is observed and
        // rebinding only clears its dirty flag.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMyPodcasts = rvMyPodcasts;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static FragmentMyPodcastsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyPodcastsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyPodcastsBinding>inflateInternal(inflater, R.layout.fragment_my_podcasts, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyPodcastsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMyPodcastsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means the tree comes back detached.
        return ViewDataBinding.<FragmentMyPodcastsBinding>inflateInternal(inflater, R.layout.fragment_my_podcasts, null, false, component);
    }

    public static FragmentMyPodcastsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of fragment_my_podcasts, carrying its layout tag.
     */
    @Deprecated
    public static FragmentMyPodcastsBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows what the base bind returns for R.layout.fragment_my_podcasts.
        return (FragmentMyPodcastsBinding)bind(component, view, R.layout.fragment_my_podcasts);
    }
}

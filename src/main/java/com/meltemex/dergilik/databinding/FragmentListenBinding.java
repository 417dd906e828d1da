/*
 * Gives typed access to the fragment_listen layout and its included article header. The static
 * inflate and bind overloads all reach ViewDataBinding with R.layout.fragment_listen, filling in
 * DataBindingUtil's default component when none is given. The concrete binding built there passes
 * the header binding and the RecyclerView to this constructor.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;

/**
 * Typed handle for fragment_listen. It holds two views with an id, one of them an included layout
 * held as its binding, all fixed at construction.
 */
public abstract class FragmentListenBinding extends ViewDataBinding {
    /**
     * This is slot 1 of the bindings array. FragmentListenBindingImpl registers it as a contained
     * binding and forwards invalidateAll, setLifecycleOwner, hasPendingBindings and
     * executeBindings to it.
     */
    @NonNull
    public final ArticleHeaderBinding articleHeader;
    @NonNull
    public final RecyclerView rvPodcasts;

    protected FragmentListenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ArticleHeaderBinding articleHeader, RecyclerView rvPodcasts) {
        // FragmentListenBindingImpl passes 1 here: local field 0 is the header binding, and a
        // change on it sets dirty flag 0x1.
        super(_bindingComponent, _root, _localFieldCount);
        this.articleHeader = articleHeader;
        this.rvPodcasts = rvPodcasts;
    }

    @NonNull
    public static FragmentListenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentListenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentListenBinding>inflateInternal(inflater, R.layout.fragment_listen, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentListenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentListenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the inflated tree is returned detached for the caller to add.
        return ViewDataBinding.<FragmentListenBinding>inflateInternal(inflater, R.layout.fragment_listen, null, false, component);
    }

    public static FragmentListenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of fragment_listen, carrying its layout tag.
     */
    @Deprecated
    public static FragmentListenBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the base result, and the returned binding holds the header and list
        // views found in the given tree.
        return (FragmentListenBinding)bind(component, view, R.layout.fragment_listen);
    }
}

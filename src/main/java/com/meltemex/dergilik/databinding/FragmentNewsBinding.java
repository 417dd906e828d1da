/*
 * Gives typed access to the fragment_news layout. The inflate overloads build the view tree and
 * the bind overloads wrap an existing one, and both hand the work to the data binding library. The
 * only subclass shown, FragmentNewsBindingImpl, finds the container by id and passes it to the
 * protected constructor.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Typed handle for fragment_news. It holds one view with an id, all fixed at construction.
 */
public abstract class FragmentNewsBinding extends ViewDataBinding {
    /**
     * Being final, this field points at the same frame for the whole life of the binding.
     */
    @NonNull
    public final FrameLayout flNewsFragmentContainer;

    protected FragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flNewsFragmentContainer) {
        // The local field count is how many observable slots the base class tracks; the subclass
        // passes 0, since nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.flNewsFragmentContainer = flNewsFragmentContainer;
    }

    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app's default binding component, so callers that never set one still
        // use this same path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params, as LayoutInflater does.
        return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no parent, so the root view comes back detached and without container layout
        // params until the caller adds it somewhere.
        return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, null, false, component);
    }

    public static FragmentNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of fragment_news, carrying its layout tag.
     */
    @Deprecated
    public static FragmentNewsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the library looks up the binder by the fragment_news layout id.
        return (FragmentNewsBinding)bind(component, view, R.layout.fragment_news);
    }
}

/*
 * Gives typed access to the fragment_libraries layout. Every static inflate and bind overload ends
 * in a ViewDataBinding call with R.layout.fragment_libraries. The concrete binding that call
 * builds hands its found TextView to this constructor. Overloads without a component first fetch
 * DataBindingUtil's default one, then call the deprecated overloads that take it.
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

import com.meltemex.dergilik.R;

/**
 * Typed handle for fragment_libraries. It holds one view with an id, all fixed at construction.
 */
public abstract class FragmentLibrariesBinding extends ViewDataBinding {
    /**
     * This comes from slot 1 of the bindings array, found by R.id.tv_libs_text, and being final it
     * cannot be swapped later.
     */
    @NonNull
    public final TextView tvLibsText;

    /**
     * FragmentLibrariesBindingImpl passes 0 for _localFieldCount, since the layout observes no
     * fields.
     */
    protected FragmentLibrariesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvLibsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLibsText = tvLibsText;
    }

    @NonNull
    public static FragmentLibrariesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLibrariesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLibrariesBinding>inflateInternal(inflater, R.layout.fragment_libraries, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLibrariesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLibrariesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent nothing is attached, and the root element's layout_ attributes have
        // no parent to resolve against.
        return ViewDataBinding.<FragmentLibrariesBinding>inflateInternal(inflater, R.layout.fragment_libraries, null, false, component);
    }

    public static FragmentLibrariesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of fragment_libraries, carrying its layout tag.
     */
    @Deprecated
    public static FragmentLibrariesBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding for this layout id, and the cast narrows its result.
        return (FragmentLibrariesBinding)bind(component, view, R.layout.fragment_libraries);
    }
}

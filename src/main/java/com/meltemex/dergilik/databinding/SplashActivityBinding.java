/*
 * Lets splash_activity be inflated or bound as a data binding, although it exposes no views or
 * variables. The inflate overloads inflate R.layout.splash_activity through
 * ViewDataBinding.inflateInternal, and bind attaches to a root that is already inflated. Both
 * return the concrete class, such as SplashActivityBindingImpl, and callers reach the views only
 * through getRoot().
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Typed handle for splash_activity. The layout has no view with an id, so only the root is held.
 */
public abstract class SplashActivityBinding extends ViewDataBinding {

    /**
     * SplashActivityBindingImpl calls this with localFieldCount 0. It does so after mapping a
     * one-slot array that holds only the FrameLayout root, since it has no id table.
     */
    protected SplashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SplashActivityBinding>inflateInternal(inflater, R.layout.splash_activity, root, attachToRoot, component);
    }

    @NonNull
    public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SplashActivityBinding>inflateInternal(inflater, R.layout.splash_activity, null, false, component);
    }

    public static SplashActivityBinding bind(@NonNull View view) {
        // Forwards with the app-wide default component from DataBindingUtil and casts nothing
        // further.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of splash_activity, carrying its layout tag.
     */
    @Deprecated
    public static SplashActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (SplashActivityBinding)bind(component, view, R.layout.splash_activity);
    }
}

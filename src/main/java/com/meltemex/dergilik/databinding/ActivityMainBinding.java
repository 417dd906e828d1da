/*
 * Declares the typed view handle for the main screen: final references to its bottom bar,
 * navigation view, fragment host, floating button parts and a plain closing view, plus one
 * bindable variable. Two fields are bindings of included layouts, reached through their own fields
 * rather than as views. All references are assigned once in the constructor and never change. The
 * static inflate and bind factories are the only way to obtain an instance. The non-deprecated
 * overloads supply DataBindingUtil's default component and delegate to the deprecated ones, which
 * hand the activity_main layout id to ViewDataBinding.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.meltemex.dergilik.R;

/**
 * Typed handle for activity_main. It holds 11 views with an id, 2 of them included layouts held as
 * its binding, all fixed at construction. Variables: isLogin.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final BottomAppBar bottomAppBar;
    @NonNull
    public final CoordinatorLayout container;
    @NonNull
    public final FloatingActionButton fab;
    /**
     * An included-layout binding rather than a view; its inner views are reached through the
     * fields of LayoutFabBinding.
     */
    @NonNull
    public final LayoutFabBinding flFloatingButton;
    @NonNull
    public final ImageView ivFab;
    /**
     * Also an included-layout binding, so its views are reached through LayoutToolbarMainBinding's
     * own fields.
     */
    @NonNull
    public final LayoutToolbarMainBinding layoutToolbarMain;
    @NonNull
    public final LinearLayout llFab;
    @NonNull
    public final FragmentContainerView navHostFragment;
    @NonNull
    public final BottomNavigationView navView;
    @NonNull
    public final TextView tvFab;
    /**
     * Typed as a plain View, so callers get only base View methods without a cast.
     */
    @NonNull
    public final View vCloseContext;

    /**
     * Holds the last value given to setIsLogin and is null until one is set.
     */
    @Bindable
    protected Boolean mIsLogin;

    /**
     * _localFieldCount sets how many observed slots the base class reserves for this layout.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BottomAppBar bottomAppBar, CoordinatorLayout container, FloatingActionButton fab,
            LayoutFabBinding flFloatingButton, ImageView ivFab,
            LayoutToolbarMainBinding layoutToolbarMain, LinearLayout llFab,
            FragmentContainerView navHostFragment, BottomNavigationView navView, TextView tvFab,
            View vCloseContext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomAppBar = bottomAppBar;
        this.container = container;
        this.fab = fab;
        this.flFloatingButton = flFloatingButton;
        this.ivFab = ivFab;
        this.layoutToolbarMain = layoutToolbarMain;
        this.llFab = llFab;
        this.navHostFragment = navHostFragment;
        this.navView = navView;
        this.tvFab = tvFab;
        this.vCloseContext = vCloseContext;
    }

    /**
     * Abstract so the concrete binding can flag the change and request a rebind when the value is
     * set.
     */
    public abstract void setIsLogin(@Nullable Boolean isLogin);

    @Nullable
    public Boolean getIsLogin() {
        return mIsLogin;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes no parent, so the inflated root gets no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // Reuses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_main, carrying its layout tag.
     */
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because ViewDataBinding builds the binding class registered for
        // R.layout.activity_main.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}

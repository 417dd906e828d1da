/*
 * Base class that a generated implementation fills in for activity_subscriptions. Its constructor
 * takes the six views that the implementation has already found and stores them as public final
 * fields. The static inflate and bind methods all go through ViewDataBinding, which inflates or
 * takes the layout and returns its binding, cast to this type. The one variable, a
 * SubscriptionsActivity, is stored by the implementation's setter and read back by
 * getActivitySubscriptions.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.SubscriptionsActivity;

/**
 * Typed handle for activity_subscriptions. It holds 6 views with an id, 2 of them included layouts
 * held as its binding, all fixed at construction. Variables: activitySubscriptions.
 */
public abstract class ActivitySubscriptionsBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSubscribe;
    @NonNull
    public final FrameLayout flSubscribe;
    @NonNull
    public final LinearLayout llBrowseSubscriptions;
    /**
     * tabSmart and toolBar are bindings of included layouts, not views; reach their views through
     * the bindings' own fields.
     */
    @NonNull
    public final LayoutArchiveTabBinding tabSmart;
    @NonNull
    public final ToolbarBinding toolBar;
    @NonNull
    public final ViewPager viewpager;

    /**
     * Written by setActivitySubscriptions in the subclass, and null until then.
     */
    @Bindable
    protected SubscriptionsActivity mActivitySubscriptions;

    /**
     * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks; the
     * implementation passes 2, one per included binding.
     */
    protected ActivitySubscriptionsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button btnSubscribe, FrameLayout flSubscribe,
            LinearLayout llBrowseSubscriptions, LayoutArchiveTabBinding tabSmart,
            ToolbarBinding toolBar, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubscribe = btnSubscribe;
        this.flSubscribe = flSubscribe;
        this.llBrowseSubscriptions = llBrowseSubscriptions;
        this.tabSmart = tabSmart;
        this.toolBar = toolBar;
        this.viewpager = viewpager;
    }

    /**
     * Implemented by the subclass, which stores the value, marks its dirty bit and asks for a
     * rebind.
     */
    public abstract void setActivitySubscriptions(@Nullable SubscriptionsActivity activitySubscriptions);

    @Nullable
    public SubscriptionsActivity getActivitySubscriptions() {
        return mActivitySubscriptions;
    }

    @NonNull
    public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_subscriptions and builds its binding in one step; the result
        // is annotated non-null.
        return ViewDataBinding.<ActivitySubscriptionsBinding>inflateInternal(inflater, R.layout.activity_subscriptions, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivitySubscriptionsBinding>inflateInternal(inflater, R.layout.activity_subscriptions, null, false, component);
    }

    public static ActivitySubscriptionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_subscriptions, carrying its layout tag.
     */
    @Deprecated
    public static ActivitySubscriptionsBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the binding is built for activity_subscriptions; the result
        // comes back as a plain ViewDataBinding and is cast here.
        return (ActivitySubscriptionsBinding)bind(component, view, R.layout.activity_subscriptions);
    }
}

/*
 * Gives typed access to the five id views of fragment_discover, a swipe-to-refresh scroll screen
 * with a looping pager and its page indicator. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_discover. The
 * library returns a concrete subclass such as FragmentDiscoverBindingImpl, which looks up the
 * views and passes them to the protected constructor. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent(), and each field is set once there.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rd.PageIndicatorView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.loopingviewpager.LoopingViewPager;

/**
 * Typed handle for fragment_discover. It holds 5 views with an id, all fixed at construction.
 */
public abstract class FragmentDiscoverBinding extends ViewDataBinding {
    @NonNull
    public final LoopingViewPager headerViewpagerNews;
    @NonNull
    public final PageIndicatorView indicator;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final ScrollView svContainer;
    /**
     * FragmentDiscoverBindingImpl fills this field from slot 0 of the mapped views, the tagged
     * root of the layout, and clears that view's tag; the other four fields come from id slots.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The parameters follow the alphabetical order of the field names. FragmentDiscoverBindingImpl
     * passes bindings[2], [3], [4], [1] and [0] in that order, so the two lists must change
     * together.
     */
    protected FragmentDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LoopingViewPager headerViewpagerNews, PageIndicatorView indicator,
            LinearLayout llContainer, ScrollView svContainer, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerViewpagerNews = headerViewpagerNews;
        this.indicator = indicator;
        this.llContainer = llContainer;
        this.svContainer = svContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDiscoverBinding>inflateInternal(inflater, R.layout.fragment_discover, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentDiscoverBinding>inflateInternal(inflater, R.layout.fragment_discover, null, false, component);
    }

    /**
     * Wraps an already inflated fragment_discover view with the default component instead of
     * inflating a new one.
     */
    public static FragmentDiscoverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of fragment_discover, carrying its layout tag.
     */
    @Deprecated
    public static FragmentDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDiscoverBinding)bind(component, view, R.layout.fragment_discover);
    }
}

/*
 * Gives typed access to banner_header's looping pager and its page indicator. inflate inflates
 * R.layout.banner_header, and bind wraps an already inflated root, both through ViewDataBinding.
 * BannerHeaderBindingImpl finds both views by id and passes them to the protected constructor. The
 * layout declares no variables or expressions, so the binding only holds these references.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rd.PageIndicatorView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.loopingviewpager.LoopingViewPager;

/**
 * Typed handle for banner_header. It holds two views with an id, all fixed at construction.
 */
public abstract class BannerHeaderBinding extends ViewDataBinding {
    /**
     * A pager from the app's own views package. BannerHeaderBindingImpl takes it from slot 1 of
     * mapBindings.
     */
    @NonNull
    public final LoopingViewPager headerViewpagerNews;
    /**
     * Taken from slot 2. Nothing in this binding or its Impl links the indicator to the pager, so
     * callers must connect the two.
     */
    @NonNull
    public final PageIndicatorView indicator;

    /**
     * BannerHeaderBindingImpl passes 0 as _localFieldCount because nothing is observed. It keeps
     * the FrameLayout root from slot 0 in a private field.
     */
    protected BannerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LoopingViewPager headerViewpagerNews, PageIndicatorView indicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerViewpagerNews = headerViewpagerNews;
        this.indicator = indicator;
    }

    @NonNull
    public static BannerHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BannerHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BannerHeaderBinding>inflateInternal(inflater, R.layout.banner_header, root, attachToRoot, component);
    }

    @NonNull
    public static BannerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BannerHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BannerHeaderBinding>inflateInternal(inflater, R.layout.banner_header, null, false, component);
    }

    public static BannerHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of banner_header, carrying its layout tag.
     */
    @Deprecated
    public static BannerHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout tag on the given root decides which binding is built. The cast holds only for
        // a root inflated from banner_header.
        return (BannerHeaderBinding)bind(component, view, R.layout.banner_header);
    }
}

/*
 * Gives code a typed way to create or attach layout_discover_article_tag and reach its container,
 * its show-all text view and its two lists. Every inflate path ends in
 * ViewDataBinding.inflateInternal with this layout's resource id, and the shorter overloads first
 * fill in the default component from DataBindingUtil. bind wraps a view that is already inflated.
 * This class declares no bindable variables, so it carries only views.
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
 * Typed handle for layout_discover_article_tag. It holds 4 views with an id, all fixed at
 * construction.
 */
public abstract class LayoutDiscoverArticleTagBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlDiscoverArticleTag;
    @NonNull
    public final RecyclerView rvDiscoverArticleTag;
    @NonNull
    public final RecyclerView rvDiscoverArticleTagDetail;
    @NonNull
    public final TextView tvShowAll;

    /**
     * The two RecyclerView parameters have the same type, so swapping their order still compiles
     * but puts each list in the other's field; the subclass passes them in this exact order.
     */
    protected LayoutDiscoverArticleTagBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout rlDiscoverArticleTag,
            RecyclerView rvDiscoverArticleTag, RecyclerView rvDiscoverArticleTagDetail,
            TextView tvShowAll) {
        // The fields are final, so the views stored here are never replaced, and adapters or
        // listeners that callers attach stay on these same objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.rlDiscoverArticleTag = rlDiscoverArticleTag;
        this.rvDiscoverArticleTag = rvDiscoverArticleTag;
        this.rvDiscoverArticleTagDetail = rvDiscoverArticleTagDetail;
        this.tvShowAll = tvShowAll;
    }

    @NonNull
    public static LayoutDiscoverArticleTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the library's default component, so both
        // paths reach the same inflateInternal call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static LayoutDiscoverArticleTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutDiscoverArticleTagBinding>inflateInternal(inflater, R.layout.layout_discover_article_tag, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDiscoverArticleTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and attachToRoot false, through the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static LayoutDiscoverArticleTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutDiscoverArticleTagBinding>inflateInternal(inflater, R.layout.layout_discover_article_tag, null, false, component);
    }

    public static LayoutDiscoverArticleTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of layout_discover_article_tag, carrying its layout tag.
     */
    @Deprecated
    public static LayoutDiscoverArticleTagBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutDiscoverArticleTagBinding)bind(component, view, R.layout.layout_discover_article_tag);
    }
}

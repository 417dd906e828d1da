/*
 * Gives typed access to the three views with ids in layout_discover_article and builds bindings
 * for it, either by inflating the layout or by binding a view inflated from it. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(), which is whatever was
 * set with DataBindingUtil.setDefaultComponent or null. They pass it to the deprecated overloads,
 * which call inflateInternal or bind with R.layout.layout_discover_article.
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
 * Typed handle for layout_discover_article. It holds three views with an id, all fixed at
 * construction.
 */
public abstract class LayoutDiscoverArticleBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlDiscoverArticle;
    @NonNull
    public final RecyclerView rvDiscoverArticle;
    @NonNull
    public final TextView tvShowAll;

    /**
     * Parameters come in name order, not mapping order: LayoutDiscoverArticleBindingImpl maps the
     * root to index 0, R.id.tv_show_all to 1 and R.id.rv_discover_article to 2, so it passes
     * bindings[0], bindings[2], bindings[1].
     */
    protected LayoutDiscoverArticleBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout rlDiscoverArticle, RecyclerView rvDiscoverArticle,
            TextView tvShowAll) {
        super(_bindingComponent, _root, _localFieldCount);
        // rlDiscoverArticle is the layout's root view, so it is the same object getRoot() returns.
        this.rlDiscoverArticle = rlDiscoverArticle;
        this.rvDiscoverArticle = rvDiscoverArticle;
        this.tvShowAll = tvShowAll;
    }

    @NonNull
    public static LayoutDiscoverArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDiscoverArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutDiscoverArticleBinding>inflateInternal(inflater, R.layout.layout_discover_article, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDiscoverArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutDiscoverArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Detached inflation: there is no parent, so no parent supplies LayoutParams for the
        // root's layout_* attributes.
        return ViewDataBinding.<LayoutDiscoverArticleBinding>inflateInternal(inflater, R.layout.layout_discover_article, null, false, component);
    }

    public static LayoutDiscoverArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of layout_discover_article, carrying its layout tag.
     */
    @Deprecated
    public static LayoutDiscoverArticleBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutDiscoverArticleBinding)bind(component, view, R.layout.layout_discover_article);
    }
}

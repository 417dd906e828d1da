/*
 * Holds the binding of the included banner_header layout inside article_header. The static inflate
 * methods inflate R.layout.article_header, and the bind methods wrap an existing root. Both go
 * through ViewDataBinding with the default component unless one is given. The included binding is
 * set once in the protected constructor and kept final.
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
 * Typed handle for article_header. It holds one view with an id, one of them an included layout
 * held as its binding, all fixed at construction.
 */
public abstract class ArticleHeaderBinding extends ViewDataBinding {
    /**
     * This is the included layout's binding, not a view. Its pager and indicator are reached as
     * bannerHeader.headerViewpagerNews and bannerHeader.indicator.
     */
    @NonNull
    public final BannerHeaderBinding bannerHeader;

    protected ArticleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BannerHeaderBinding bannerHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerHeader = bannerHeader;
    }

    @NonNull
    public static ArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ArticleHeaderBinding>inflateInternal(inflater, R.layout.article_header, root, attachToRoot, component);
    }

    @NonNull
    public static ArticleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the root comes back detached, and the caller
        // adds it to a view tree.
        return ViewDataBinding.<ArticleHeaderBinding>inflateInternal(inflater, R.layout.article_header, null, false, component);
    }

    public static ArticleHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of article_header, carrying its layout tag.
     */
    @Deprecated
    public static ArticleHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ArticleHeaderBinding)bind(component, view, R.layout.article_header);
    }
}

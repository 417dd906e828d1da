/*
 * Exposes typed references to the three views of the magazine detail articles layout (a
 * LinearLayout container, a RecyclerView and a header text view) and static factories that inflate
 * or bind that layout. No bindable variables are declared, so the binding only spares callers from
 * looking views up by id. The overloads without a component argument forward to the deprecated
 * ones with DataBindingUtil's default component. Every path names
 * R.layout.layout_magazine_detail_articles, so the library builds the matching binding.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.BrandonBoldTextView;

public abstract class LayoutMagazineDetailArticlesBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llMagazineArticles;
    @NonNull
    public final RecyclerView rvMagazineArticles;
    @NonNull
    public final BrandonBoldTextView tvArticlesHeader;

    /**
     * Stores the views supplied by the subclass in final fields; _localFieldCount is handed to
     * ViewDataBinding unchanged.
     */
    protected LayoutMagazineDetailArticlesBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout llMagazineArticles, RecyclerView rvMagazineArticles,
            BrandonBoldTextView tvArticlesHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llMagazineArticles = llMagazineArticles;
        this.rvMagazineArticles = rvMagazineArticles;
        this.tvArticlesHeader = tvArticlesHeader;
    }

    /**
     * With attachToRoot false, root only provides layout params and the caller is responsible for
     * adding the view.
     */
    @NonNull
    public static LayoutMagazineDetailArticlesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMagazineDetailArticlesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutMagazineDetailArticlesBinding>inflateInternal(inflater, R.layout.layout_magazine_detail_articles, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root's layout attributes have nothing to resolve against
     * until it is attached.
     */
    @NonNull
    public static LayoutMagazineDetailArticlesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMagazineDetailArticlesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutMagazineDetailArticlesBinding>inflateInternal(inflater, R.layout.layout_magazine_detail_articles, null, false, component);
    }

    /**
     * Builds a binding over a view already inflated from this layout instead of inflating a new
     * one.
     */
    public static LayoutMagazineDetailArticlesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMagazineDetailArticlesBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast narrows the ViewDataBinding returned by the base bind.
        return (LayoutMagazineDetailArticlesBinding)bind(component, view, R.layout.layout_magazine_detail_articles);
    }
}

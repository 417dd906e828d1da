/*
 * Gives typed access to the three LinearLayout rows of layout_fab and to the ways of getting them.
 * The inflate overloads inflate R.layout.layout_fab through ViewDataBinding.inflateInternal, and
 * bind attaches to a root that is already inflated. Both return the concrete class, such as
 * LayoutFabBindingImpl, which looks the rows up by id and passes them to the protected
 * constructor. The overloads without a component take DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overload that accepts one.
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

import com.meltemex.dergilik.R;

/**
 * Typed handle for layout_fab. It holds three views with an id, all fixed at construction.
 */
public abstract class LayoutFabBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llArticle;
    @NonNull
    public final LinearLayout llMagazine;
    @NonNull
    public final LinearLayout llNewspaper;

    /**
     * LayoutFabBindingImpl calls this with localFieldCount 0 and rows taken from its bindings
     * array by the slots in its id table: ll_article is 2, ll_magazine is 1 and ll_newspaper is 3.
     * So bindings[2] ends up in llArticle, not bindings[1].
     */
    protected LayoutFabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llArticle, LinearLayout llMagazine, LinearLayout llNewspaper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llArticle = llArticle;
        this.llMagazine = llMagazine;
        this.llNewspaper = llNewspaper;
    }

    @NonNull
    public static LayoutFabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutFabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutFabBinding>inflateInternal(inflater, R.layout.layout_fab, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutFabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutFabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root comes back detached, for
        // the caller to add to a view group.
        return ViewDataBinding.<LayoutFabBinding>inflateInternal(inflater, R.layout.layout_fab, null, false, component);
    }

    public static LayoutFabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of layout_fab, carrying its layout tag.
     */
    @Deprecated
    public static LayoutFabBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutFabBinding)bind(component, view, R.layout.layout_fab);
    }
}

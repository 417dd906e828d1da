/*
 * Gives typed access to the layout_article_detail_footer layout, which has three buttons, a
 * ConstraintLayout and a LinearLayout and declares no variables. A subclass constructor passes the
 * five views, which are kept in final fields. Every inflate overload resolves through
 * ViewDataBinding.inflateInternal with this layout's id, and the shorter ones pass
 * DataBindingUtil's default component. The bind overloads wrap an inflated view by calling the
 * base bind with the same id and casting the result to this type.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Typed handle for layout_article_detail_footer. It holds 5 views with an id, all fixed at
 * construction.
 */
public abstract class LayoutArticleDetailFooterBinding extends ViewDataBinding {
    /**
     * These are fixed when the object is built; there is no variable to bind, so their state is
     * set by code outside this binding.
     */
    @NonNull
    public final Button btnGoTo;
    @NonNull
    public final Button btnListen;
    @NonNull
    public final Button btnListenTtsFromPdf;
    @NonNull
    public final ConstraintLayout clBackToMagazine;
    @NonNull
    public final LinearLayout llBottomContainer;

    /**
     * The views must come in this order: the go-to, listen and PDF text-to-speech buttons, then
     * the back container and the bottom container.
     */
    protected LayoutArticleDetailFooterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button btnGoTo, Button btnListen, Button btnListenTtsFromPdf,
            ConstraintLayout clBackToMagazine, LinearLayout llBottomContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGoTo = btnGoTo;
        this.btnListen = btnListen;
        this.btnListenTtsFromPdf = btnListenTtsFromPdf;
        this.clBackToMagazine = clBackToMagazine;
        this.llBottomContainer = llBottomContainer;
    }

    @NonNull
    public static LayoutArticleDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static LayoutArticleDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated and which binding inflateInternal returns.
        return ViewDataBinding.<LayoutArticleDetailFooterBinding>inflateInternal(inflater, R.layout.layout_article_detail_footer, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutArticleDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static LayoutArticleDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false mean no layout parameters are applied and the view is not
        // attached.
        return ViewDataBinding.<LayoutArticleDetailFooterBinding>inflateInternal(inflater, R.layout.layout_article_detail_footer, null, false, component);
    }

    public static LayoutArticleDetailFooterBinding bind(@NonNull View view) {
        // Uses the default component; the view must be this layout's root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of layout_article_detail_footer, carrying its layout tag.
     */
    @Deprecated
    public static LayoutArticleDetailFooterBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the general ViewDataBinding that the base bind returns to this type.
        return (LayoutArticleDetailFooterBinding)bind(component, view, R.layout.layout_article_detail_footer);
    }
}

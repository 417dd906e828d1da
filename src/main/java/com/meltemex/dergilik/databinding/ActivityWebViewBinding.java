/*
 * Gives typed, final access to the ten views of activity_web_view that carry an id, among them a
 * WebView, a PDFView and a Toolbar. Callers get an instance in one of two ways: the inflate
 * overloads inflate R.layout.activity_web_view, and bind wraps a view already inflated from that
 * layout. In both cases ViewDataBinding picks the concrete subclass, and that subclass's
 * constructor supplies every view at once. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which do the
 * work.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

import com.meltemex.dergilik.R;

/**
 * Typed handle for activity_web_view. It holds 10 views with an id, all fixed at construction.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivForward;
    @NonNull
    public final ImageView ivHeader;
    @NonNull
    public final ImageView ivRefresh;
    @NonNull
    public final LinearLayout llPdf;
    @NonNull
    public final PDFView pdfview;
    @NonNull
    public final RelativeLayout rlBottomMenu;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvUrl;
    @NonNull
    public final WebView webview;

    /**
     * Views arrive in the alphabetical order of the field names, not in layout order. Four
     * neighbouring parameters are all ImageView, so a subclass that swaps two arguments still
     * compiles but wires the wrong button to the wrong field.
     */
    protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, ImageView ivForward, ImageView ivHeader, ImageView ivRefresh,
            LinearLayout llPdf, PDFView pdfview, RelativeLayout rlBottomMenu, Toolbar toolbar,
            TextView tvUrl, WebView webview) {
        // _localFieldCount sizes the base class's table of observed fields; the shown subclass
        // passes 0 because nothing in this layout is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivForward = ivForward;
        this.ivHeader = ivHeader;
        this.ivRefresh = ivRefresh;
        this.llPdf = llPdf;
        this.pdfview = pdfview;
        this.rlBottomMenu = rlBottomMenu;
        this.toolbar = toolbar;
        this.tvUrl = tvUrl;
        this.webview = webview;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was last set through DataBindingUtil, and null if none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
    }

    public static ActivityWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_web_view, carrying its layout tag.
     */
    @Deprecated
    public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on R.layout.activity_web_view resolving to a subclass of this type, so
        // the view must really be that layout's root.
        return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
    }
}

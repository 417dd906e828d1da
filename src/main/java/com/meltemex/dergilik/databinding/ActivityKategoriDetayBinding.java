/*
 * Typed view holder for activity_kategori_detay. Every inflate and bind path funnels into
 * ViewDataBinding's inflateInternal or bind with this layout id, using the app-wide default
 * DataBindingComponent when the caller gives none. The concrete subclass maps the views and hands
 * them to the constructor.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Typed handle for activity_kategori_detay. It holds three views with an id, 2 of them included
 * layouts held as its binding, all fixed at construction.
 */
public abstract class ActivityKategoriDetayBinding extends ViewDataBinding {
    @NonNull
    public final GridView gvDergiler;
    @NonNull
    public final ToolbarBinding toolBar;
    @NonNull
    public final DownloadInformationBinding viewDownloadInformation;

    protected ActivityKategoriDetayBinding(Object _bindingComponent, View _root,
            int _localFieldCount, GridView gvDergiler, ToolbarBinding toolBar,
            DownloadInformationBinding viewDownloadInformation) {
        // The local field count is how many observed slots ViewDataBinding keeps; the Impl passes
        // 2, one for each included binding it watches for changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.gvDergiler = gvDergiler;
        this.toolBar = toolBar;
        this.viewDownloadInformation = viewDownloadInformation;
    }

    @NonNull
    public static ActivityKategoriDetayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityKategoriDetayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityKategoriDetayBinding>inflateInternal(inflater, R.layout.activity_kategori_detay, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityKategoriDetayBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component; the result has no parent, so the caller adds its
        // root view itself, as an activity does with setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityKategoriDetayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and false attach: the inflated root comes back detached.
        return ViewDataBinding.<ActivityKategoriDetayBinding>inflateInternal(inflater, R.layout.activity_kategori_detay, null, false, component);
    }

    public static ActivityKategoriDetayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_kategori_detay, carrying its layout tag.
     */
    @Deprecated
    public static ActivityKategoriDetayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from this layout, since bind picks the
        // binding class by the layout id.
        return (ActivityKategoriDetayBinding)bind(component, view, R.layout.activity_kategori_detay);
    }
}

/*
 * Hands callers fragment_dergi_free's views through one object, built either by inflating the
 * layout or by bind on an inflated root. The non-deprecated overloads add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, the only places that
 * call into ViewDataBinding; a concrete subclass finds the views and passes them to the protected
 * constructor.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;

/**
 * Typed handle for fragment_dergi_free. It holds three views with an id, all fixed at construction.
 */
public abstract class FragmentDergiFreeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llFiltre;
    @NonNull
    public final RecyclerView rvDergiler;
    @NonNull
    public final TextView tvNoDergi;

    /**
     * Receives mapBindings slots 1, 2 and 3 from FragmentDergiFreeBindingImpl, the views with ids
     * ll_filtre, rv_dergiler and tv_no_dergi, with 0 local fields since the layout has no
     * expressions.
     */
    protected FragmentDergiFreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llFiltre, RecyclerView rvDergiler, TextView tvNoDergi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llFiltre = llFiltre;
        this.rvDergiler = rvDergiler;
        this.tvNoDergi = tvNoDergi;
    }

    @NonNull
    public static FragmentDergiFreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDergiFreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; with attachToRoot false it only lends layout parameters, with true the
        // inflated view is also added to it.
        return ViewDataBinding.<FragmentDergiFreeBinding>inflateInternal(inflater, R.layout.fragment_dergi_free, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDergiFreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDergiFreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is unattached and its own XML
        // layout parameters are not applied.
        return ViewDataBinding.<FragmentDergiFreeBinding>inflateInternal(inflater, R.layout.fragment_dergi_free, null, false, component);
    }

    public static FragmentDergiFreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of fragment_dergi_free, carrying its layout tag.
     */
    @Deprecated
    public static FragmentDergiFreeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDergiFreeBinding)bind(component, view, R.layout.fragment_dergi_free);
    }
}

/*
 * Gives typed access to the seven views of fragment_bize_ulasin: four EditText fields and three
 * TextView labels. Overloads without a component fill in DataBindingUtil's default component and
 * hand off to the deprecated overloads. Those call ViewDataBinding's inflateInternal or bind with
 * this layout id. The concrete FragmentBizeUlasinBindingImpl constructor then passes the views it
 * found up to this constructor.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Typed handle for fragment_bize_ulasin. It holds 7 views with an id, all fixed at construction.
 */
public abstract class FragmentBizeUlasinBinding extends ViewDataBinding {
    /**
     * Fields are in alphabetical order, not the order of sViewsWithIds;
     * FragmentBizeUlasinBindingImpl passes etKonu from bindings[3] and etMail from bindings[1].
     */
    @NonNull
    public final EditText etKonu;
    @NonNull
    public final EditText etMail;
    @NonNull
    public final EditText etMailText;
    @NonNull
    public final EditText etMesaj;
    @NonNull
    public final TextView tvGonder;
    @NonNull
    public final TextView tvKalanKonu;
    @NonNull
    public final TextView tvKalanMesaj;

    /**
     * Parameter order must match the casts in FragmentBizeUlasinBindingImpl's private constructor.
     * Swapping two EditText or TextView parameters still compiles but puts the wrong view in each
     * field.
     */
    protected FragmentBizeUlasinBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etKonu, EditText etMail, EditText etMailText, EditText etMesaj,
            TextView tvGonder, TextView tvKalanKonu, TextView tvKalanMesaj) {
        // The subclass passes 0 here, since the layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.etKonu = etKonu;
        this.etMail = etMail;
        this.etMailText = etMailText;
        this.etMesaj = etMesaj;
        this.tvGonder = tvGonder;
        this.tvKalanKonu = tvKalanKonu;
        this.tvKalanMesaj = tvKalanMesaj;
    }

    @NonNull
    public static FragmentBizeUlasinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Both overloads without a component use the default component, so none of them needs a
        // DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static FragmentBizeUlasinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBizeUlasinBinding>inflateInternal(inflater, R.layout.fragment_bize_ulasin, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBizeUlasinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static FragmentBizeUlasinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentBizeUlasinBinding>inflateInternal(inflater, R.layout.fragment_bize_ulasin, null, false, component);
    }

    public static FragmentBizeUlasinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of fragment_bize_ulasin, carrying its layout tag.
     */
    @Deprecated
    public static FragmentBizeUlasinBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast works for the default class and for every sw600dp and sw720dp variant, because
        // each one extends FragmentBizeUlasinBindingImpl.
        return (FragmentBizeUlasinBinding)bind(component, view, R.layout.fragment_bize_ulasin);
    }
}

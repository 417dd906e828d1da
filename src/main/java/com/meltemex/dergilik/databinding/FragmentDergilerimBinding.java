/*
 * Gives code typed access to three views of fragment_dergilerim: an empty-state image, a magazine
 * list and an empty-data label. inflate builds the view tree from the layout, and bind wraps an
 * existing one. Both return a concrete subclass created by the data binding runtime, such as
 * FragmentDergilerimBindingImpl. That subclass finds the views by id and passes them to the
 * protected constructor, so the fields are set once and stay fixed.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;

/**
 * Typed handle for fragment_dergilerim. It holds three views with an id, all fixed at construction.
 */
public abstract class FragmentDergilerimBinding extends ViewDataBinding {
    @NonNull
    public final ImageView noMagazine;
    @NonNull
    public final RecyclerView rvDergiler;
    @NonNull
    public final TextView tvEmptyData;

    /**
     * The parameter order differs from the Impl's lookup order. The Impl stores rv_dergiler at
     * index 1, no_magazine at 2 and tv_empty_data at 3, so it passes bindings[2], bindings[1] and
     * bindings[3] to line up with noMagazine, rvDergiler and tvEmptyData. If you reorder these
     * parameters, change that call too.
     */
    protected FragmentDergilerimBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView noMagazine, RecyclerView rvDergiler, TextView tvEmptyData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noMagazine = noMagazine;
        this.rvDergiler = rvDergiler;
        this.tvEmptyData = tvEmptyData;
    }

    @NonNull
    public static FragmentDergilerimBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDergilerimBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a parent, the root takes its layout params from it; attachToRoot controls whether
        // it is also added.
        return ViewDataBinding.<FragmentDergilerimBinding>inflateInternal(inflater, R.layout.fragment_dergilerim, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDergilerimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDergilerimBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add getRoot() to the
        // hierarchy.
        return ViewDataBinding.<FragmentDergilerimBinding>inflateInternal(inflater, R.layout.fragment_dergilerim, null, false, component);
    }

    public static FragmentDergilerimBinding bind(@NonNull View view) {
        // Wraps a view tree that is already inflated, with no second inflation.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of fragment_dergilerim, carrying its layout tag.
     */
    @Deprecated
    public static FragmentDergilerimBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDergilerimBinding)bind(component, view, R.layout.fragment_dergilerim);
    }
}

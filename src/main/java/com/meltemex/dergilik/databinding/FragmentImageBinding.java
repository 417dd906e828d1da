/*
 * Gives typed access to the five id views of fragment_image. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_image. The
 * object returned is a concrete subclass such as FragmentImageBindingImpl or one of its sw600dp
 * and sw720dp variants, which share these fields and differ only in the root tag they match. That
 * concrete class looks up the views and passes them to the protected constructor, which stores
 * each one once.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Typed handle for fragment_image. It holds 5 views with an id, all fixed at construction.
 */
public abstract class FragmentImageBinding extends ViewDataBinding {
    @NonNull
    public final Button btnStartUsing;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout rlBottom;
    @NonNull
    public final TextView tvTutSubheader;
    @NonNull
    public final TextView tvTutText;

    /**
     * The parameters follow the alphabetical order of the field names. FragmentImageBindingImpl
     * passes bindings[5] for btnStartUsing and bindings[1] to [4] for the rest, and the
     * screen-size subclasses reuse that constructor unchanged, so the two lists must change
     * together.
     */
    protected FragmentImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnStartUsing, ImageView imageView, RelativeLayout rlBottom,
            TextView tvTutSubheader, TextView tvTutText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStartUsing = btnStartUsing;
        this.imageView = imageView;
        this.rlBottom = rlBottom;
        this.tvTutSubheader = tvTutSubheader;
        this.tvTutText = tvTutText;
    }

    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentImageBinding>inflateInternal(inflater, R.layout.fragment_image, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentImageBinding>inflateInternal(inflater, R.layout.fragment_image, null, false, component);
    }

    /**
     * Binds a view already inflated from any folder's copy of fragment_image, with the default
     * component.
     */
    public static FragmentImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of fragment_image, carrying its layout tag.
     */
    @Deprecated
    public static FragmentImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentImageBinding)bind(component, view, R.layout.fragment_image);
    }
}

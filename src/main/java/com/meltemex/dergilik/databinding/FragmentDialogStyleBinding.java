/*
 * Gives typed access to the views of fragment_dialog_style. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_dialog_style. The data binding library then returns a concrete subclass such
 * as FragmentDialogStyleBindingImpl, which looks up the views and passes them to the protected
 * constructor. The overloads that take no component argument use
 * DataBindingUtil.getDefaultComponent(). Every field is final and set only in that constructor, so
 * the view references stay the same for the life of the binding.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Typed handle for fragment_dialog_style. It holds 10 views with an id, all fixed at construction.
 */
public abstract class FragmentDialogStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBigBrightness;
    @NonNull
    public final ImageView ivBigFont;
    @NonNull
    public final ImageView ivSmallBrightness;
    @NonNull
    public final ImageView ivSmallFont;
    @NonNull
    public final SeekBar sbBrightness;
    @NonNull
    public final SeekBar sbFont;
    @NonNull
    public final TextView tvBlackA;
    @NonNull
    public final TextView tvGreyA;
    @NonNull
    public final TextView tvSepiaA;
    @NonNull
    public final TextView tvWhiteA;

    /**
     * The view parameters after _localFieldCount follow the alphabetical order of the field names,
     * not the layout order. FragmentDialogStyleBindingImpl relies on this: it passes bindings[6]
     * as ivBigBrightness and bindings[1] as ivSmallFont. Adding, removing or renaming a view
     * therefore means changing both argument lists together.
     */
    protected FragmentDialogStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBigBrightness, ImageView ivBigFont, ImageView ivSmallBrightness,
            ImageView ivSmallFont, SeekBar sbBrightness, SeekBar sbFont, TextView tvBlackA,
            TextView tvGreyA, TextView tvSepiaA, TextView tvWhiteA) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBigBrightness = ivBigBrightness;
        this.ivBigFont = ivBigFont;
        this.ivSmallBrightness = ivSmallBrightness;
        this.ivSmallFont = ivSmallFont;
        this.sbBrightness = sbBrightness;
        this.sbFont = sbFont;
        this.tvBlackA = tvBlackA;
        this.tvGreyA = tvGreyA;
        this.tvSepiaA = tvSepiaA;
        this.tvWhiteA = tvWhiteA;
    }

    /**
     * Fills in DataBindingUtil.getDefaultComponent(), so the caller needs no component; it is the
     * form to use instead of the deprecated four-argument overload below.
     */
    @NonNull
    public static FragmentDialogStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static FragmentDialogStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogStyleBinding>inflateInternal(inflater, R.layout.fragment_dialog_style, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static FragmentDialogStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogStyleBinding>inflateInternal(inflater, R.layout.fragment_dialog_style, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout, using the default component,
     * instead of inflating a new one.
     */
    public static FragmentDialogStyleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of fragment_dialog_style, carrying its layout tag.
     */
    @Deprecated
    public static FragmentDialogStyleBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDialogStyleBinding)bind(component, view, R.layout.fragment_dialog_style);
    }
}

package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout-sw720dp copy of fragment_bize_ulasin. It has the same views, ids and tags
 * as the default folder, so FragmentBizeUlasinBindingImpl does all the work; only the root tag
 * differs, and mapBindings reads just its "_0" index.
 */
public class FragmentBizeUlasinBindingSw720dpImpl extends FragmentBizeUlasinBindingImpl {

    public FragmentBizeUlasinBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout-sw720dp-land copy of activity_nasil_kullanirim. It has the same views, ids
 * and tags as the default folder, so ActivityNasilKullanirimBindingImpl does all the work; only the
 * root tag differs, and mapBindings reads just its "_0" index.
 */
public class ActivityNasilKullanirimBindingSw720dpLandImpl extends ActivityNasilKullanirimBindingImpl {

    public ActivityNasilKullanirimBindingSw720dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

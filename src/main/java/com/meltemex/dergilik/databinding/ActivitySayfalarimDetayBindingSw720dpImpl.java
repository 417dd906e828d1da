package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout-sw720dp copy of activity_sayfalarim_detay. It has the same views, ids and
 * tags as the default folder, so ActivitySayfalarimDetayBindingImpl does all the work; only the
 * root tag differs, and mapBindings reads just its "_0" index.
 */
public class ActivitySayfalarimDetayBindingSw720dpImpl extends ActivitySayfalarimDetayBindingImpl {

    public ActivitySayfalarimDetayBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

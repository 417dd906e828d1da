package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout-large copy of activity_gazete_detay. It has the same views, ids and tags
 * as the default folder, so ActivityGazeteDetayBindingImpl does all the work; only the root tag
 * differs, and mapBindings reads just its "_0" index.
 */
public class ActivityGazeteDetayBindingLargeImpl extends ActivityGazeteDetayBindingImpl {

    public ActivityGazeteDetayBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout-sw720dp-land copy of fragment_dialog_storage. It has the same views, ids
 * and tags as the default folder, so FragmentDialogStorageBindingImpl does all the work; only the
 * root tag differs, and mapBindings reads just its "_0" index.
 */
public class FragmentDialogStorageBindingSw720dpLandImpl extends FragmentDialogStorageBindingImpl {

    public FragmentDialogStorageBindingSw720dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout-sw600dp copy of fragment_dialog_storage. It has the same views, ids and
 * tags as the default folder, so FragmentDialogStorageBindingImpl does all the work; only the root
 * tag differs, and mapBindings reads just its "_0" index.
 */
public class FragmentDialogStorageBindingSw600dpImpl extends FragmentDialogStorageBindingImpl {

    public FragmentDialogStorageBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout-sw600dp-land copy of activity_single_subscription. It has the same views,
 * ids and tags as the default folder, so ActivitySingleSubscriptionBindingImpl does all the work;
 * only the root tag differs, and mapBindings reads just its "_0" index.
 */
public class ActivitySingleSubscriptionBindingSw600dpLandImpl extends ActivitySingleSubscriptionBindingImpl {

    public ActivitySingleSubscriptionBindingSw600dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

package com.meltemex.dergilik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the layout-sw600dp copy of activity_podcast_detail. It has the same views, ids and
 * tags as the default folder, so ActivityPodcastDetailBindingImpl does all the work; only the root
 * tag differs, and mapBindings reads just its "_0" index.
 */
public class ActivityPodcastDetailBindingSw600dpImpl extends ActivityPodcastDetailBindingImpl {

    public ActivityPodcastDetailBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

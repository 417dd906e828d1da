/*
 * Exposes the storage dialog's close icon, its description text, and three pairs of texts for
 * magazines, newspapers and podcasts, each a name with a size. It also exposes three action texts,
 * with static factories to obtain the binding. Callers use inflate to create the layout, or bind
 * when the view already exists. Each non-deprecated overload adds
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload, which hands the
 * layout id to the base class. The base class returns the concrete subclass, and its constructor
 * sets the fields once. The class holds no variables, so callers write texts and listeners
 * straight onto these fields.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Typed handle for fragment_dialog_storage. It holds 11 views with an id, all fixed at
 * construction.
 */
public abstract class FragmentDialogStorageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivStorageClose;
    @NonNull
    public final TextView tvStorageAutoDelete;
    @NonNull
    public final TextView tvStorageDesc;
    @NonNull
    public final TextView tvStorageMagazines;
    @NonNull
    public final TextView tvStorageMagazinesSize;
    @NonNull
    public final TextView tvStorageManuelDelete;
    @NonNull
    public final TextView tvStorageNewspaper;
    @NonNull
    public final TextView tvStorageNewspaperSize;
    @NonNull
    public final TextView tvStoragePodcast;
    @NonNull
    public final TextView tvStoragePodcastSize;
    @NonNull
    public final TextView tvStorageRemindMeLater;

    /**
     * The view arguments follow the alphabetical order of the field names. For example,
     * tvStorageAutoDelete is second even though its slot in the subclass is 10, so a new view must
     * be placed in sorted position in both lists.
     */
    protected FragmentDialogStorageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivStorageClose, TextView tvStorageAutoDelete,
            TextView tvStorageDesc, TextView tvStorageMagazines, TextView tvStorageMagazinesSize,
            TextView tvStorageManuelDelete, TextView tvStorageNewspaper,
            TextView tvStorageNewspaperSize, TextView tvStoragePodcast,
            TextView tvStoragePodcastSize, TextView tvStorageRemindMeLater) {
        // The base class is built first with the component, root and observed-field count, then
        // the eleven view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStorageClose = ivStorageClose;
        this.tvStorageAutoDelete = tvStorageAutoDelete;
        this.tvStorageDesc = tvStorageDesc;
        this.tvStorageMagazines = tvStorageMagazines;
        this.tvStorageMagazinesSize = tvStorageMagazinesSize;
        this.tvStorageManuelDelete = tvStorageManuelDelete;
        this.tvStorageNewspaper = tvStorageNewspaper;
        this.tvStorageNewspaperSize = tvStorageNewspaperSize;
        this.tvStoragePodcast = tvStoragePodcast;
        this.tvStoragePodcastSize = tvStoragePodcastSize;
        this.tvStorageRemindMeLater = tvStorageRemindMeLater;
    }

    @NonNull
    public static FragmentDialogStorageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app set one through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static FragmentDialogStorageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which binding class the library creates, and it is returned typed
        // as this class.
        return ViewDataBinding.<FragmentDialogStorageBinding>inflateInternal(inflater, R.layout.fragment_dialog_storage, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogStorageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the parent-less overload, so the result is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static FragmentDialogStorageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing null and false means the root's layout_width, layout_height and margins only
        // take effect once the caller adds it to a container.
        return ViewDataBinding.<FragmentDialogStorageBinding>inflateInternal(inflater, R.layout.fragment_dialog_storage, null, false, component);
    }

    public static FragmentDialogStorageBinding bind(@NonNull View view) {
        // Uses the default component, then binds the given view using this layout's id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of fragment_dialog_storage, carrying its layout tag.
     */
    @Deprecated
    public static FragmentDialogStorageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the binding the library builds for this layout id is a subclass
        // of this class.
        return (FragmentDialogStorageBinding)bind(component, view, R.layout.fragment_dialog_storage);
    }
}

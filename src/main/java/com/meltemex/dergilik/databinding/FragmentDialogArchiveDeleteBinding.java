/*
 * Exposes the close icon and four texts of the archive delete dialog as typed fields, plus static
 * factories that either inflate the layout or attach to a root that is already inflated. Each
 * non-deprecated overload supplies DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated twin. That twin passes the layout id to the base class, which returns the concrete
 * subclass whose constructor fills the fields once.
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
 * Typed handle for fragment_dialog_archive_delete. It holds 5 views with an id, all fixed at
 * construction.
 */
public abstract class FragmentDialogArchiveDeleteBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArchiveDeleteClose;
    @NonNull
    public final TextView tvDeleteDesc;
    @NonNull
    public final TextView tvDeleteDialogAll;
    @NonNull
    public final TextView tvDeleteDialogJustDevice;
    @NonNull
    public final TextView tvDeleteHeader;

    /**
     * The view arguments follow the alphabetical order of the field names, not the layout order.
     * The subclass reorders the views it finds to match, so adding a view means keeping both lists
     * aligned.
     */
    protected FragmentDialogArchiveDeleteBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivArchiveDeleteClose, TextView tvDeleteDesc,
            TextView tvDeleteDialogAll, TextView tvDeleteDialogJustDevice, TextView tvDeleteHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArchiveDeleteClose = ivArchiveDeleteClose;
        this.tvDeleteDesc = tvDeleteDesc;
        this.tvDeleteDialogAll = tvDeleteDialogAll;
        this.tvDeleteDialogJustDevice = tvDeleteDialogJustDevice;
        this.tvDeleteHeader = tvDeleteHeader;
    }

    @NonNull
    public static FragmentDialogArchiveDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was last set with DataBindingUtil.setDefaultComponent,
        // or null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static FragmentDialogArchiveDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which binding class the library builds, and the generic call
        // returns it typed as this class.
        return ViewDataBinding.<FragmentDialogArchiveDeleteBinding>inflateInternal(inflater, R.layout.fragment_dialog_archive_delete, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogArchiveDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static FragmentDialogArchiveDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the layout_width, layout_height and margin attributes on the root get no
        // layout parameters until the caller adds the view to a container.
        return ViewDataBinding.<FragmentDialogArchiveDeleteBinding>inflateInternal(inflater, R.layout.fragment_dialog_archive_delete, null, false, component);
    }

    public static FragmentDialogArchiveDeleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of fragment_dialog_archive_delete, carrying its layout tag.
     */
    @Deprecated
    public static FragmentDialogArchiveDeleteBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the binding the library builds for this layout id is a subclass
        // of this class.
        return (FragmentDialogArchiveDeleteBinding)bind(component, view, R.layout.fragment_dialog_archive_delete);
    }
}

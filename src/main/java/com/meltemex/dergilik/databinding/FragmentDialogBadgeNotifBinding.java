/*
 * Gives the badge notification dialog typed access to its six views and two bindable variables:
 * the badge being shown and the dialog that receives its clicks. The variables live in protected
 * fields that only the subclass's setters write; the getters here just return them. Callers get an
 * instance from inflate or bind, then set badge and dialog, and the subclass redraws on its next
 * binding pass.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.gamification.model.BadgeNotification;
import com.meltemex.dergilik.gamification.view.BadgeNotificationDialog;

/**
 * Typed handle for fragment_dialog_badge_notif. It holds 6 views with an id, all fixed at
 * construction. Variables: badge, dialog.
 */
public abstract class FragmentDialogBadgeNotifBinding extends ViewDataBinding {
    @NonNull
    public final Button btnOpen;
    @NonNull
    public final ImageView ivBadge;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvBadgeText;
    @NonNull
    public final TextView tvBadgeTitle;
    @NonNull
    public final TextView tvShare;

    /**
     * The subclass reads this during executeBindings to fill the texts and image, and again at
     * click time.
     */
    @Bindable
    protected BadgeNotification mBadge;

    /**
     * The subclass reads this only when a click arrives, never while drawing.
     */
    @Bindable
    protected BadgeNotificationDialog mDialog;

    /**
     * The view arguments are in alphabetical field order, so btnOpen comes first although it is
     * not the first view in the layout.
     */
    protected FragmentDialogBadgeNotifBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button btnOpen, ImageView ivBadge, ImageView ivClose,
            TextView tvBadgeText, TextView tvBadgeTitle, TextView tvShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOpen = btnOpen;
        this.ivBadge = ivBadge;
        this.ivClose = ivClose;
        this.tvBadgeText = tvBadgeText;
        this.tvBadgeTitle = tvBadgeTitle;
        this.tvShare = tvShare;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind, so the views change on
     * a later pass rather than during this call.
     */
    public abstract void setBadge(@Nullable BadgeNotification badge);

    @Nullable
    public BadgeNotification getBadge() {
        // Returns the stored value as set, which is null until setBadge or setVariable has
        // supplied one.
        return mBadge;
    }

    /**
     * Implementations store the value and request a rebind; the stored value is what later clicks
     * are sent to.
     */
    public abstract void setDialog(@Nullable BadgeNotificationDialog dialog);

    @Nullable
    public BadgeNotificationDialog getDialog() {
        return mDialog;
    }

    @NonNull
    public static FragmentDialogBadgeNotifBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static FragmentDialogBadgeNotifBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library picks the concrete binding for this layout id and returns it typed as this
        // class.
        return ViewDataBinding.<FragmentDialogBadgeNotifBinding>inflateInternal(inflater, R.layout.fragment_dialog_badge_notif, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogBadgeNotifBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static FragmentDialogBadgeNotifBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Because there is no parent, the root's layout attributes take effect only after the
        // caller adds it to a container.
        return ViewDataBinding.<FragmentDialogBadgeNotifBinding>inflateInternal(inflater, R.layout.fragment_dialog_badge_notif, null, false, component);
    }

    public static FragmentDialogBadgeNotifBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of fragment_dialog_badge_notif, carrying its layout tag.
     */
    @Deprecated
    public static FragmentDialogBadgeNotifBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must carry this layout's tag, so that the binding built from it is the subclass
        // of this class.
        return (FragmentDialogBadgeNotifBinding)bind(component, view, R.layout.fragment_dialog_badge_notif);
    }
}

/*
 * Fills the badge dialog's title, text, button label and image from the badge variable, and routes
 * the close, open and share clicks to the dialog variable. Setters and invalidateAll raise bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and redraws
 * only the parts they cover. The three click listeners are ViewClickCallback objects built once in
 * the constructor. Each one carries a source id that _internalCallbackOnClick switches on, reading
 * the current variables when the click happens.
 */
package com.meltemex.dergilik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.generated.callback.ViewClickCallback;

import unnamed.ImageBinder;

/**
 * Shows the badge notification and sends the close, open and share clicks to the dialog variable.
 */
public class FragmentDialogBadgeNotifBindingImpl extends FragmentDialogBadgeNotifBinding implements ViewClickCallback.ClickCallbackTarget {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null because every view in this layout carries a binding tag, each having an
        // expression or a listener, so mapBindings finds all of them by tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;

    public FragmentDialogBadgeNotifBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots are the root at index 0 plus the six child views at indices 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentDialogBadgeNotifBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices follow the layout tags while the arguments follow the base class's field
        // order. For example, bindings[5] is the open button and bindings[1] is the close icon.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Views found by their tag get the tag cleared, so it holds only what app code puts there.
        this.ivClose.setTag(null);
        this.ivBadge.setTag(null);
        this.tvBadgeTitle.setTag(null);
        this.tvBadgeText.setTag(null);
        this.btnOpen.setTag(null);
        this.tvShare.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source ids 1, 2 and 3 mean close, open and share in _internalCallbackOnClick. The
        // listeners are created before invalidateAll so the first pass has them to attach.
        mCallback41 = new ViewClickCallback(this, 1);
        mCallback42 = new ViewClickCallback(this, 2);
        mCallback43 = new ViewClickCallback(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Since 0x4 & 0x5 = 0x4, a single invalidateAll
                // redraws the badge views and also attaches the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 and 8 are the same variable ids passed to notifyPropertyChanged in the setters. Any
        // other id returns false, telling the caller the variable does not belong to this layout.
        if (6 == variableId) {
            setBadge((com.meltemex.dergilik.gamification.model.BadgeNotification) variable);
        }
        else if (8 == variableId) {
            setDialog((com.meltemex.dergilik.gamification.view.BadgeNotificationDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBadge(@Nullable com.meltemex.dergilik.gamification.model.BadgeNotification Badge) {
        // Only the flag update is under the lock. executeBindings reads mBadge after it has taken
        // the flags, so the value it draws is at least as new as the flag it saw.
        this.mBadge = Badge;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any property-change callbacks registered on this binding that the badge changed.
        notifyPropertyChanged(6);
        // Requests a rebind instead of binding inline, so several setter calls in a row lead to
        // one pass.
        super.requestRebind();
    }

    @Override
    public void setDialog(@Nullable com.meltemex.dergilik.gamification.view.BadgeNotificationDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x2 is tested by neither branch of executeBindings (0x2 & 0x5 = 0 and 0x2 & 0x4
            // = 0), so a new dialog redraws nothing. Clicks still reach it because they read
            // mDialog when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // its bit again for the next pass, and the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.meltemex.dergilik.gamification.model.BadgeNotification badge = mBadge;
        // After setBadge alone, the flags are 0x1 and 0x1 & 0x5 = 0x1, so the texts and image
        // refresh while the listeners are left as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.String badgeTitle = null;
            java.lang.String badgeText = null;
            java.lang.String badgeButtonText = null;
            java.lang.String badgeImageUrl = null;
            // A null badge clears the texts and leaves only the placeholder image.
            if (badge != null) {
                badgeTitle = badge.getTitle();
                badgeText = badge.getText();
                badgeButtonText = badge.getButtonText();
                badgeImageUrl = badge.getImageUrl();
            }
            // The URL is null when the badge is null; the ColorDrawable and the final 0 are passed
            // to ImageBinder.loadImage as they stand.
            ImageBinder.loadImage(this.ivBadge, badgeImageUrl, new android.graphics.drawable.ColorDrawable(0xFFDDDDDD), 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBadgeTitle, badgeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBadgeText, badgeText);
            // btnOpen is a Button, which extends TextView, so the same text adapter sets its
            // label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnOpen, badgeButtonText);
        }
        // Listeners are attached on a full rebind; they read the variables at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivClose.setOnClickListener(mCallback41);
            this.btnOpen.setOnClickListener(mCallback42);
            this.tvShare.setOnClickListener(mCallback43);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the number each ViewClickCallback received in the constructor; an id outside
        // 1 to 3 matches no case and does nothing.
        switch (sourceId) {
            case 1: {
                // The field is read once into a local, so the null check and the call use the same
                // object.
                com.meltemex.dergilik.gamification.view.BadgeNotificationDialog dialog = mDialog;
                // A click before dialog is set does nothing.
                if (dialog != null) {
                    dialog.onCloseClicked();
                }
                break;
            }
            case 2: {
                com.meltemex.dergilik.gamification.view.BadgeNotificationDialog dialog = mDialog;
                com.meltemex.dergilik.gamification.model.BadgeNotification badge = mBadge;
                // A click before dialog and badge are set does nothing.
                if (dialog != null && badge != null) {
                    // The badge passed is the one stored when the click happens. It can differ
                    // from the badge on screen if setBadge ran after the last pass.
                    dialog.onOpenClicked(badge);
                }
                break;
            }
            case 3: {
                com.meltemex.dergilik.gamification.view.BadgeNotificationDialog dialog = mDialog;
                com.meltemex.dergilik.gamification.model.BadgeNotification badge = mBadge;
                // A click before dialog and badge are set does nothing.
                if (dialog != null && badge != null) {
                    dialog.onShareClicked(badge);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): badge
        flag 1 (0x2L): dialog
        flag 2 (0x4L): null
    flag mapping end*/
}

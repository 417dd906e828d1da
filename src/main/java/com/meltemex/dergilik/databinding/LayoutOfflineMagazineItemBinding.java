/*
 * Gives typed access to the five views of an offline magazine item and one bindable Boolean,
 * mIsDeleteSelected. The views are a delete icon, a delete mask text, two images and an item text.
 * The subclass implements setIsDeleteSelected, storing the value and scheduling a rebind that
 * pushes it to the delete icon and delete mask. getIsDeleteSelected returns the stored Boolean,
 * which is null until set. All static inflate and bind methods resolve
 * R.layout.layout_offline_magazine_item, and the shorter overloads fill in DataBindingUtil's
 * default component.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

public abstract class LayoutOfflineMagazineItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivItemImage;
    @NonNull
    public final ImageView ivMagazine3deffect;
    @NonNull
    public final TextView tvDeleteMask;
    @NonNull
    public final TextView tvItemText;
    /**
     * Boxed so it can be null; the subclass unboxes null as false before applying it.
     */
    @Bindable
    protected Boolean mIsDeleteSelected;

    /**
     * Parameter order must match the subclass's super call, which fills these parameters from
     * array slots 2, 4, 3, 1 and 5 in turn.
     */
    protected LayoutOfflineMagazineItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivDelete, ImageView ivItemImage,
            ImageView ivMagazine3deffect, TextView tvDeleteMask, TextView tvItemText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.ivItemImage = ivItemImage;
        this.ivMagazine3deffect = ivMagazine3deffect;
        this.tvDeleteMask = tvDeleteMask;
        this.tvItemText = tvItemText;
    }

    /**
     * The subclass implementation stores the value, marks it dirty and notifies property
     * listeners.
     */
    public abstract void setIsDeleteSelected(@Nullable Boolean isDeleteSelected);

    @Nullable
    public Boolean getIsDeleteSelected() {
        return mIsDeleteSelected;
    }

    /**
     * With attachToRoot false, root gives layout params only, and the caller adds the item view
     * itself.
     */
    @NonNull
    public static LayoutOfflineMagazineItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutOfflineMagazineItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutOfflineMagazineItemBinding>inflateInternal(inflater, R.layout.layout_offline_magazine_item, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the item's root view is returned detached.
     */
    @NonNull
    public static LayoutOfflineMagazineItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutOfflineMagazineItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutOfflineMagazineItemBinding>inflateInternal(inflater, R.layout.layout_offline_magazine_item, null, false, component);
    }

    /**
     * Wraps an existing view inflated from layout_offline_magazine_item rather than inflating a
     * new one.
     */
    public static LayoutOfflineMagazineItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutOfflineMagazineItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast narrows the base bind's ViewDataBinding result.
        return (LayoutOfflineMagazineItemBinding)bind(component, view, R.layout.layout_offline_magazine_item);
    }
}

/*
 * Holds typed references to the views of activity_update_info: the toolbar's binding, the three
 * EditTexts, the sending TextView and the RelativeLayout root. The inflate overloads inflate
 * R.layout.activity_update_info, and the bind overloads wrap an already inflated root. Both build
 * ActivityUpdateInfoBindingImpl, which looks the views up and passes them to the protected
 * constructor. Once set, the fields never change.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Typed handle for activity_update_info. It holds 6 views with an id, one of them an included
 * layout held as its binding, all fixed at construction.
 */
public abstract class ActivityUpdateInfoBinding extends ViewDataBinding {
    /**
     * The layout's root view. ActivityUpdateInfoBindingImpl takes it from slot 0 and clears its
     * tag after binding.
     */
    @NonNull
    public final RelativeLayout ccRootView;
    /**
     * Constructor parameters come in name order, not slot order. The Impl passes et_address from
     * slot 4 here, ahead of et_name from slot 2 and et_surname from slot 3.
     */
    @NonNull
    public final EditText etAddress;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etSurname;
    /**
     * This is the included toolbar's binding, not a view. Because the Impl passes 1 as
     * _localFieldCount, it is observed as local field 0, and a change there marks this binding
     * dirty.
     */
    @NonNull
    public final ToolbarBinding toolBar;
    @NonNull
    public final TextView tvGonder;

    protected ActivityUpdateInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout ccRootView, EditText etAddress, EditText etName, EditText etSurname,
            ToolbarBinding toolBar, TextView tvGonder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ccRootView = ccRootView;
        this.etAddress = etAddress;
        this.etName = etName;
        this.etSurname = etSurname;
        this.toolBar = toolBar;
        this.tvGonder = tvGonder;
    }

    @NonNull
    public static ActivityUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_update_info and, through DataBindingUtil, builds the binding
        // for its root. When attachToRoot is true, the root is also added to the given parent.
        return ViewDataBinding.<ActivityUpdateInfoBinding>inflateInternal(inflater, R.layout.activity_update_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityUpdateInfoBinding>inflateInternal(inflater, R.layout.activity_update_info, null, false, component);
    }

    public static ActivityUpdateInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_update_info, carrying its layout tag.
     */
    @Deprecated
    public static ActivityUpdateInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUpdateInfoBinding)bind(component, view, R.layout.activity_update_info);
    }
}

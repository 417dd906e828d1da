/*
 * Gives code typed access to the views of activity_settings, including its toolbar as a nested
 * binding, plus three data variables the layout reads. Each variable is a protected field paired
 * with an abstract setter and a plain getter. A concrete subclass decides how storing a value
 * leads to refreshed views. The getters only read the field as it stands, so each returns null
 * until something assigns it. Creating the binding goes through the same inflate or bind
 * factories, which pass the activity_settings resource id to ViewDataBinding.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.SettingsActivity;
import com.meltemex.dergilik.models.responses.ResponseSettings;

/**
 * Typed handle for activity_settings. It holds 8 views with an id, one of them an included layout
 * held as its binding, all fixed at construction. Variables: numberOfTicket, settingsActivity,
 * settingsResponse.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llNumberOfTicket;
    @NonNull
    public final RelativeLayout rlAutoDownload;
    @NonNull
    public final RelativeLayout rlUpdateInfo;
    @NonNull
    public final SwitchCompat switchMobileData;
    @NonNull
    public final SwitchCompat switchStorage;
    /**
     * The included toolbar layout is held as its own ToolbarBinding rather than a View, so its
     * inner views are reached through toolBar.
     */
    @NonNull
    public final ToolbarBinding toolBar;
    @NonNull
    public final TextView tvNumberOfTicket;
    @NonNull
    public final TextView tvStorage;

    @Bindable
    protected Integer mNumberOfTicket;

    /**
     * Only the subclass setter writes this field, because it is protected. The same holds for the
     * other two variables.
     */
    @Bindable
    protected SettingsActivity mSettingsActivity;

    @Bindable
    protected ResponseSettings mSettingsResponse;

    /**
     * Argument order must match the casts a subclass makes from its bindings array.
     * _localFieldCount goes straight to ViewDataBinding and counts the local fields the subclass
     * observes, such as included bindings.
     */
    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llNumberOfTicket, RelativeLayout rlAutoDownload,
            RelativeLayout rlUpdateInfo, SwitchCompat switchMobileData, SwitchCompat switchStorage,
            ToolbarBinding toolBar, TextView tvNumberOfTicket, TextView tvStorage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llNumberOfTicket = llNumberOfTicket;
        this.rlAutoDownload = rlAutoDownload;
        this.rlUpdateInfo = rlUpdateInfo;
        this.switchMobileData = switchMobileData;
        this.switchStorage = switchStorage;
        this.toolBar = toolBar;
        this.tvNumberOfTicket = tvNumberOfTicket;
        this.tvStorage = tvStorage;
    }

    /**
     * This setter is abstract, so the concrete binding decides how a new value marks views for
     * rebinding; the getter below only returns the stored field.
     */
    public abstract void setNumberOfTicket(@Nullable Integer numberOfTicket);

    @Nullable
    public Integer getNumberOfTicket() {
        return mNumberOfTicket;
    }

    public abstract void setSettingsActivity(@Nullable SettingsActivity settingsActivity);

    @Nullable
    public SettingsActivity getSettingsActivity() {
        return mSettingsActivity;
    }

    public abstract void setSettingsResponse(@Nullable ResponseSettings settingsResponse);

    @Nullable
    public ResponseSettings getSettingsResponse() {
        return mSettingsResponse;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
    }

    public static ActivitySettingsBinding bind(@NonNull View view) {
        // Same default-component shortcut as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_settings, carrying its layout tag.
     */
    @Deprecated
    public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows ViewDataBinding's result. Callers then supply data through the three
        // setters above.
        return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
    }
}

/*
 * Declares the typed view fields and the isLogin variable for layout_toolbar_menu, plus static
 * inflate and bind entry points. The overloads without a component pass the default
 * DataBindingComponent on to the deprecated variants. Those variants call inflateInternal or bind
 * with the layout id. The concrete subclass supplies the views through the constructor and
 * implements setIsLogin to refresh them.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

/**
 * Typed handle for layout_toolbar_menu. It holds 6 views with an id, all fixed at construction.
 * Variables: isLogin.
 */
public abstract class LayoutToolbarMenuBinding extends ViewDataBinding {
    @NonNull
    public final Button btnToolbarLogin;
    @NonNull
    public final TextView tvToolbarBadges;
    @NonNull
    public final TextView tvToolbarHelp;
    @NonNull
    public final TextView tvToolbarLogout;
    @NonNull
    public final TextView tvToolbarSettings;
    @NonNull
    public final TextView tvToolbarSubscriptions;

    @Bindable
    protected Boolean mIsLogin;

    /**
     * The view arguments must arrive in this order; the subclass fills them by casting slots of
     * the mapBindings array.
     */
    protected LayoutToolbarMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnToolbarLogin, TextView tvToolbarBadges, TextView tvToolbarHelp,
            TextView tvToolbarLogout, TextView tvToolbarSettings, TextView tvToolbarSubscriptions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnToolbarLogin = btnToolbarLogin;
        this.tvToolbarBadges = tvToolbarBadges;
        this.tvToolbarHelp = tvToolbarHelp;
        this.tvToolbarLogout = tvToolbarLogout;
        this.tvToolbarSettings = tvToolbarSettings;
        this.tvToolbarSubscriptions = tvToolbarSubscriptions;
    }

    /**
     * Implementations store the value, including null, and request a rebind.
     */
    public abstract void setIsLogin(@Nullable Boolean isLogin);

    @Nullable
    public Boolean getIsLogin() {
        // Returns the last value set, or null before any call.
        return mIsLogin;
    }

    @NonNull
    public static LayoutToolbarMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static LayoutToolbarMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutToolbarMenuBinding>inflateInternal(inflater, R.layout.layout_toolbar_menu, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutToolbarMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view gets no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static LayoutToolbarMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutToolbarMenuBinding>inflateInternal(inflater, R.layout.layout_toolbar_menu, null, false, component);
    }

    public static LayoutToolbarMenuBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of layout_toolbar_menu, carrying its layout tag.
     */
    @Deprecated
    public static LayoutToolbarMenuBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutToolbarMenuBinding)bind(component, view, R.layout.layout_toolbar_menu);
    }
}

/*
 * Declares the typed view handle for the help layout: final references to its rows, empty view and
 * version text, the included toolbar as a binding, and two bindable variables. Instances come only
 * from the static inflate and bind factories, which pass the layout id to ViewDataBinding and get
 * back the concrete subclass. The non-deprecated overloads supply DataBindingUtil's default
 * component and forward to the deprecated ones. Setters are abstract, so the subclass decides how
 * a new value marks the binding dirty and schedules a rebind. The getters here only return the
 * stored field.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.HelpActivity;

/**
 * Typed handle for activity_help. It holds 10 views with an id, one of them an included layout held
 * as its binding, all fixed at construction. Variables: helpActivity, isLogin.
 */
public abstract class ActivityHelpBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlAgreements;
    @NonNull
    public final RelativeLayout rlContactUs;
    @NonNull
    public final RelativeLayout rlEmptyView;
    @NonNull
    public final RelativeLayout rlFaq;
    @NonNull
    public final RelativeLayout rlHowToUse;
    @NonNull
    public final RelativeLayout rlLibraries;
    @NonNull
    public final RelativeLayout rlPrivacyPolicy;
    @NonNull
    public final RelativeLayout rlSupport;
    @NonNull
    public final ToolbarBinding toolBar;
    @NonNull
    public final TextView tvVersionCode;

    /**
     * Written by the subclass's setHelpActivity and read back unchanged by getHelpActivity.
     */
    @Bindable
    protected HelpActivity mHelpActivity;

    @Bindable
    protected Boolean mIsLogin;

    /**
     * _localFieldCount tells the base class how many observed slots to reserve;
     * ActivityHelpBindingImpl passes 1, for the included toolbar.
     */
    protected ActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rlAgreements, RelativeLayout rlContactUs, RelativeLayout rlEmptyView,
            RelativeLayout rlFaq, RelativeLayout rlHowToUse, RelativeLayout rlLibraries,
            RelativeLayout rlPrivacyPolicy, RelativeLayout rlSupport, ToolbarBinding toolBar,
            TextView tvVersionCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlAgreements = rlAgreements;
        this.rlContactUs = rlContactUs;
        this.rlEmptyView = rlEmptyView;
        this.rlFaq = rlFaq;
        this.rlHowToUse = rlHowToUse;
        this.rlLibraries = rlLibraries;
        this.rlPrivacyPolicy = rlPrivacyPolicy;
        this.rlSupport = rlSupport;
        this.toolBar = toolBar;
        this.tvVersionCode = tvVersionCode;
    }

    /**
     * Abstract so the implementation can flag the change and request a rebind; a plain field write
     * here would never refresh the views.
     */
    public abstract void setHelpActivity(@Nullable HelpActivity helpActivity);

    @Nullable
    public HelpActivity getHelpActivity() {
        return mHelpActivity;
    }

    public abstract void setIsLogin(@Nullable Boolean isLogin);

    @Nullable
    public Boolean getIsLogin() {
        return mIsLogin;
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, root, attachToRoot, component);
    }

    /**
     * Takes no parent, so the inflated root gets no layout parameters from a container.
     */
    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @Deprecated
    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, null, false, component);
    }

    /**
     * Reuses the default component, as the inflate overloads do.
     */
    public static ActivityHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of activity_help, carrying its layout tag.
     */
    @Deprecated
    public static ActivityHelpBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityHelpBinding)bind(component, view, R.layout.activity_help);
    }
}

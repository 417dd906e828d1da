/*
 * Holds typed references to the views of the main toolbar layout and one bindable Boolean,
 * mIsLogin. The views are back, profile and search controls, an app icon, container layouts and a
 * tag header. setIsLogin is abstract, so storing the flag and reacting to it belong to the
 * subclass. getIsLogin only returns the stored value, which stays null until one is set. All
 * static inflate and bind factories resolve R.layout.layout_toolbar_main. The overloads without a
 * component pass DataBindingUtil's default one and end in the deprecated variants.
 */
package com.meltemex.dergilik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltemex.dergilik.R;

public abstract class LayoutToolbarMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAppIcon;
    /**
     * The only control typed as ImageButton; the other icons are ImageViews.
     */
    @NonNull
    public final ImageButton ivBack;
    @NonNull
    public final ImageView ivProfile;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final LinearLayout llArticleTagToolbar;
    @NonNull
    public final RelativeLayout rlMainToolbar;
    @NonNull
    public final RelativeLayout rlSearch;
    @NonNull
    public final RelativeLayout rlToolbar;
    @NonNull
    public final TextView tvArticleTagHeader;
    /**
     * Nullable, so callers of getIsLogin must handle null as well as true and false.
     */
    @Bindable
    protected Boolean mIsLogin;

    /**
     * Nine views arrive in this fixed order and are stored in final fields, so a subclass must
     * pass them in exactly this order.
     */
    protected LayoutToolbarMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivAppIcon, ImageButton ivBack, ImageView ivProfile, ImageView ivSearch,
            LinearLayout llArticleTagToolbar, RelativeLayout rlMainToolbar,
            RelativeLayout rlSearch, RelativeLayout rlToolbar, TextView tvArticleTagHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAppIcon = ivAppIcon;
        this.ivBack = ivBack;
        this.ivProfile = ivProfile;
        this.ivSearch = ivSearch;
        this.llArticleTagToolbar = llArticleTagToolbar;
        this.rlMainToolbar = rlMainToolbar;
        this.rlSearch = rlSearch;
        this.rlToolbar = rlToolbar;
        this.tvArticleTagHeader = tvArticleTagHeader;
    }

    /**
     * getIsLogin reads only mIsLogin, so an implementation that does not assign it leaves the
     * getter returning the old value.
     */
    public abstract void setIsLogin(@Nullable Boolean isLogin);

    @Nullable
    public Boolean getIsLogin() {
        return mIsLogin;
    }

    /**
     * With attachToRoot true the inflater adds the toolbar to root; with false, root only supplies
     * layout params.
     */
    @NonNull
    public static LayoutToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutToolbarMainBinding>inflateInternal(inflater, R.layout.layout_toolbar_main, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent, so the toolbar view is returned detached.
     */
    @NonNull
    public static LayoutToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutToolbarMainBinding>inflateInternal(inflater, R.layout.layout_toolbar_main, null, false, component);
    }

    /**
     * Binds an existing view inflated from layout_toolbar_main instead of inflating a new one.
     */
    public static LayoutToolbarMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutToolbarMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the ViewDataBinding returned by the base bind.
        return (LayoutToolbarMainBinding)bind(component, view, R.layout.layout_toolbar_main);
    }
}

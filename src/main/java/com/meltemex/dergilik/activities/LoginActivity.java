/*
 * Login landing screen with a settings shortcut and two login buttons, which start LoginManager's
 * normal or MC login flow. It hands the 888 activity result back to the same LoginManager in
 * SIGN_IN mode. onStart forwards the user to BenimkilerActivity whenever the application already
 * holds an auth key. A back press shows a yes/no dialog whose action opens the home screen.
 */
package com.meltemex.dergilik.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltemex.dergilik.R;
import unnamed.LoginMode;
import com.meltemex.dergilik.enums.LoginType;
import com.meltemex.dergilik.network.LoginManager;
import com.meltemex.dergilik.utils.Utils;
import com.meltemex.dergilik.views.BrandonRegularTextView;
import com.meltemex.dergilik.views.CustomTabbarView;
import com.sysabex.dssgate.DGLoginCoordinator;
import com.sysabex.dssgate.model.result.DGResult;
import com.meltemex.dergilik.DergilikApplication;

public class LoginActivity extends BaseActivity {
    /**
     * Application instance; onStart checks its auth key.
     */
    DergilikApplication dergilikApplication = DergilikApplication.getContext();

    @Bind(R.id.tabbar)
    CustomTabbarView customTabbarView;

    @Bind(R.id.iv_settings)
    ImageView ivSettings;
    @Bind(R.id.tv_login_with_password)
    BrandonRegularTextView tvLoginWithPassword;
    LoginManager loginManager;



    public static void newIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    Context getContext() {
        return LoginActivity.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.tool_bar).setVisibility(View.VISIBLE);
        ivSettings.setVisibility(View.VISIBLE);
        customTabbarView.setViewType(4);
        // Created here because both click handlers and onActivityResult call it, so it must exist
        // before any login starts.
        loginManager = new LoginManager(this);
        underlineThelogin();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including return from the login flow. A stored auth key finishes
        // this screen and opens BenimkilerActivity.
        if (dergilikApplication != null) {
            if (dergilikApplication.getAuthKey() != null) {
                finish();
                BenimkilerActivity.newIntent(getContext());
            }
        }

    }

    private void underlineThelogin() {
        SpannableString content = new SpannableString(getString(R.string.login_with_password));
        // The span covers 0 to content.length(), so the whole label is underlined.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tvLoginWithPassword.setText(content);
    }

    @OnClick(R.id.iv_settings)
    public void goSettings() {
        Intent intent = new Intent(LoginActivity.this, HesabimActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_login_with_password)
    public void loginSdk(){
        loginManager.startLoginFlow(LoginType.NORMAL_LOGIN);
    }

    @OnClick(R.id.rl_mobile_connect)
    public void loginSdkQ(){
        loginManager.startLoginFlow(LoginType.MC_LOGIN);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reaches loginManager. A cancelled 888 result is dropped without calling
        // the base class.
        if(requestCode == 888) {
            if (resultCode == Activity.RESULT_OK) {
                DGResult dgResult = DGLoginCoordinator.getDGResult(data);
                loginManager.onDgResult(dgResult, LoginMode.SIGN_IN);
            }
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Passed to yesNoDialog as its action. It starts the home launcher intent but does not
        // finish this activity, and super.onBackPressed is never called.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        };

        Utils.yesNoDialog(getContext(), getString(R.string.exit_message), getString(R.string.warning_upper), R.drawable.icon_modal_warning, runnable);
    }


}

package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.databinding.SplashActivityBinding;
import com.meltemex.dergilik.enums.LoginType;
import com.meltemex.dergilik.network.ConnectionStateManager;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.sysabex.dssgate.DGLoginCoordinator;
import com.sysabex.dssgate.model.result.DGResult;
import com.sysabex.dssgate.model.result.DGResultType;

import unnamed.AppStateEvent;
import unnamed.DergilikLogger;
import unnamed.LoginMode;

/**
 * Start screen. It logs in (the existing session, or the sign-in SDK's auto login) in SPLASH mode,
 * and LoginManager then checks the agreements and opens the tutorial for a new user or the main
 * screen. Pending offline bookmarks are sent by BaseActivity.onStart, which treats this class as
 * the start screen. Without a connection the offline screen opens.
 */
public class SplashActivity extends BaseActivity {

    private static final String KEY_LOGIN_IN_PROGRESS = "loginInProgress";
    private static final String EXTRA_FROM_NOTIFICATION = "notificationLauncherIntentKey";
    private static final int REQUEST_CODE_LOGIN = 888;
    private static final int REQUEST_CODE_LOGIN_AGREEMENT = 34590;

    private SplashActivityBinding binding;
    /**
     * True while the sign-in SDK screen is open for a result, so a recreation does not start a
     * second login.
     */
    private boolean loginInProgress;

    @Override
    int getLayoutId() {
        return R.layout.splash_activity;
    }

    /**
     * True because onCreate inflates the layout itself through its binding.
     */
    @Override
    public boolean disableSetContentView() {
        return true;
    }

    @Override
    Context getContext() {
        return SplashActivity.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opened from the launcher icon or the player notification while the app is running: the
        // running screens come to the front instead of a second start.
        if (!isTaskRoot() && isRelaunch(getIntent())) {
            finish();
            return;
        }

        binding = SplashActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setLifecycleOwner(this);

        loginInProgress = savedInstanceState != null && savedInstanceState.getBoolean(KEY_LOGIN_IN_PROGRESS);
        if (!loginInProgress) {
            startLogin();
        }
    }

    private boolean isRelaunch(Intent intent) {
        if (intent == null) {
            return false;
        }
        boolean fromLauncher = Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_LAUNCHER);
        return fromLauncher || intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false);
    }

    private void startLogin() {
        if (!AppUtils.isNetworkCheckPassed(this)) {
            // The connection state machine opens the offline screen and logs in again once the
            // network is back.
            DergilikLogger.logDebug(SplashActivity.class, "Splash - internet yok, offline ekrana geciliyor");
            ConnectionStateManager.getInstance(this).postEvent(AppStateEvent.INTERNET_CONNECTION_OFF);
            return;
        }
        if (DergilikApplication.getContext().isUserLoggedIn()) {
            // A stored session skips the SDK: profile and subscriptions are fetched with it.
            loginManager.start(LoginMode.SPLASH);
        } else {
            loginInProgress = true;
            loginManager.startLoginFlow(LoginType.AUTO_LOGIN);
        }
    }

    /**
     * Without a login the app opens as a guest: the tutorial once for a new user, otherwise the
     * main screen. This is what LoginManager does for a failed SPLASH login.
     */
    private void continueWithoutLogin() {
        if (SharedPrefUtils.getInstance().isNewUser()) {
            NasilKullanirimActivity.newIntent(this, null);
            SharedPrefUtils.getInstance().markNotNewUser();
        } else {
            MainActivity.start(this, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_LOGIN) {
            loginInProgress = false;
            if (resultCode == RESULT_OK && data != null) {
                DGResult dgResult = DGLoginCoordinator.getDGResult(data);
                // LoginManager ignores a quit in SPLASH mode, so the guest start is made here.
                if (dgResult == null || dgResult.getDgResultType() == DGResultType.ERROR_USER_QUIT) {
                    continueWithoutLogin();
                } else {
                    loginManager.onDgResult(dgResult, LoginMode.SPLASH);
                }
            } else {
                continueWithoutLogin();
            }
        } else if (requestCode == REQUEST_CODE_LOGIN_AGREEMENT && resultCode != RESULT_OK) {
            // Leaving the login agreements leaves the start screen too, as back would.
            finish();
        } else {
            // An accepted login agreement goes on to LoginManager's navigation in BaseActivity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * LoginManager and the connection state machine leave this screen with plain starts (screens
     * opened for a result come back here), so the start screen ends with them and back does not
     * return to it.
     */
    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_LOGIN_IN_PROGRESS, loginInProgress);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }
}

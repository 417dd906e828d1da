package com.sysabex.dssgate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sysabex.dssgate.dispatcher.DGDispatcherActivity;
import com.sysabex.dssgate.model.DGEnv;
import com.sysabex.dssgate.model.exception.DGException;
import com.sysabex.dssgate.model.result.DGResult;
import com.sysabex.dssgate.model.result.DGResultType;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Stand-in for the DSS Gate sign-in SDK (not served by any registry): starts a login in
 * DGDispatcherActivity and hands the DGResult back to the caller's onActivityResult (request code
 * 888). No server is contacted: the device remembers one signed-in account, and logout forgets it.
 *
 * Login token format (what the app's server must accept as the authorization code):
 * {@code <account>:<uuid>}, e.g. {@code demo:3f0c2a9e-5b1d-4c8e-9a77-0d6a1e2b4c55}. The account
 * matches {@link #ACCOUNT_PATTERN} (so it has no ':'); the uuid is a fresh random UUID for every
 * login. Split at the first ':'.
 */
public class DGLoginCoordinator {

    /** Request code of the login activity; the app's onActivityResult checks this value. */
    public static final int REQUEST_CODE = 888;
    /** Account an auto login uses when the device remembers none. */
    public static final String DEFAULT_ACCOUNT = "demo";
    /** Accepted account names: letters, digits and . _ @ + - (1 to 64 characters). */
    public static final Pattern ACCOUNT_PATTERN = Pattern.compile("[A-Za-z0-9._@+-]{1,64}");

    private static final String PREFS = "dssgate_session";
    private static final String KEY_ACCOUNT = "account";
    private static final String EXTRA_RESULT_TYPE = "com.sysabex.dssgate.RESULT_TYPE";
    private static final String EXTRA_LOGIN_TOKEN = "com.sysabex.dssgate.LOGIN_TOKEN";
    private static final String EXTRA_DETAIL = "com.sysabex.dssgate.DETAIL";

    private final int appId;
    private final DGEnv environment;
    /** Kept as given; the stand-in's form is in Turkish whatever the language. */
    private final String language;

    private DGLoginCoordinator(Builder builder) {
        this.appId = builder.appId;
        this.environment = builder.environment;
        this.language = builder.language;
    }

    public static class Builder {
        private int appId;
        private DGEnv environment = DGEnv.PROD;
        private String language = Locale.getDefault().getLanguage();

        public Builder appId(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder environment(DGEnv environment) {
            this.environment = environment;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public DGLoginCoordinator build() {
            return new DGLoginCoordinator(this);
        }
    }

    /**
     * Starts the login for result (REQUEST_CODE). Exactly one of autoLogin (answers at once, no UI)
     * and fastLogin (a form where the user names the account) must be set. The first and last
     * flags ask for flows the stand-in does not offer; the app always passes false.
     */
    public void startForLogin(Activity activity, boolean firstOption, boolean autoLogin,
                              boolean fastLogin, boolean lastOption) throws DGException {
        if (activity == null) {
            throw new DGException("No activity to start the login from");
        }
        if (appId <= 0) {
            throw new DGException("appId is not set: " + appId);
        }
        if (environment == null) {
            throw new DGException("environment is not set");
        }
        if (firstOption || lastOption) {
            throw new DGException("This login option is not offered");
        }
        if (autoLogin == fastLogin) {
            throw new DGException("Exactly one of auto login and fast login must be chosen");
        }
        Intent intent = new Intent(activity, DGDispatcherActivity.class)
                .putExtra(DGDispatcherActivity.EXTRA_AUTO_LOGIN, autoLogin);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Reads the result from the intent the login activity returned; never null. */
    public static DGResult getDGResult(Intent data) {
        String typeName = data != null ? data.getStringExtra(EXTRA_RESULT_TYPE) : null;
        if (typeName == null) {
            return new DGResult(DGResultType.ERROR_APPLICATION, null, null);
        }
        DGResultType type;
        try {
            type = DGResultType.valueOf(typeName);
        } catch (IllegalArgumentException e) {
            return new DGResult(DGResultType.ERROR_APPLICATION, null, "Unknown result " + typeName);
        }
        return new DGResult(type, data.getStringExtra(EXTRA_LOGIN_TOKEN), data.getStringExtra(EXTRA_DETAIL));
    }

    /**
     * Forgets the device's remembered account, so the next auto login falls back to DEFAULT_ACCOUNT.
     * Like startForLogin it needs the app's id; without one (appId <= 0) nothing is logged out.
     */
    public static void logout(Activity activity, int appId) {
        if (activity == null || appId <= 0) {
            return;
        }
        prefs(activity).edit().remove(KEY_ACCOUNT).apply();
    }

    /** The account the device remembers, or null. */
    public static String rememberedAccount(Context context) {
        return prefs(context).getString(KEY_ACCOUNT, null);
    }

    /** Remembers the account as the device's session and returns a success with a fresh token. */
    public static DGResult signIn(Context context, String account) {
        prefs(context).edit().putString(KEY_ACCOUNT, account).apply();
        return new DGResult(DGResultType.SUCCESS_LOGIN, account + ":" + UUID.randomUUID(), null);
    }

    /** The intent the login activity returns for a result. */
    public static Intent toIntent(DGResult result) {
        return new Intent()
                .putExtra(EXTRA_RESULT_TYPE, result.getDgResultType().name())
                .putExtra(EXTRA_LOGIN_TOKEN, result.getLoginToken())
                .putExtra(EXTRA_DETAIL, result.getDetailMessage());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

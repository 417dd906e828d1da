/*
 * Carries a user from a login SDK result to a signed-in state, then on to the next screen.
 * startLoginFlow launches the login coordinator, and the host passes its result to onDgResult. On
 * success the login token is exchanged for access and refresh tokens, and the access token's
 * claims fill loginResponse. The subscription flag and profile are then fetched, analytics are
 * sent, and agreements are requested before navigating to the target stored by setLoginParameters.
 * start(LoginMode) skips the SDK and the token exchange and only refreshes subscription and
 * profile. Every success and failure branch is chosen by loginSource, so it must be set before any
 * callback runs.
 */
package com.meltemex.dergilik.network;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.auth0.android.jwt.JWT;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obsalio.Obsalio;
import com.obsalio.ObsalioUser;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.AgreementActivity;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.activities.EpisodeDetailActivity;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.activities.NasilKullanirimActivity;
import com.meltemex.dergilik.activities.PodcastDetailActivity;
import com.meltemex.dergilik.activities.TTSBaseActivity;
import com.meltemex.dergilik.models.AuthenticationRequest;
import com.meltemex.dergilik.models.LoginParameters;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.SubscriptionPackage;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.models.responses.AuthenticationResponse;
import com.meltemex.dergilik.models.responses.ResponseAgreement;
import com.meltemex.dergilik.models.responses.ResponseLogin;
import com.meltemex.dergilik.models.responses.SubscriptionPackageResponse;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.DergilikSharedPreferences;
import com.meltemex.dergilik.utils.TokenStore;
import com.meltemex.dergilik.utils.AdjustTrackerKt;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.sysabex.dssgate.DGLoginCoordinator;
import com.sysabex.dssgate.model.DGEnv;
import com.sysabex.dssgate.model.exception.DGException;
import com.sysabex.dssgate.model.result.DGResult;
import com.sysabex.dssgate.model.result.DGResultType;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;
import unnamed.LoginMode;
import com.meltemex.dergilik.enums.LoginType;
import unnamed.AppStateEvent;
import unnamed.RemoteConfigManager;
import unnamed.ArticleTagNavigation;

public class LoginManager {

    /**
     * Host screen that every step uses as its context and that each step finishes or navigates
     * from; it is fixed at construction.
     */
    BaseActivity activity;
    /**
     * Mode that picks each success and failure branch; onDgResult or start sets it, and onDgResult
     * forces AUTHENTICATION whenever a listener is held.
     */
    LoginMode loginSource;

    /**
     * Simple name of the activity to open after login, resolved inside the activities package;
     * null or empty means MainActivity.
     */
    String className;
    String magazineId;
    String msisdn;
    /**
     * Built by parseJwt from the access token claims and read only by onLoginSuccess; it stays
     * null until a token exchange succeeds outside AUTHENTICATION mode.
     */
    ResponseLogin loginResponse;
    int articleId;
    /**
     * Its meaning depends on the target screen: tab, package id, page number or main screen index,
     * as chosen in navigateAfterLogin.
     */
    private int tabId;
    /**
     * A non-null value switches the flow to AUTHENTICATION mode, where it stops after tokens are
     * saved and the listener is called.
     */
    private AuthListener authListener;

    /**
     * Called both after tokens are saved and after a failed login has cleared the session, so it
     * signals that the attempt ended, not that it succeeded.
     */
    public interface AuthListener {
        void onAuthenticated();
    }

    public LoginManager(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * clearSession removes the same two tokens written here.
     */
    private void saveTokens(AuthenticationResponse response) {
        TokenStore.getInstance(DergilikApplication.getContext()).setAccessToken(response.getAccessToken());
        TokenStore.getInstance(DergilikApplication.getContext()).setRefreshToken(response.getRefreshToken());
    }

    private void authenticateWithLoginToken(String loginToken) {
        // Exchanges the SDK login token, with the "authorization_code" grant and the device id and
        // name, for the app's own tokens.
        AuthenticationRequest authRequest = new AuthenticationRequest(
                "authorization_code",
                loginToken,
                DergilikApplication.getContext().getAndroidID(),
                DergilikApplication.getContext().getAndroidName());

        ServiceFactory.getAuthenticationService().authenticate(authRequest).enqueue(new Callback<AuthenticationResponse>() {
            @Override
            public void onResponse(Call<AuthenticationResponse> call, Response<AuthenticationResponse> response) {
                // A successful response with no body ends the flow here, with neither the success
                // nor the failure path taken.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        saveTokens(response.body());
                        // AUTHENTICATION mode ends once tokens are stored; no profile fetch,
                        // analytics or navigation follow.
                        if (loginSource == LoginMode.AUTHENTICATION) {
                            authListener.onAuthenticated();
                        } else {
                            parseJwt(response.body().getAccessToken());
                            onLoginSuccess();
                        }
                    }
                } else {
                    // Giris Failed
                    handleLoginFailure();

                }
            }

            @Override
            public void onFailure(Call<AuthenticationResponse> call, Throwable t) {
                // Giris Failed
                handleLoginFailure();
            }
        });
    }

    /**
     * SPLASH and OFFLINE post LOGIN_FAIL so the waiting screen decides what to do. SIGN_IN clears
     * the session and closes the sign-in screen. AUTHENTICATION also notifies the listener and
     * opens MainActivity. Any other mode does nothing.
     */
    private void handleLoginFailure() {
        if (loginSource == LoginMode.SPLASH || loginSource == LoginMode.OFFLINE) {
            ConnectionStateManager.getInstance(activity).postEvent(AppStateEvent.LOGIN_FAIL);
        } else if (loginSource == LoginMode.SIGN_IN) {
            clearSession();
            activity.finish();
        } else if (loginSource == LoginMode.AUTHENTICATION) {
            clearSession();
            authListener.onAuthenticated();
            MainActivity.start(activity, 0);
        }
    }

    /**
     * isFirstLogin only chooses which analytics events are sent. Every later step, from agreements
     * to navigation, runs from this callback.
     */
    private void fetchProfile(final boolean isFirstLogin) {
        ServiceFactory.getMagazineService().getProfile().enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                if (response.isSuccessful()) {
                    Profile profile = response.body();

                    // Registers the profile's user id with the user-tracking SDK before the
                    // profile is cached.
                    ObsalioUser obsalioUser = new ObsalioUser();
                    obsalioUser.setUserId(profile.getUserId());

                    Obsalio.updateUser(obsalioUser);
                    applyProfile(profile);
                    // Stops the text-to-speech player when the host screen has one.
                    if (activity instanceof TTSBaseActivity) {
                        ((TTSBaseActivity) activity).stopPlayerAndHideView();
                    }

                    // logged in
                    sendLoginAnalytics(isFirstLogin);
                    // Moves on to the agreement check, which either navigates or posts
                    // LOGIN_SUCCESS.
                    showAgreement();

                } else {
                    // A non-2xx profile response follows the same mode split as a network failure
                    // below.
                    if (loginSource == LoginMode.SPLASH || loginSource == LoginMode.OFFLINE) {
                        ConnectionStateManager.getInstance(activity).postEvent(AppStateEvent.LOGIN_FAIL);
                    } else {
                        clearSession();
                        MainActivity.start(activity, 0);
                    }
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                if (loginSource == LoginMode.SPLASH || loginSource == LoginMode.OFFLINE) {
                    ConnectionStateManager.getInstance(activity).postEvent(AppStateEvent.LOGIN_FAIL);
                } else {
                    clearSession();
                    MainActivity.start(activity, 0);
                }
                DergilikLogger.logError("LoginManager - getProfile request failed", t);
            }
        });
    }

    /**
     * Stores the user-specific remote config and then caches the profile; profile must be
     * non-null.
     */
    public void applyProfile(Profile profile) {
        RemoteConfigManager.getInstance().saveUserConfig(profile.getRemoteConfig());
        SharedPrefUtils.getInstance().setUserProfile(profile);
    }

    /**
     * Fire-and-forget: the only output is the "userHasSubscription" flag. A failed call, a null
     * body or null items leave the previous value untouched. For example, items [not purchased,
     * purchased] break at the second and store true, and [not purchased] stores false.
     */
    private void fetchSubscriptions() {
        ServiceFactory.getMagazineService().getSubscriptionPackages(null).enqueue(new Callback<SubscriptionPackageResponse>() {
            @Override
            public void onResponse(Call<SubscriptionPackageResponse> call, Response<SubscriptionPackageResponse> response) {

                if (response.isSuccessful()) {
                    SubscriptionPackageResponse packageResponse = response.body();
                    if (packageResponse != null && packageResponse.getItems() != null) {
                        boolean hasSubscription = false;
                        for (SubscriptionPackage sp : packageResponse.getItems()) {
                            if (sp != null && sp.isPurchased()) {
                                DergilikSharedPreferences.setBoolean("userHasSubscription", true);
                                hasSubscription = true;
                                break;
                            }
                        }
                        if (!hasSubscription) {
                            DergilikSharedPreferences.setBoolean("userHasSubscription", false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SubscriptionPackageResponse> call, Throwable t) {
            }
        });
    }

    /**
     * OFFLINE mode reports LOGIN_SUCCESS and skips both agreements and navigation.
     */
    private void showAgreement() {
        if (loginSource == LoginMode.OFFLINE) {
            ConnectionStateManager.getInstance(activity).postEvent(AppStateEvent.LOGIN_SUCCESS);
        } else {
            // Snapshots the navigation target now, because the agreement screen may finish
            // navigation later with these values.
            final LoginParameters loginParameters = new LoginParameters(loginSource, tabId,
                    className, magazineId, articleId);

            AgreementActivity.Companion.requestAgreements("LOGIN", responseAgreement -> {
                onAgreementResult(loginParameters, responseAgreement);
            });
        }
    }

    /**
     * Same flag update as fetchSubscriptions, but the profile fetch is chained after it. The flag
     * is therefore set before navigation to MainActivity, and the profile is fetched whatever the
     * subscription call returns.
     */
    private void checkSubscriptionThenFetchProfile(final boolean isFirstLogin) {
        ServiceFactory.getMagazineService().getSubscriptionPackages(null).enqueue(new Callback<SubscriptionPackageResponse>() {
            @Override
            public void onResponse(Call<SubscriptionPackageResponse> call, Response<SubscriptionPackageResponse> response) {

                if (response.isSuccessful()) {
                    SubscriptionPackageResponse packageResponse = response.body();
                    if (packageResponse != null && packageResponse.getItems() != null) {
                        boolean hasSubscription = false;
                        for (SubscriptionPackage sp : packageResponse.getItems()) {
                            if (sp != null && sp.isPurchased()) {
                                DergilikSharedPreferences.setBoolean("userHasSubscription", true);
                                hasSubscription = true;
                                break;
                            }
                        }
                        if (!hasSubscription) {
                            DergilikSharedPreferences.setBoolean("userHasSubscription", false);
                        }
                    }
                }
                fetchProfile(isFirstLogin);
            }

            @Override
            public void onFailure(Call<SubscriptionPackageResponse> call, Throwable t) {
                fetchProfile(isFirstLogin);
            }
        });
    }

    /**
     * Replaces loginResponse with msisdn, uniqueId and firstLogin read from the access token's
     * claims.
     */
    private void parseJwt(String token) {

        loginResponse = new ResponseLogin();
        JWT parsedJWT = new JWT(token);
        loginResponse.setMsisdn(parsedJWT.getClaim("msisdn").asString());
        loginResponse.setUniqueId(parsedJWT.getClaim("uniqueId").asString());
        loginResponse.setFirstLogin(parsedJWT.getClaim("firstLogin").asBoolean());
    }

    private void onLoginSuccess() {
        // A non-empty uniqueId is stored as the analytics id; otherwise any stored id is cleared,
        // so a previous user's id does not carry over.
        if (loginResponse.getUniqueId() != null && !loginResponse.getUniqueId().equals("")) {
            SharedPrefUtils.getInstance().setGaUniqueId(loginResponse.getUniqueId());
        } else {
            SharedPrefUtils.getInstance().clearGaUniqueId();
        }

        msisdn = loginResponse.getMsisdn();

        // Tokens were saved, yet the application still reports no logged-in user. This counts as
        // failure: analytics are sent, an exception is recorded and the session is cleared. Only
        // SPLASH/OFFLINE and SIGN_IN get feedback.
        if (!DergilikApplication.getContext().isUserLoggedIn()) {
            sendLoginAnalytics(loginResponse.isFirstLogin());
            DergilikLogger.logDebug("Sifre Giris - Login sdk sonras\u0131 giri\u015f yap\u0131lmaya \u00e7al\u0131\u015f\u0131ld\u0131 -> Basarisiz");
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            clearSession();
            if (loginSource == LoginMode.SPLASH || loginSource == LoginMode.OFFLINE) {
                ConnectionStateManager.getInstance(activity).postEvent(AppStateEvent.LOGIN_FAIL);
            } else if (loginSource == LoginMode.SIGN_IN) {
                AppUtils.showModal(activity, activity.getString(R.string.unexpected_error_occured),
                        activity.getString(R.string.warning_2),
                        R.drawable.icon_modal_fail);
            }
            return;
        }

        // Success details are logged only for interactive sign-in, not for background logins.
        if (loginSource != LoginMode.SPLASH && loginSource != LoginMode.OFFLINE) {
            DergilikLogger.logDebug("Sifre Giris - giris yap butonu tiklandi -> Basarili");
            DergilikLogger.logDebug("Sifre Giris - Login olan kullanici : " + msisdn);
        }
        // When the target is MainActivity, the profile waits for the subscription flag. Otherwise
        // both requests run at once and navigation may happen before the flag is written.
        if (!TextUtils.isEmpty(className) && className.equals(MainActivity.class.getSimpleName())) {
            checkSubscriptionThenFetchProfile(loginResponse.isFirstLogin());
        } else {
            fetchSubscriptions();
            fetchProfile(loginResponse.isFirstLogin());
        }

    }

    private boolean hasAuthListener() {
        return authListener != null;
    }

    /**
     * A null or empty agreement list navigates at once. Otherwise the agreement screen receives
     * the parameters so it can call navigateToLoginTarget after acceptance.
     */
    private void onAgreementResult(LoginParameters loginParameters, ResponseAgreement responseAgreement) {
        if (responseAgreement == null || responseAgreement.getAgreements() == null || responseAgreement.getAgreements().isEmpty()) {
            navigateToLoginTarget(activity, loginParameters);
        } else {
            AgreementActivity.Companion.startLoginAgreement(activity, "LOGIN", responseAgreement, loginParameters);
        }
    }

    /**
     * Public so the agreement screen can finish navigation; it only unpacks the stored parameters.
     */
    public void navigateToLoginTarget(BaseActivity activity, LoginParameters loginParameters) {
        navigateAfterLogin(activity, loginParameters.getLoginFromType(), loginParameters.getTabId(),
                loginParameters.getClassName(), loginParameters.getMagazineId(), loginParameters.getArticleID());
    }

    private void navigateAfterLogin(BaseActivity activity, LoginMode loginSource, int tabId,
                                    String className, String magazineIdFromIntent, int articleId) {
        // A new user on the splash path goes to the onboarding screen and is marked as seen; this
        // check comes before any stored target.
        if (loginSource == LoginMode.SPLASH && SharedPrefUtils.getInstance().isNewUser()) {
            NasilKullanirimActivity.newIntent(activity, null);
            SharedPrefUtils.getInstance().markNotNewUser();
            activity.finish();
            return;
        }

        // Only SPLASH and SIGN_IN navigate; OFFLINE and AUTHENTICATION return with nothing
        // started.
        if (loginSource != LoginMode.SPLASH && loginSource != LoginMode.SIGN_IN)
            return;

        Intent intent = new Intent(activity, MainActivity.class);

        if (className != null && !className.equals("")) {

            try {
                // Resolves the simple name by reflection. An unknown name throws before intent is
                // replaced, so the catch block starts the default MainActivity intent.
                Class<?> cls = Class.forName("com.meltemex.dergilik.activities." + className);
                intent = new Intent(activity, cls);

                intent.putExtra("magazine", magazineIdFromIntent);

                // Extras are added to the target intent; showLoginDialog is set only for
                // non-splash logins.
                if (loginSource != LoginMode.SPLASH)
                    intent.putExtra("showLoginDialog", true);

                // tabId goes under a different key per target. For example, DergiDetayActivity
                // with tabId 12 gets article_page_number 12.
                if (className.equals("NewspaperDetailActivity")) {
                    intent.putExtra("tabid", tabId);
                }
                if (className.equals("SingleSubscriptionActivity")) {
                    intent.putExtra("packageId", tabId);
                }
                if (className.equals("DergiDetayActivity")) {
                    intent.putExtra("article_page_number", tabId);
                }
                // Podcast and episode targets start nothing; the current screen only finishes.
                if (className.equals(PodcastDetailActivity.class.getSimpleName())) {
                    activity.finish();
                    return;
                }
                if (className.equals(EpisodeDetailActivity.class.getSimpleName())) {
                    activity.finish();
                    return;
                }

                if (className.equals(MainActivity.class.getSimpleName())) {
                    intent.putExtra("EXTRA_SCREEN", tabId);
                }

                intent.putExtra("articleID", articleId);
                // CLEAR_TOP brings back an existing instance of the target and drops the screens
                // above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // On SIGN_IN, MainActivity is started with tag navigation first, then the target,
                // so the target is launched last.
                if (loginSource == LoginMode.SIGN_IN) {
                    MainActivity.start(activity, tabId, ArticleTagNavigation.create());
                }

                activity.startActivity(intent);
            } catch (ClassNotFoundException classNotFoundException) {
                FirebaseCrashlytics.getInstance().recordException(classNotFoundException);
                activity.startActivity(intent);
            }
            // The host finishes after the target starts, whether or not the class was found.
            activity.finish();
        } else {

            // With no target class, MainActivity opens and the host screen stays in the back
            // stack.
            if (loginSource != LoginMode.SPLASH)
                intent.putExtra("showLoginDialog", true);

            activity.startActivity(intent);
        }
    }


    /**
     * A first login sends Register and Signup events, and any other login sends a Login event.
     * Each carries the clear-storage reminder, and the tracker event is sent in both cases.
     */
    private void sendLoginAnalytics(boolean isFirstLogin) {
        AnalyticsList analyticsList = new AnalyticsList();

        analyticsList.addClearStorageReminder();

        if (isFirstLogin) {
            DergilikApplication.getContext().sendEvent("Functions", "Register", "MSISDN", analyticsList);
            DergilikApplication.getContext().sendEvent("Functions", "Signup", "Success", analyticsList);

        } else {
            DergilikApplication.getContext().sendEvent("Functions", "Login", "Success", analyticsList);
        }
        AdjustTrackerKt.trackEvent("3op8zb");
    }

    /**
     * Removes both tokens and the cached profile; the subscription flag and the analytics id are
     * left in place.
     */
    private void clearSession() {
        TokenStore.getInstance(DergilikApplication.getContext()).clearAccessToken();
        TokenStore.getInstance(DergilikApplication.getContext()).clearRefreshToken();
        SharedPrefUtils.getInstance().clearUserProfile();
    }

    /**
     * Must be called before the login result arrives, since the success path reads these fields. A
     * null nextActivity leads to MainActivity.
     */
    public void setLoginParameters(@Nullable String nextActivity, @Nullable String magazine, int articleId, int tabId) {
        this.className = nextActivity;
        this.magazineId = magazine;
        this.articleId = articleId;
        this.tabId = tabId;
    }

    /**
     * Entry point for the SDK result. A listener held from startLoginFlow overrides the passed
     * mode with AUTHENTICATION.
     */
    public void onDgResult(DGResult result, LoginMode loginSource) {
        this.loginSource = loginSource;
        if (hasAuthListener())
            this.loginSource = LoginMode.AUTHENTICATION;

        // Only SUCCESS_LOGIN carries a login token to exchange.
        if (result.getDgResultType() == DGResultType.SUCCESS_LOGIN) {
            String.format(" Result :  %s", result.toString());
            result.getDgResultType().getResultMessage();
            authenticateWithLoginToken(result.getLoginToken());

        } else if (result.getDgResultType() == DGResultType.ERROR_USER_QUIT) {
            // When the user quits, only SIGN_IN reacts, by closing its screen; the other modes
            // stay where they are.
            if (this.loginSource == LoginMode.SPLASH || this.loginSource == LoginMode.OFFLINE
                    || this.loginSource == LoginMode.AUTHENTICATION)
                return;
            else if (this.loginSource == LoginMode.SIGN_IN) {
                activity.finish();
            }

        } else {
            // A busy-server error fails SPLASH and OFFLINE at once. In other modes it falls
            // through to the general error handling below. getDetailMessage must be non-null here.
            if (result.getDetailMessage().equalsIgnoreCase("OurServersAreBusyError"))
                if (this.loginSource == LoginMode.SPLASH || this.loginSource == LoginMode.OFFLINE) {
                    ConnectionStateManager.getInstance(activity).postEvent(AppStateEvent.LOGIN_FAIL);
                    return;
                }


            // Other errors let SPLASH and OFFLINE continue without a login. SIGN_IN and
            // AUTHENTICATION clear the session and return to MainActivity, and AUTHENTICATION
            // notifies the listener first.
            if (this.loginSource == LoginMode.SPLASH) {
                if (SharedPrefUtils.getInstance().isNewUser()) {
                    NasilKullanirimActivity.newIntent(activity, null);
                    SharedPrefUtils.getInstance().markNotNewUser();
                    activity.finish();
                } else {
                    MainActivity.start(activity, 0);
                }
            } else if (this.loginSource == LoginMode.OFFLINE) {
                ConnectionStateManager.getInstance(activity).postEvent(AppStateEvent.LOGIN_SUCCESS);

            } else if (this.loginSource == LoginMode.SIGN_IN) {
                clearSession();
                MainActivity.start(activity, 0);
            } else if (this.loginSource == LoginMode.AUTHENTICATION) {
                clearSession();
                authListener.onAuthenticated();
                MainActivity.start(activity, 0);
            }
        }
    }


    /**
     * Passes a null listener, so onDgResult keeps the mode it is given.
     */
    public void startLoginFlow(LoginType loginType) {
        startLoginFlow(loginType, null);
    }

    /**
     * The listener is replaced before the SDK starts, so a listener from an earlier call does not
     * carry over. The app id depends on whether the device is a tablet, and the language comes
     * from the device locale.
     */
    public void startLoginFlow(LoginType loginType, AuthListener listener) {
        authListener = listener;
        DGLoginCoordinator loginCoordinator = new DGLoginCoordinator.Builder()
                .appId(AppUtils.isTablet(activity) ? 62726 : 64997)
                .environment(DGEnv.PROD)
                .language(Locale.getDefault().getLanguage()).build();
        try {
            // Each login type sets a different start flag; any other LoginType starts nothing.
            if (loginType == LoginType.AUTO_LOGIN) {
                loginCoordinator.startForLogin(activity, false, true, false, false);
            } else if (loginType == LoginType.MC_LOGIN) {
                loginCoordinator.startForLogin(activity, false, false, true, false);
            }
        } catch (DGException exception) {
            // The error is recorded and not rethrown, so no result ever reaches onDgResult.
            FirebaseCrashlytics.getInstance().recordException(exception);
            exception.printStackTrace();
        }
    }

    /**
     * Refreshes state using tokens already stored: no token exchange runs and loginResponse is not
     * set. isFirstLogin is false, so a Login event is sent, and both requests run at once.
     */
    public void start(LoginMode loginMode) {
        this.loginSource = loginMode;
        fetchSubscriptions();
        fetchProfile(false);
    }

}

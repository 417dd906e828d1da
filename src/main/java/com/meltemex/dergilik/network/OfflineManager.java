/*
 * Tracks whether the app runs online or offline as a state machine over ONLINE, OFFLINE and
 * POTENTIALLY_ONLINE, driven by connectivity and login events. controlInternet compares a fresh
 * connectivity reading with the last known one and pushes INTERNET_CONNECTION_ON or OFF, and login
 * results are handled as LOGIN_SUCCESS or LOGIN_FAIL events. While OFFLINE, a background thread
 * polls the magazine date endpoint with growing gaps. A successful reply moves to
 * POTENTIALLY_ONLINE and starts an automatic login. Each move to ONLINE or OFFLINE switches
 * screens, or is deferred while the activity is hidden and replayed by changeNetworkStatus.
 */
package com.meltemex.dergilik.network;

import android.util.Log;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.ArticleActivity;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.activities.OfflineMagazinesActivity;
import com.meltemex.dergilik.enums.LoginType;
import com.meltemex.dergilik.enums.OfflineEvent;
import com.meltemex.dergilik.enums.OfflineState;
import com.meltemex.dergilik.models.Date;
import com.meltemex.dergilik.utils.Utils;

import java.util.LinkedList;
import java.util.Queue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.NetworkCheck;

public class OfflineManager {

    public static final String OFFLINE_PROBLEM_STRING = "OFFLINE_PROBLEM_STRING";

    /**
     * Polling gaps in seconds: 1 is the starting base, 15 the first wait after a failed login, 60
     * the cap for the growing gap.
     */
    private static final int OFFLINE_INSTANT_INTERVAL_TIME = 1;
    private static final int OFFLINE_DELAYED_INTERVAL_TIME = 15;
    private static final int OFFLINE_MAX_INTERVAL_TIME = 60;

    private static OfflineManager offlineManager;

    Queue<OfflineEvent> offlineEvents;
    /**
     * Static, so getOfflineState reads it without an instance; creating the manager resets it to
     * ONLINE.
     */
    static OfflineState offlineState;
    private BaseActivity baseActivity;



    private boolean hasNetwork; // internet var mı yok mu diye tutuluyor
    private boolean networkCheck; // ping atılacak mı diye tutuluyor, potansiyel online değişikliği yapacak
    /**
     * Set when a screen switch was skipped because the activity was hidden; changeNetworkStatus
     * clears it and performs the switch.
     */
    private boolean isNetworkStatusChanged;
    private boolean activityVisible;
    private String problemString = "";
    private int periodicCheckInterval; // network check işlemi ne kadar aralıkla dönüyor
    private boolean withDelay; // ping atmaya gecikmeli mi başlayacak?
    private volatile int networkCheckRun; // the polling thread started last owns this number

    private OfflineManager(BaseActivity baseActivity) {

        this.baseActivity = baseActivity;
        offlineEvents = new LinkedList<>();
        offlineState = OfflineState.ONLINE;
        hasNetwork = true;
    }

    /**
     * Creates the singleton on the first call and points it at the given activity on every call,
     * so getString and UI work use the most recently passed activity.
     */
    public static OfflineManager getInstance(BaseActivity baseActivity) {
        if (offlineManager == null) {
            offlineManager = new OfflineManager(baseActivity);
        }
        offlineManager.baseActivity = baseActivity;
        return offlineManager;
    }


    /**
     * Returns null until getInstance(BaseActivity) has run once.
     */
    public static OfflineManager getInstance(){
        return offlineManager;
    }
    /**
     * An event is handled at once when nothing is queued; otherwise it is queued and
     * processOfflineEvent takes it after the current handler returns.
     */
    public void pushOfflineEvent(OfflineEvent offlineEvent) {
        if (offlineEvents.size() == 0) {
            processOfflineEvent(offlineEvent);
        } else {
            offlineEvents.add(offlineEvent);
        }
    }

    private void processOfflineEvent(OfflineEvent offlineEvent) {
        switch (offlineEvent) {
            case LOGIN_SUCCESS:
                loginSuccess();
                break;
            case LOGIN_FAIL:
                loginFail();
                break;
            case INTERNET_CONNECTION_ON:
                internetConnectionOn();
                break;
            case INTERNET_CONNECTION_OFF:
                internetConnectionOff();
                break;
            default:
                break;
        }
        // Takes one queued event per recursive call, in arrival order.
        if (offlineEvents.size() != 0) {
            processOfflineEvent(offlineEvents.poll());
        }
    }

    public static OfflineState getOfflineState() {
        return offlineState;
    }

    /**
     * internet durumunu kontrol edip, duruma göre offline operasyonlarına yönlendiriyor.
     */
    public boolean controlInternet() {
        NetworkCheck serviceManager = new NetworkCheck(baseActivity);
        boolean internetConnection = serviceManager.isPassed();

        // An event is pushed only when the reading differs from hasNetwork, so repeated calls on
        // an unchanged connection do nothing; for example, hasNetwork true and a failed reading
        // yields INTERNET_CONNECTION_OFF.
        if (!hasNetwork && internetConnection) {
            pushOfflineEvent(OfflineEvent.INTERNET_CONNECTION_ON);
        } else if (hasNetwork && !internetConnection) {
            pushOfflineEvent(OfflineEvent.INTERNET_CONNECTION_OFF);
        }

        return internetConnection;
    }

    private void internetConnectionOff() {
        this.hasNetwork = false;
        // ONLINE drops to OFFLINE and shows the internet-problem text; when already OFFLINE,
        // polling stops until internetConnectionOn restarts it; POTENTIALLY_ONLINE falls back to
        // OFFLINE with no new screen switch.
        switch (offlineState) {
            case ONLINE:
                offlineState = OfflineState.OFFLINE;
                startOfflineMod(baseActivity.getString(R.string.offline_fail_internet));
                break;
            case OFFLINE:
                stopNetworkCheck();
                break;
            case POTENTIALLY_ONLINE:
                offlineState = OfflineState.OFFLINE;
                break;
        }
    }

    private void internetConnectionOn() {
        this.hasNetwork = true;
        // Only OFFLINE reacts, restarting polling without the initial delay; the other states just
        // log.
        switch (offlineState) {
            case ONLINE:
                Log.d("SWERR","online olmasına rağmen internet gelmiş");
                break;
            case OFFLINE:
                startNetworkCheck(false);
                break;
            case POTENTIALLY_ONLINE:
                Log.d("SWERR","p.online olmasına rağmen internet gelmiş");
                break;
        }
    }
    /**
     * loginSuccess and loginFail handle the LOGIN_SUCCESS and LOGIN_FAIL events that move the
     * state on from POTENTIALLY_ONLINE.
     */
    private void checkLogin() {
        baseActivity.loginManager.startLoginFlow(LoginType.AUTO_LOGIN);
    }

    private void loginFail() {
        // A failed login from ONLINE opens the server-problem screen; from POTENTIALLY_ONLINE no
        // screen is reopened. In both cases polling resumes, waiting 15 seconds before the first
        // ping.
        switch (offlineState) {
            case ONLINE:
                offlineState = OfflineState.OFFLINE;
                startOfflineMod(baseActivity.getString(R.string.offline_fail_server));
                startNetworkCheck(true);
                break;
            case OFFLINE:
                Log.d("SWERR","offline olmasına rağmen login çağrılmış");
                // offline haldeyken buraya gelmemesi gerekiyor
                break;
            case POTENTIALLY_ONLINE:
                offlineState = OfflineState.OFFLINE;
                startNetworkCheck(true);
                break;
        }
    }

    private void loginSuccess() {
        // Only POTENTIALLY_ONLINE becomes ONLINE and switches to the online screen; a success
        // while ONLINE matches no case and changes nothing.
        switch (offlineState) {
            case OFFLINE:
                Log.d("SWERR","offline olmasına rağmen login çağrılmış");
                // offline durumda buna gelmemesi gerekiyor
                break;
            case POTENTIALLY_ONLINE:
                offlineState = OfflineState.ONLINE;
                startOnlineMod();
                break;
        }
    }



    // interval denilen yerler saniye
    private void startNetworkCheck(final boolean hasDelay) {
        // The flag stops a second start from launching another thread while polling is on. Each
        // start takes a new run number, so a thread from an earlier start that is still asleep
        // exits at its next check instead of polling alongside the new one.
        if (!networkCheck) {
            periodicCheckInterval = OFFLINE_INSTANT_INTERVAL_TIME;
            withDelay = hasDelay;
            networkCheck = true;
            final int run = ++networkCheckRun;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    while (networkCheck && run == networkCheckRun) {
                        if (withDelay) {
                            periodicCheckInterval = OfflineManager.OFFLINE_DELAYED_INTERVAL_TIME;
                        } else {
                            // The gap grows by a factor of 2 to 4, truncated to whole seconds and
                            // capped at 60: from 1 it becomes 2 or 3, from 3 anywhere from 6 to
                            // 11.
                            periodicCheckInterval = (int) Math.min(OFFLINE_MAX_INTERVAL_TIME, (periodicCheckInterval * 2) * (1 + Math.random()));
                        }

                        try {
                            Thread.sleep(periodicCheckInterval * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // After the one delayed wait, the base resets to 1, so later gaps grow
                        // from 2 or 3 seconds as they do without the delay.
                        if (withDelay) {
                            withDelay = false;
                            periodicCheckInterval = OFFLINE_INSTANT_INTERVAL_TIME;
                        }

                        // Checked again after sleeping, so a stop or a newer start during the wait
                        // skips the ping.
                        if (networkCheck && run == networkCheckRun) {
                            NetworkLayer.getMagazineApi().getDate().enqueue(new Callback<Date>() {
                                @Override
                                public void onResponse(Call<Date> call, Response<Date> response) {
                                    // A successful reply stops polling before moving the state on;
                                    // failures and error codes leave the loop to try again after
                                    // the next gap.
                                    if (response.isSuccessful()) {
                                        stopNetworkCheck();
                                        networkCheckSuccess();
                                    }
                                }

                                @Override
                                public void onFailure(Call<Date> call, Throwable t) {

                                }
                            });
                        }
                    }
                }
            }).start();
        }
    }

    private void stopNetworkCheck() {
        this.networkCheck = false;
    }

    /**
     * Only OFFLINE advances, to POTENTIALLY_ONLINE, and triggers the auto-login; the other states
     * log and stay.
     */
    private void networkCheckSuccess() {
        switch (offlineState) {
            case ONLINE:
                Log.d("SWERR","online olmasına network check yapmış");
                // online durumda bu çağrı yapılmaması gerekiyor
                break;
            case OFFLINE:
                offlineState = OfflineState.POTENTIALLY_ONLINE;
                checkLogin();
                break;
            case POTENTIALLY_ONLINE:
                Log.d("SWERR","p.online olmasına rağmen network check yapmış");
                // p.online durumda bu çağrı yapılmaması gerekiyor
                break;
        }
    }

    public void activityResumed() {
        activityVisible = true;
    }
    public void activityPaused() {
        activityVisible = false;
    }
    public boolean isNetworkStatusChanged() {
        return this.isNetworkStatusChanged;
    }
    /**
     * Replays a deferred switch for the current state; POTENTIALLY_ONLINE matches neither branch,
     * so only the flag is cleared.
     */
    public void changeNetworkStatus() {
        this.isNetworkStatusChanged = false;
        if (offlineState == OfflineState.ONLINE) {
            startOnlineMod();
        } else if (offlineState == OfflineState.OFFLINE) {
            startOfflineMod(problemString);
        }
    }

    /**
     * When the activity is hidden, the switch is recorded for changeNetworkStatus; otherwise
     * Utils.internetConnection is cleared and the offline magazines screen opens on the UI thread,
     * whichever thread raised the event.
     */
    private void startOfflineMod(final String problemString) {
        if (!activityVisible) {
            this.problemString = problemString;
            isNetworkStatusChanged = true;
        } else {
            System.out.println("Offline Mod Açılıyor");
            Utils.internetConnection = false;
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OfflineMagazinesActivity.newClearIntent(baseActivity, problemString);
                }
            });
        }
    }

    /**
     * Same as startOfflineMod but for the article screen, without touching
     * Utils.internetConnection or problemString.
     */
    private void startOnlineMod() {
        if (!activityVisible) {
            isNetworkStatusChanged = true;
        } else {
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArticleActivity.newClearIntent(baseActivity);
                }
            });
        }
    }

}

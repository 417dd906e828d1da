/*
 * Tracks whether the app is ONLINE, OFFLINE or POTENTIALLY_ONLINE and moves between these states
 * as events arrive through postEvent, either from checkInternet comparing current connectivity
 * with the last known value or from login results. Going offline switches to the offline activity
 * and, depending on the cause, starts a background polling loop. The first successful date request
 * from that loop moves to POTENTIALLY_ONLINE and starts an auto login, and a login success then
 * moves to ONLINE and opens the main activity. Screen changes are deferred while uiPaused is false
 * and replayed by resumeScreen. One shared instance holds the latest activity given to
 * getInstance, while the state itself is static.
 */
package com.meltemex.dergilik.network;

import android.os.Handler;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.activities.OfflineActivity;
import com.meltemex.dergilik.activities.TTSBaseActivity;
import com.meltemex.dergilik.models.Date;
import unnamed.NetworkCheck;

import java.util.LinkedList;
import java.util.Queue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;
import com.meltemex.dergilik.enums.LoginType;
import unnamed.AppStateEvent;
import com.meltemex.dergilik.enums.OfflineState;

public class ConnectionStateManager {

    /**
     * Single shared instance, created by the first getInstance call; peekInstance returns null
     * before that.
     */
    private static ConnectionStateManager instance;
    private BaseActivity baseActivity;

    private Queue<AppStateEvent> pendingEvents;
    /**
     * Static so getConnectionState can read it without an instance; the constructor sets it to
     * ONLINE when the instance is first built.
     */
    private static OfflineState connectionState;
    /**
     * True after resumeUi and false after pauseUi. While it is false, showOfflineUi and
     * showOnlineUi only record needsRefresh instead of starting an activity.
     */
    private boolean uiPaused;

    private boolean needsRefresh;
    /**
     * Message kept from the last deferred offline screen so resumeScreen can show it later.
     */
    private String offlineMessage = "";

    private int retryDelay;
    private boolean fastRetry;
    /**
     * Cleared by stopConnectionPolling from the response callback while the polling thread reads
     * it, hence volatile.
     */
    private volatile boolean pollingActive;
    /**
     * Incremented on each start. A loop keeps running only while its captured value still matches,
     * so an older loop that is still asleep ends once a newer one has started.
     */
    private volatile int pollingGeneration;

    /**
     * Last known connectivity; checkInternet compares against it so an event is posted only when
     * connectivity changes.
     */
    private boolean internetAvailable;

    private ConnectionStateManager(BaseActivity baseActivity){
        this.baseActivity = baseActivity;
        this.pendingEvents = new LinkedList<>();
        connectionState = OfflineState.ONLINE;
        this.internetAvailable = true;
    }

    /**
     * Belirli zaman aralıklarında bağlantı kontrolü yapar.
     * @param isFastRetry true ise ilk bağlantı aralığı 15 saniye olur.
     *                    false ise bağlantı aralıkları eksponansiyel artar.
     */
    private void startConnectionPolling(boolean isFastRetry){
        // Only one loop runs at a time. A second start while one is active returns here, so the
        // running loop keeps its own fast or backoff mode.
        if(pollingActive) return;

        retryDelay = 1;
        this.fastRetry = isFastRetry;
        pollingActive = true;
        final int generation = ++pollingGeneration;
        final int max = 60;

        Thread pollingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while(pollingActive && generation == pollingGeneration) {
                    if(fastRetry) { retryDelay = 15; }
                    else {
                        // Backoff: the delay is multiplied by a random factor in [2, 4) and capped
                        // at 60 seconds. From 1 the first wait is 2 or 3 seconds, and from 3 the
                        // next is 6 to 11. After a few rounds it stays at 60.
                        retryDelay = (int) Math.min(max, retryDelay * 2 * (1 + Math.random()));
                    }

                    // An interrupt only cuts the wait short; the loop then carries on with the
                    // checks below.
                    try { Thread.sleep(retryDelay * 1000); }
                    catch(InterruptedException e) { e.printStackTrace(); }

                    // A newer polling loop has started during the wait; this one ends here.
                    if(generation != pollingGeneration) { return; }

                    // A fast retry waits 15 seconds only once. After that the backoff restarts
                    // from 1.
                    if(fastRetry) {
                        fastRetry = false;
                        retryDelay = 1;
                    }

                    if(!pollingActive) { return; }
                    // Each round sends one date request without waiting for the previous one.
                    // Failures are ignored, and the loop simply tries again after the next wait.
                    ServiceFactory
                            .getMagazineService()
                            .getDate()
                            .enqueue(new Callback<Date>() {
                                @Override
                                public void onResponse(Call<Date> call, Response<Date> response) {
                                    // Any successful response shows the server is reachable, so
                                    // polling stops and the OFFLINE state advances through
                                    // onNetworkChecked.
                                    if (response.isSuccessful()) {
                                        stopConnectionPolling();
                                        onNetworkChecked();
                                    }
                                }

                                @Override
                                public void onFailure(Call<Date> call, Throwable t) {

                                }
                            });
                }
            }
        });
        pollingThread.start();
    }

    private void showOfflineUi(String message) {
        // While uiPaused is false the offline screen is not started; the message is kept and
        // needsRefresh is set for resumeScreen.
        if(!uiPaused) {
            offlineMessage = message;
            needsRefresh = true;
            return;
        }
        DergilikLogger.logDebug(ConnectionStateManager.class, "Offline UI açılıyor");
        baseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Playback on a TTS screen is stopped before leaving it for the offline screen.
                if (baseActivity instanceof TTSBaseActivity) {
                    ((TTSBaseActivity) baseActivity).stopPlayerAndHideView();
                }
                OfflineActivity.Companion.start(baseActivity, message);
            }
        });
    }

    private void showOnlineUi() {
        // Deferred the same way as showOfflineUi, but no message needs to be kept.
        if(!uiPaused) {
            needsRefresh = true;
            return;
        }
        DergilikLogger.logDebug(ConnectionStateManager.class, "Online UI açılıyor");
        baseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.start(baseActivity, 0);
            }
        });
    }

    private void stopConnectionPolling() {
        pollingActive = false;
    }

    private void triggerAutoLogin() {
        baseActivity.loginManager.startLoginFlow(LoginType.AUTO_LOGIN);
    }

    public static ConnectionStateManager peekInstance() {
        return instance;
    }

    // Returns the instance of this class.
    public static ConnectionStateManager getInstance(BaseActivity baseActivity){
        // Only the first call constructs, but every call replaces baseActivity, so later screens,
        // strings and logins use the most recent activity.
        if(instance==null){
            instance = new ConnectionStateManager(baseActivity);
        }
        instance.baseActivity = baseActivity;
        return instance;
    }

    public static OfflineState getConnectionState() {
        return connectionState;
    }

    private void onInternetLost(){
        internetAvailable = false;
        // From ONLINE the offline screen appears. From OFFLINE any running poll is stopped, since
        // it cannot succeed without a connection. From POTENTIALLY_ONLINE the state drops back to
        // OFFLINE without a new screen or poll.
        switch (ConnectionStateManager.connectionState){
            case ONLINE:
                changeState(OfflineState.OFFLINE);
                showOfflineUi(baseActivity.getString(R.string.offline_fail_internet));
                break;
            case OFFLINE:
                stopConnectionPolling();
                break;
            case POTENTIALLY_ONLINE:
                changeState(OfflineState.OFFLINE);
                break;
        }
    }

    private void onInternetRestored(){
        internetAvailable = true;
        switch (ConnectionStateManager.connectionState){
            case ONLINE:
                DergilikLogger.logSwerr(ConnectionStateManager.class, "State online olmasına rağmen internet gelmiş");
                break;
            case OFFLINE:
                // Only the OFFLINE state reacts, by polling with backoff until the server answers.
                startConnectionPolling(false);
                break;
            case POTENTIALLY_ONLINE:
                DergilikLogger.logSwerr(ConnectionStateManager.class, "State p.online olmasına rağmen internet gelmiş");
                break;
        }
    }

    private void onLoginFailed(){
        // A failed login from ONLINE shows the server failure screen, while from
        // POTENTIALLY_ONLINE it returns to OFFLINE silently. Both start fast polling, whose first
        // try comes after 15 seconds.
        switch (ConnectionStateManager.connectionState){
            case ONLINE:
                changeState(OfflineState.OFFLINE);
                showOfflineUi(baseActivity.getString(R.string.offline_fail_server));
                startConnectionPolling(true);
                break;
            case OFFLINE:
                DergilikLogger.logSwerr(ConnectionStateManager.class, "State offline olmasına rağmen login çağırılmış");
                break;
            case POTENTIALLY_ONLINE:
                changeState(OfflineState.OFFLINE);
                startConnectionPolling(true);
                break;
        }

    }

    private void onLoginSucceeded(){
        // ONLINE has no case, so a login success while already online changes nothing.
        switch (ConnectionStateManager.connectionState){
            case OFFLINE:
                DergilikLogger.logSwerr(ConnectionStateManager.class, "State offline olmasına rağmen login başlamış");
                break;
            case POTENTIALLY_ONLINE:
                changeState(OfflineState.ONLINE);
                showOnlineUi();
                break;
        }
    }

    private void onNetworkChecked(){
        switch (ConnectionStateManager.connectionState){
            case ONLINE:
                DergilikLogger.logSwerr(ConnectionStateManager.class, "State online olmasına rağmen network check yapılmış");
                break;
            case OFFLINE:
                // The server has answered the poll, so the state is only potentially online until
                // the auto login started next reports back.
                changeState(OfflineState.POTENTIALLY_ONLINE);
                triggerAutoLogin();
                break;
            case POTENTIALLY_ONLINE:
                DergilikLogger.logSwerr(ConnectionStateManager.class, "State p.online olmasına rağmen network check yapılmış");
                break;
        }
    }

    private void handleEvent(AppStateEvent event){
        String eventName = event.name();
        String state = ConnectionStateManager.connectionState.name();
        DergilikLogger.logDebug(ConnectionStateManager.class, "handleOfflineEvent " + eventName + " @ " + state);

        // Only the four events below are acted on; any other AppStateEvent is logged and ignored.
        switch (event){
            case LOGIN_FAIL:
                onLoginFailed();
                break;
            case LOGIN_SUCCESS:
                onLoginSucceeded();
                break;
            case INTERNET_CONNECTION_OFF:
                onInternetLost();
                break;
            case INTERNET_CONNECTION_ON:
                onInternetRestored();
                break;
            default:
        }

        // Queue de varsa yeni kuyruktaki eventi yürüt
        if(pendingEvents.size() != 0) {
            // After each event, one queued event, if any, is taken off and handled the same way,
            // so the queue drains recursively in arrival order.
            handleEvent(pendingEvents.poll());
        }
    }

    private void changeState(OfflineState newConnectionState){
        String oldState = ConnectionStateManager.connectionState.name();
        String newState = newConnectionState.name();
        DergilikLogger.logDebug(ConnectionStateManager.class, oldState + " --> " + newState);
        ConnectionStateManager.connectionState = newConnectionState;
    }

    public void pauseUi() {
        uiPaused = false;
    }

    public void resumeUi() {
        uiPaused = true;
    }

    public void resumeScreen() {
        // Replays the screen for the current state; POTENTIALLY_ONLINE shows nothing. The flag is
        // cleared first, so it is set again only if the show call below is still deferred.
        needsRefresh = false;
        if(connectionState == OfflineState.ONLINE) {
            showOnlineUi();
        }
        else if(connectionState == OfflineState.OFFLINE) {
            showOfflineUi(offlineMessage);
        }
    }

    public boolean checkInternet() {
        // Example: with internetAvailable true, a failing check posts INTERNET_CONNECTION_OFF
        // once. A second failing check posts nothing, because onInternetLost has already set
        // internetAvailable to false.
        boolean has = new NetworkCheck(baseActivity).isPassed();
        if(!internetAvailable && has) {
            postEvent(AppStateEvent.INTERNET_CONNECTION_ON);
        }
        else if(internetAvailable && !has) {
            postEvent(AppStateEvent.INTERNET_CONNECTION_OFF);
        }
        return has;
    }

    public boolean checkInternetDelayed(int ms, ConnectionCallback callback) {
        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread. The method always returns true; the real answer
        // arrives through the callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onResult(checkInternet());
            }
        }, ms);
        return true;
    }

    public boolean needsRefresh() {
        return needsRefresh;
    }

    public void postEvent(AppStateEvent event){
        // An event is handled at once when nothing is queued; otherwise it waits behind the queued
        // ones.
        if(pendingEvents.size() == 0){ // Herhangi bir şey çalıştırılmıyor. Eventi başlat
            this.handleEvent(event);
        }
        else{ // Çalışan bişiler var. Eventi kuyruğa koy
            this.pendingEvents.add(event);
        }
    }

    public interface ConnectionCallback {
        public void onResult(boolean result);
    }
}

/*
 * Tracks reading sessions and reports them to the server as read, continue and endread events
 * through getSessionInfo. startReading takes a new session id, stores the issue under it and
 * passes the reply to SessionStartCallback, which may start a 30-second heartbeat chain through
 * sendHeartbeat. endReading reports the id from SharedPrefUtils and removes pending callbacks from
 * the stored handler. The flags, id map and handler are static and shared by the lazily created
 * single instance.
 */
package com.meltemex.dergilik.utils;

import android.os.Handler;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.models.IssueDto;
import com.meltemex.dergilik.models.responses.UserActivityResponse;
import com.meltemex.dergilik.network.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReadingSessionManager {


    private static ReadingSessionManager instance;

    /**
     * SessionStartCallback and each sendHeartbeat overwrite this. new Handler() binds to the
     * calling thread's Looper, so endReading affects only the handler stored here at that moment.
     */
    static Handler handler;

    private static boolean started;

    // when set, the next end-read reports the session id before the current one
    private static boolean pendingAdjust;

    /**
     * Maps session id to the issue reported for it. startReading adds entries and endReading
     * removes them. The map is static but assigned in the constructor, which runs once through
     * getInstance.
     */
    private static Map<Long, IssueDto> issuesById;

    /**
     * Fallback issue, used when a session id has no entry in the map.
     */
    private IssueDto currentIssue;

    private ReadingSessionManager() {
        issuesById = new HashMap<>();
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static ReadingSessionManager getInstance() {
        if (instance == null) {
            instance = new ReadingSessionManager();
            final SessionAction action = SessionAction.ENDREAD;
        }
        return instance;
    }

    public static boolean isStarted() {
        return started;
    }

    public static void setStarted(boolean started) {
        ReadingSessionManager.started = started;
    }

    public static void setPendingAdjust(boolean pendingAdjust) {
        ReadingSessionManager.pendingAdjust = pendingAdjust;
    }

    public void startReading(String postType, int issueId, final SessionListener sessionListener) {

        IssueDto issueDto = new IssueDto();
        issueDto.setPublicationId(issueId);
        issueDto.setPublicationType(postType);

        final SessionAction action = SessionAction.READ;
        // The new id is the map key and is carried by SessionStartCallback into any later
        // heartbeat.
        final long newIssueId = nextSessionId();
        issuesById.put(newIssueId, issueDto);
        currentIssue = issueDto;

        ServiceFactory.getMagazineService().getSessionInfo("read", getDeviceId(), newIssueId, issueDto).enqueue(new SessionStartCallback(this, sessionListener, newIssueId));
    }

    public void endReading() {
        final SessionAction action = SessionAction.ENDREAD;
        long issueId = getCurrentIssueId();
        // Example: with stored id 8 and the flag set, the endread is sent for id 7 and the flag is
        // cleared, so only one end-read is shifted.
        if (pendingAdjust) {
            pendingAdjust = false;
            issueId--;
        }
        // If the (possibly shifted) id has no entry, the last issue started is reported instead.
        IssueDto issue = issuesById.get(issueId);
        if (issue == null)
            issue = currentIssue;
        issuesById.remove(issueId);
        ServiceFactory.getMagazineService().getSessionInfo("endread", getDeviceId(), issueId, issue).enqueue(new Callback<UserActivityResponse>() {
            @Override
            public void onResponse(Call<UserActivityResponse> call, Response<UserActivityResponse> response) {
            }

            @Override
            public void onFailure(Call<UserActivityResponse> call, Throwable t) {

            }

        });
        // Passing null removes every pending callback and message on the handler, which stops the
        // 30-second heartbeat chain.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }


    /**
     * Schedules itself again 30000 ms later before it sends, so a continue event goes out every 30
     * seconds until endReading removes the pending runnable.
     */
    final void sendHeartbeat(final long issueId) {
        final SessionAction action = SessionAction.CONTINUE;
        //continue reading
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendHeartbeat(issueId);
            }
        }, 30000);
        IssueDto issue = issuesById.get(issueId);
        if (issue == null)
            issue = currentIssue;
        ServiceFactory.getMagazineService().getSessionInfo("continue", getDeviceId(), issueId, issue).enqueue(new Callback<UserActivityResponse>() {
            @Override
            public void onResponse(Call<UserActivityResponse> call, Response<UserActivityResponse> response) {
            }

            @Override
            public void onFailure(Call<UserActivityResponse> call, Throwable t) {

            }

        });
    }

    public long getCurrentIssueId() {
        return SharedPrefUtils.getInstance().getReadSessionId();
    }

    public String getDeviceId() {
        if (DergilikApplication.getContext().getAndroidID() != null) {
            // Slashes in the Android id become '+'. Without an id, the literal userUndefined is
            // sent as the device id.
            return DergilikApplication.getContext().getAndroidID().replaceAll("/", "+");
        } else {
            return "userUndefined";
        }
    }


    public long nextSessionId() {
        return SharedPrefUtils.getInstance().nextReadSessionId();
    }

    public interface SessionListener {

        void onSessionAccepted();

        void onSessionFinished();

    }

    private enum SessionAction {
        READ, CONTINUE, ENDREAD
    }

}

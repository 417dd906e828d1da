/*
 * Handles the server's reply to a read event for one session id. It tells the SessionListener
 * whether the session was accepted. Otherwise it starts the heartbeat for that id by posting a
 * HeartbeatTask that runs after 30 seconds.
 */
package com.meltemex.dergilik.utils;

import android.os.Handler;

import com.meltemex.dergilik.models.responses.UserActivityResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SessionStartCallback implements Callback<UserActivityResponse> {

    final ReadingSessionManager readingSessionManager;

    final ReadingSessionManager.SessionListener listener;

    final long issueId;

    SessionStartCallback(ReadingSessionManager readingSessionManager, ReadingSessionManager.SessionListener listener, long issueId) {
        this.readingSessionManager = readingSessionManager;
        this.listener = listener;
        this.issueId = issueId;
    }

    @Override
    public void onResponse(Call<UserActivityResponse> call, Response<UserActivityResponse> response) {
        // Accepted only for a 2xx reply whose body has synchronized usage with result false. Every
        // other reply, including error codes and a missing body, goes to the else branch.
        if (response.isSuccessful() && response.body() != null && response.body().getSynchronizedUsage() != null && !response.body().getSynchronizedUsage().getResult()) {
            listener.onSessionAccepted();
        } else {
            listener.onSessionFinished();
            // keep the session alive with a heartbeat every 30 seconds
            ReadingSessionManager.handler = new Handler();
            ReadingSessionManager.handler.postDelayed(new HeartbeatTask(this), 30000);
        }
    }

    @Override
    public void onFailure(Call<UserActivityResponse> call, Throwable t) {
        // A network failure finishes the session without scheduling any heartbeat.
        listener.onSessionFinished();
    }

}

/*
 * Runnable that, when run, asks the callback's session manager to send a continue heartbeat for
 * that callback's session id.
 */
package com.meltemex.dergilik.utils;

class HeartbeatTask implements Runnable {

    final SessionStartCallback sessionStartCallback;

    HeartbeatTask(SessionStartCallback sessionStartCallback) {
        this.sessionStartCallback = sessionStartCallback;
    }

    @Override
    public void run() {
        sessionStartCallback.readingSessionManager.sendHeartbeat(sessionStartCallback.issueId);
    }
}

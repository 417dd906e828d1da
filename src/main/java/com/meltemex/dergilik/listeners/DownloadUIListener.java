/*
 * UI state hooks for a single download control, from idle icon through paused, resumed, progress,
 * queued and completed.
 */
package com.meltemex.dergilik.listeners;

public interface DownloadUIListener {
    void downloadIconUi();

    void downloadPauseUi();

    void downloadResumeUi();

    /**
     * progress arrives as a float; its scale is set by the caller.
     */
    void setProgressUi(float progress);

    void queueUi();

    void downloadCompleteUi();

    void downloadAgain();

    void priceTextUi();
}

/*
 * Contract between a newspaper download list and its controller: click callbacks carry the Items
 * and view, and the state callbacks (pending, paused, running, queued, ready, succeeded) each
 * receive a row holder. The holder is typed Object, so an implementer must cast it to its own
 * view-holder type before updating that row.
 */
package com.meltemex.dergilik.listeners;

import android.widget.ImageView;

import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.Items;

public interface DownloadNewspaperUIListener {
    void startDownloadClick(ImageView view, Items item);

    void cancelDownloadClick(Object holder, Items item);

    void deleteClick(Items item);

    void cancelDownload(int position);

    /**
     * Receives the finished DownloadInfo together with the Items it belongs to, so the row can
     * switch to its completed look.
     */
    void succesfull(Object holder, DownloadInfo newspaper, Items item);

    void deleteIcon(Object holder);

    void readyToDownload(Object holder);

    void pending(Object holder);

    void paused(Object holder);

    void running(Object holder);

    void newspaperQueueUi(Object holder);

    void notifyData();

    void downloadStructure(Items item, ImageView view);

}

/*
 * Callbacks between a download list and its owner. The state methods redraw one row as deletable,
 * ready, pending, running, paused or finished, while the click methods start, cancel or delete a
 * newspaper's download.
 */
package com.meltemex.dergilik.listeners;

import android.widget.ImageView;

import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.NewspaperDetail;

public interface DownloadListener {
    /**
     * Row holders are passed as Object, so implementations must cast them to their own holder
     * class.
     */
    void deleteIcon(Object viewHolder);

    void readyToDownload(Object viewHolder);

    void pending(Object viewHolder);

    void running(Object viewHolder);

    void paused(Object viewHolder);

    void succesfull(Object viewHolder, DownloadInfo downloadInfo, NewspaperDetail item);

    void startDownloadClick(NewspaperDetail newspaperDetails, Object viewHolder);

    void newspaperQueueUi(Object viewHolder);

    void notifyData();

    void cancelDownload(int newspaperId);

    void downloadStructure(NewspaperDetail newspaperDetail, ImageView view, Object viewHolder);

    void cancelDownloadClick(Object viewHolder, NewspaperDetail newspaperDetail);

    void deleteClick(NewspaperDetail newspaperDetail);
}

/*
 * Callbacks for auto-download settings: toggling a newspaper's switch by id, and removing an entry
 * with its list and filter id.
 */
package com.meltemex.dergilik.listeners;

import com.meltemex.dergilik.models.AutoDownloadList;
import com.meltemex.dergilik.models.responses.AutoDownloads;

public interface AutoDownloadListener {
    void switchClick(boolean isOn, int newspaperId);

    void removeAutoDownload(AutoDownloads autoDownloads, AutoDownloadList autoDownloadList, int filterId);
}

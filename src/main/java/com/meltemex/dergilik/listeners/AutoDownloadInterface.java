/*
 * Callbacks for an auto-download list: one reports a toggle's new on/off state with its row
 * position, the other asks to remove an AutoDownloads entry from its AutoDownloadList at a
 * position.
 */
package com.meltemex.dergilik.listeners;

import android.widget.ToggleButton;

import com.meltemex.dergilik.models.AutoDownloadList;
import com.meltemex.dergilik.models.responses.AutoDownloads;

public interface AutoDownloadInterface {
    void switchClick(ToggleButton toggleButton, boolean isOn, int position);
    void removeAutoDownload(AutoDownloads autoDownloads, AutoDownloadList list, int position);

}

/*
 * ObsalioEvent with no fields, supplying only its constant event code.
 */
package com.meltemex.dergilik.events;

import com.obsalio.ObsalioEvent;

public class DownloadedMagazines extends ObsalioEvent {
    private static final String EVENT_CODE = "nmp";

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

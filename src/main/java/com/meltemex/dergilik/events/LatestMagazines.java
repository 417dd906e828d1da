/*
 * ObsalioEvent with no payload, distinguished only by its constant event code.
 */
package com.meltemex.dergilik.events;

import com.obsalio.ObsalioEvent;

public class LatestMagazines extends ObsalioEvent {
    private static final String EVENT_CODE = "iqe";

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

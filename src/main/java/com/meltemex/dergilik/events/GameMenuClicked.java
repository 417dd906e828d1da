/*
 * ObsalioEvent that has no fields and returns a fixed event code.
 */
package com.meltemex.dergilik.events;

import com.obsalio.ObsalioEvent;

public class GameMenuClicked extends ObsalioEvent {
    private static final String EVENT_CODE = "toh";

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

/*
 * ObsalioEvent with no payload fields; it differs from its siblings only in its event code.
 */
package com.meltemex.dergilik.events;

import com.obsalio.ObsalioEvent;

public class FreeUpStorageReminderPopupView extends ObsalioEvent {
    private static final String EVENT_CODE = "cgq";

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

/*
 * ObsalioEvent that carries nothing but the code returned by eventCode.
 */
package com.meltemex.dergilik.events;

import com.obsalio.ObsalioEvent;

public class ForeignPopularMagazines extends ObsalioEvent {
    private static final String EVENT_CODE = "vfj";

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

/*
 * ObsalioEvent subclass with no payload fields; it only supplies its fixed event code.
 */
package com.meltemex.dergilik.events;

import com.obsalio.ObsalioEvent;

public class AllMagazines extends ObsalioEvent {
    private static final String EVENT_CODE = "hmj";

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

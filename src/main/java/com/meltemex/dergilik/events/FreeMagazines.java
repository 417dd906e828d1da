/*
 * ObsalioEvent without fields of its own, defined only by its event code.
 */
package com.meltemex.dergilik.events;

import com.obsalio.ObsalioEvent;

public class FreeMagazines extends ObsalioEvent {
    private static final String EVENT_CODE = "wrl";

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

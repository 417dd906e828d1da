/*
 * ObsalioEvent with no payload; only its fixed event code sets it apart.
 */
package com.meltemex.dergilik.events;

import com.obsalio.ObsalioEvent;

public class FavoriteMagazines extends ObsalioEvent {
    private static final String EVENT_CODE = "wyo";

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

/*
 * ObsalioEvent that adds no fields and contributes nothing but its fixed event code.
 */
package com.meltemex.dergilik.events;

import com.obsalio.ObsalioEvent;

public class BestSellers extends ObsalioEvent {
    private static final String EVENT_CODE = "upz";

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

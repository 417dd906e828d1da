/*
 * An event with no payload fields; the fixed code from eventCode is all it conveys.
 */
package com.meltemex.dergilik.events;

import com.obsalio.ObsalioEvent;

public class MagazineTabClicked extends ObsalioEvent {

    private static final String EVENT_CODE = "zmu";

    public MagazineTabClicked() {
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

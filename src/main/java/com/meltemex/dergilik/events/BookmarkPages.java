/*
 * ObsalioEvent without a payload; eventCode returns the class's constant code.
 */
package com.meltemex.dergilik.events;

import com.obsalio.ObsalioEvent;

public class BookmarkPages extends ObsalioEvent {
    private static final String EVENT_CODE = "wyi";

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

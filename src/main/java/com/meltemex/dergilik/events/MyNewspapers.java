/*
 * An event with no fields, identified only by the fixed code that eventCode returns.
 */
package com.meltemex.dergilik.events;

import com.obsalio.ObsalioEvent;

public class MyNewspapers extends ObsalioEvent {

    private static final String EVENT_CODE = "mlz";

    public MyNewspapers() {
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

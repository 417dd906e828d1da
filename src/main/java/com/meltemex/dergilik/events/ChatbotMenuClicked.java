/*
 * ObsalioEvent carrying no data of its own beyond the constant event code.
 */
package com.meltemex.dergilik.events;

import com.obsalio.ObsalioEvent;

public class ChatbotMenuClicked extends ObsalioEvent {
    private static final String EVENT_CODE = "wqo";

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

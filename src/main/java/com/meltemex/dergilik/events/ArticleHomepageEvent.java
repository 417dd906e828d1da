/*
 * ObsalioEvent with no payload fields, identified only by its fixed event code.
 */
package com.meltemex.dergilik.events;

import com.obsalio.ObsalioEvent;

public class ArticleHomepageEvent extends ObsalioEvent {
    private static final String EVENT_CODE = "hfn";

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}

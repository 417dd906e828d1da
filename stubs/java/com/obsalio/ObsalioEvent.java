package com.obsalio;

/**
 * Stand-in for the Obsalio push SDK (not served by any registry): base class of the custom
 * events the app sends. A subclass names its event code; its fields are the event's attributes.
 */
public abstract class ObsalioEvent {

    protected abstract String eventCode();
}

/*
 * Supplies ActionManager instances for Dagger injection. Each get() call builds a new
 * ActionManager from whatever the StateManager and EventSender providers return at that moment.
 * create() only wraps the two providers, and newInstance() builds directly from supplied objects.
 */
package com.obsalio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionManager_Factory implements Factory<ActionManager> {
  private final Provider<StateManager> stateManagerProvider;

  private final Provider<EventSender> eventSenderProvider;

  public ActionManager_Factory(
      Provider<StateManager> stateManagerProvider, Provider<EventSender> eventSenderProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public ActionManager get() {
    return new ActionManager(stateManagerProvider.get(), eventSenderProvider.get());
  }

  public static ActionManager_Factory create(
      Provider<StateManager> stateManagerProvider, Provider<EventSender> eventSenderProvider) {
    return new ActionManager_Factory(stateManagerProvider, eventSenderProvider);
  }

  /**
   * The arguments are typed Object and cast on use, so passing anything other than a StateManager
   * and an EventSender throws ClassCastException.
   */
  public static ActionManager newInstance(Object stateManager, Object eventSender) {
    return new ActionManager((StateManager) stateManager, (EventSender) eventSender);
  }
}

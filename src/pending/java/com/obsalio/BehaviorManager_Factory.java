/*
 * Supplies BehaviorManager instances for Dagger injection. Each get() builds a new BehaviorManager
 * from the current values of the StateManager and RequestSender providers. create() only stores
 * the providers, while newInstance() skips them and builds from given objects.
 */
package com.obsalio;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BehaviorManager_Factory implements Factory<BehaviorManager> {
  private final Provider<StateManager> stateManagerProvider;

  private final Provider<RequestSender> requestSenderProvider;

  public BehaviorManager_Factory(
      Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.requestSenderProvider = requestSenderProvider;
  }

  @Override
  public BehaviorManager get() {
    return new BehaviorManager(stateManagerProvider.get(), requestSenderProvider.get());
  }

  public static BehaviorManager_Factory create(
      Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {
    return new BehaviorManager_Factory(stateManagerProvider, requestSenderProvider);
  }

  /**
   * Both Object arguments are cast on use, so a value of the wrong type fails with
   * ClassCastException instead of a compile error.
   */
  public static BehaviorManager newInstance(Object stateManager, Object requestSender) {
    return new BehaviorManager((StateManager) stateManager, (RequestSender) requestSender);
  }
}

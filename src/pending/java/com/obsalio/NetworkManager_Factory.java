/*
 * Dagger factory that builds a NetworkManager from five injected dependencies. Each dependency
 * comes from its own Provider, and get() asks every provider again on each call, so the factory
 * holds no NetworkManager of its own. The static create and newInstance methods offer the same
 * construction without making a factory instance first.
 */
package com.obsalio;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkManager_Factory implements Factory<NetworkManager> {
  /**
   * The providers are kept rather than their values, so each dependency is looked up anew on every
   * get().
   */
  private final Provider<PersistenceAdapter> persistenceAdapterProvider;

  private final Provider<NetworkAdapter> networkAdapterProvider;

  private final Provider<StateManager> stateManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NetworkManager.OnNetworkResponseListener> listenerProvider;

  public NetworkManager_Factory(Provider<PersistenceAdapter> persistenceAdapterProvider,
      Provider<NetworkAdapter> networkAdapterProvider,
      Provider<StateManager> stateManagerProvider, Provider<Gson> gsonProvider,
      Provider<NetworkManager.OnNetworkResponseListener> listenerProvider) {
    this.persistenceAdapterProvider = persistenceAdapterProvider;
    this.networkAdapterProvider = networkAdapterProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.gsonProvider = gsonProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Calls every provider once, in constructor argument order, and returns a new NetworkManager on
   * each call. Whether a dependency is shared between calls depends on the provider, not on this
   * factory.
   */
  @Override
  public NetworkManager get() {
    return new NetworkManager(
        persistenceAdapterProvider.get(),
        networkAdapterProvider.get(),
        stateManagerProvider.get(),
        gsonProvider.get(),
        listenerProvider.get());
  }

  /**
   * Wraps the given providers without calling them, so no dependency is built until get() runs.
   */
  public static NetworkManager_Factory create(
      Provider<PersistenceAdapter> persistenceAdapterProvider,
      Provider<NetworkAdapter> networkAdapterProvider,
      Provider<StateManager> stateManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<NetworkManager.OnNetworkResponseListener> listenerProvider) {
    return new NetworkManager_Factory(
        persistenceAdapterProvider,
        networkAdapterProvider,
        stateManagerProvider,
        gsonProvider,
        listenerProvider);
  }

  /**
   * Takes the dependencies other than Gson as Object and casts them. A value of the wrong type
   * fails here with ClassCastException, while null passes through the cast.
   */
  public static NetworkManager newInstance(Object persistenceAdapter,
      Object networkAdapter, Object stateManager, Gson gson,
      Object listener) {
    return new NetworkManager((PersistenceAdapter) persistenceAdapter, (NetworkAdapter) networkAdapter,
        (StateManager) stateManager, gson, (NetworkManager.OnNetworkResponseListener) listener);
  }
}

/*
 * Dagger members injector that fills in the LocationManager of an existing
 * ObsalioReceiverLocationProvider; injectMembers fetches a fresh value from the provider each time
 * and hands it to the static setter.
 */
package com.obsalio;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets locationManager on an already constructed ObsalioReceiverLocationProvider; the field is
 * assigned directly, so it must stay non-private.
 */
public final class ObsalioReceiverLocationProvider_MembersInjector implements MembersInjector<ObsalioReceiverLocationProvider> {
  private final Provider<LocationManager> locationManagerProvider;

  public ObsalioReceiverLocationProvider_MembersInjector(Provider<LocationManager> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<ObsalioReceiverLocationProvider> create(Provider<LocationManager> locationManagerProvider) {
      return new ObsalioReceiverLocationProvider_MembersInjector(locationManagerProvider);
  }

  @Override
  public void injectMembers(ObsalioReceiverLocationProvider instance) {
    injectLocationManager(instance, locationManagerProvider.get());
  }

  /**
   * The value arrives as Object and is cast, so a non-LocationManager throws ClassCastException,
   * while null is stored as it is.
   */
  public static void injectLocationManager(ObsalioReceiverLocationProvider instance, Object locationManager) {
    instance.locationManager = (LocationManager) locationManager;
  }
}

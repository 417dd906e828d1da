/*
 * Supplies CarouselPushManager instances for Dagger injection. Each get() constructs a new
 * CarouselPushManager from the Context and NotificationHelper its providers currently return; any
 * single-instance behaviour from the class's @Singleton scope is applied by the component, not
 * here. create() just stores the providers.
 */
package com.obsalio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarouselPushManager_Factory implements Factory<CarouselPushManager> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public CarouselPushManager_Factory(
      Provider<Context> contextProvider, Provider<NotificationHelper> notificationHelperProvider) {
    this.contextProvider = contextProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public CarouselPushManager get() {
    return new CarouselPushManager(contextProvider.get(), notificationHelperProvider.get());
  }

  public static CarouselPushManager_Factory create(
      Provider<Context> contextProvider, Provider<NotificationHelper> notificationHelperProvider) {
    return new CarouselPushManager_Factory(contextProvider, notificationHelperProvider);
  }

  /**
   * The helper arrives as Object and is cast, so a value of another type throws
   * ClassCastException.
   */
  public static CarouselPushManager newInstance(
      Context context, Object notificationHelper) {
    return new CarouselPushManager(context, (NotificationHelper) notificationHelper);
  }
}

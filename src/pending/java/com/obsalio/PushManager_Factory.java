/*
 * Builds PushManager instances from seven providers, one for each constructor dependency. Each
 * call to get asks every provider for a value and constructs a new PushManager, so get itself
 * never reuses an instance. The static create wraps the providers in a factory, and newInstance
 * constructs directly from already resolved objects.
 */
package com.obsalio;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one provider for each constructor parameter, in the same order as the PushManager
 * constructor.
 */
public final class PushManager_Factory implements Factory<PushManager> {
  private final Provider<StateManager> stateManagerProvider;

  private final Provider<ActionPerformer> actionPerformerProvider;

  private final Provider<RequestSender> requestSenderProvider;

  private final Provider<InAppMessageProvider> inAppMessageProvider;

  private final Provider<CarouselBuilder> carouselBuilderProvider;

  private final Provider<ImageFetcher> imageFetcherProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public PushManager_Factory(
      Provider<StateManager> stateManagerProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<RequestSender> requestSenderProvider,
      Provider<InAppMessageProvider> inAppMessageProvider,
      Provider<CarouselBuilder> carouselBuilderProvider,
      Provider<ImageFetcher> imageFetcherProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.actionPerformerProvider = actionPerformerProvider;
    this.requestSenderProvider = requestSenderProvider;
    this.inAppMessageProvider = inAppMessageProvider;
    this.carouselBuilderProvider = carouselBuilderProvider;
    this.imageFetcherProvider = imageFetcherProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public PushManager get() {
    // The providers are asked in constructor order, and each one is asked once per call.
    return new PushManager(stateManagerProvider.get(), actionPerformerProvider.get(), requestSenderProvider.get(), inAppMessageProvider.get(), carouselBuilderProvider.get(), imageFetcherProvider.get(), notificationHelperProvider.get());
  }

  public static PushManager_Factory create(
      Provider<StateManager> stateManagerProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<RequestSender> requestSenderProvider,
      Provider<InAppMessageProvider> inAppMessageProvider,
      Provider<CarouselBuilder> carouselBuilderProvider,
      Provider<ImageFetcher> imageFetcherProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new PushManager_Factory(stateManagerProvider, actionPerformerProvider, requestSenderProvider, inAppMessageProvider, carouselBuilderProvider, imageFetcherProvider, notificationHelperProvider);
  }

  /**
   * Takes untyped arguments and casts each to its parameter type, so an argument of the wrong type
   * fails with ClassCastException.
   */
  public static PushManager newInstance(
      Object stateManager,
      Object actionPerformer,
      Object requestSender,
      Object inAppMessageProvider,
      Object carouselBuilder,
      Object imageFetcher,
      Object notificationHelper) {
    return new PushManager((StateManager) stateManager, (ActionPerformer) actionPerformer, (RequestSender) requestSender, (InAppMessageProvider) inAppMessageProvider, (CarouselBuilder) carouselBuilder, (ImageFetcher) imageFetcher, (NotificationHelper) notificationHelper);
  }
}

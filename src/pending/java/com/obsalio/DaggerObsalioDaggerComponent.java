/*
 * Builds the SDK's object graph from one ObsalioDaggerModule. The builder requires the module, and
 * the private constructor hands it to initialize, which wraps every factory in a DoubleCheck
 * provider in dependency order so later providers take earlier ones as inputs. Components that
 * Android creates itself, such as services, receivers and activities, get their fields through the
 * inject overloads, while the accessor methods expose selected managers. Both paths only call
 * get() on the same provider fields, so a manager and its whole dependency chain are built on
 * first request and reused afterwards.
 */
package com.obsalio;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the object graph from one ObsalioDaggerModule. Each binding is cached once per component,
 * so separately built components keep separate instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerObsalioDaggerComponent implements ObsalioDaggerComponent {
  // Fields named provide... or provides... wrap a module method, some of which re-expose the
  // concrete binding below them under an interface type; fields named after a class wrap that
  // class's own factory. Each field is assigned once, in initialize, and only read afterwards.
  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferencesStorage> sharedPreferencesStorageProvider;

  private Provider<Storage> provideStorageProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<StateManager> stateManagerProvider;

  // A second Gson binding, separate from provideGsonProvider; in this component only the SQLite
  // persistence adapter receives it.
  private Provider<Gson> provideGsonForStorageProvider;

  private Provider<SQLitePersistenceAdapter> sQLitePersistenceAdapterProvider;

  private Provider<PersistenceAdapter> providePersistenceAdapterProvider;

  private Provider<VolleyNetworkAdapter> volleyNetworkAdapterProvider;

  private Provider<NetworkAdapter> provideVolleyNetworkAdapterProvider;

  private Provider<Obsalio> obsalioProvider;

  private Provider<NetworkManager.OnNetworkResponseListener> provideNetworkResponseListenerProvider;

  private Provider<NetworkManager> networkManagerProvider;

  private Provider<NetworkRequester> provideNetworkManagerProvider;

  private Provider<RequestSender> requestSenderProvider;

  private Provider<EventSender> provideRequestSenderProvider;

  private Provider<ActionManager> actionManagerProvider;

  private Provider<ActionPerformer> provideActionPerformerProvider;

  private Provider<PushImageFetcher> pushImageFetcherProvider;

  private Provider<ImageFetcher> providesImageFetcherProvider;

  private Provider<InAppMessageManager> inAppMessageManagerProvider;

  private Provider<InAppMessageProvider> provideInAppMessageProvider;

  private Provider<ObsalioNotificationHelper> obsalioNotificationHelperProvider;

  private Provider<NotificationHelper> providesNotificationHelperProvider;

  private Provider<CarouselPushManager> carouselPushManagerProvider;

  private Provider<CarouselBuilder> provideCarouselBuilderProvider;

  private Provider<PushManager> pushManagerProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<BehaviorManager> behaviorManagerProvider;

  // Private, so the graph can only be built through Builder, which ensures a non-null module
  // exists before initialize runs.
  private DaggerObsalioDaggerComponent(ObsalioDaggerModule obsalioDaggerModuleParam) {
    initialize(obsalioDaggerModuleParam);

  }

  // Callers must pass a module through obsalioDaggerModule before calling build.
  public static Builder builder() {
    return new Builder();
  }

  // Order matters here: each create call captures the provider fields passed to it as they are at
  // that moment, so every provider must be assigned before a later line passes it. No manager is
  // instantiated in this method; it only links providers, and objects are created when get() is
  // first called.
  private void initialize(final ObsalioDaggerModule obsalioDaggerModuleParam) {
    this.provideContextProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideContextFactory.create(obsalioDaggerModuleParam));
    this.sharedPreferencesStorageProvider = DoubleCheck.provider(SharedPreferencesStorage_Factory.create(provideContextProvider));
    // Storage consumers receive the module's Storage binding, which is fed the
    // SharedPreferences-backed implementation built on the line above.
    this.provideStorageProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideStorageFactory.create(obsalioDaggerModuleParam, sharedPreferencesStorageProvider));
    this.provideGsonProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideGsonFactory.create(obsalioDaggerModuleParam));
    // StateManager is an input to nearly every manager below (network, request sending, actions,
    // in-app messages, notifications, push, location and behavior), so it is among the first
    // providers set up.
    this.stateManagerProvider = DoubleCheck.provider(StateManager_Factory.create(provideContextProvider, provideStorageProvider, provideGsonProvider));
    this.provideGsonForStorageProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideGsonForStorageFactory.create(obsalioDaggerModuleParam));
    this.sQLitePersistenceAdapterProvider = DoubleCheck.provider(SQLitePersistenceAdapter_Factory.create(provideContextProvider, provideGsonForStorageProvider));
    this.providePersistenceAdapterProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvidePersistenceAdapterFactory.create(obsalioDaggerModuleParam, sQLitePersistenceAdapterProvider));
    this.volleyNetworkAdapterProvider = DoubleCheck.provider(VolleyNetworkAdapter_Factory.create(provideContextProvider));
    this.provideVolleyNetworkAdapterProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideVolleyNetworkAdapterFactory.create(obsalioDaggerModuleParam, volleyNetworkAdapterProvider));
    // Obsalio receives only the context. It must be assigned before the response-listener binding
    // that takes it.
    this.obsalioProvider = DoubleCheck.provider(Obsalio_Factory.create(provideContextProvider));
    this.provideNetworkResponseListenerProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideNetworkResponseListenerFactory.create(obsalioDaggerModuleParam, obsalioProvider));
    // NetworkManager combines persistence, the Volley-based adapter, state, the general Gson and
    // the response listener that was built from obsalioProvider.
    this.networkManagerProvider = DoubleCheck.provider(NetworkManager_Factory.create(providePersistenceAdapterProvider, provideVolleyNetworkAdapterProvider, stateManagerProvider, provideGsonProvider, provideNetworkResponseListenerProvider));
    this.provideNetworkManagerProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideNetworkManagerFactory.create(obsalioDaggerModuleParam, networkManagerProvider));
    // RequestSender reaches NetworkManager only through the NetworkRequester binding, not through
    // the concrete provider.
    this.requestSenderProvider = DoubleCheck.provider(RequestSender_Factory.create(stateManagerProvider, provideNetworkManagerProvider));
    this.provideRequestSenderProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideRequestSenderFactory.create(obsalioDaggerModuleParam, requestSenderProvider));
    this.actionManagerProvider = DoubleCheck.provider(ActionManager_Factory.create(stateManagerProvider, provideRequestSenderProvider));
    this.provideActionPerformerProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideActionPerformerFactory.create(obsalioDaggerModuleParam, actionManagerProvider));
    this.pushImageFetcherProvider = DoubleCheck.provider(PushImageFetcher_Factory.create(provideContextProvider));
    this.providesImageFetcherProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvidesImageFetcherFactory.create(obsalioDaggerModuleParam, pushImageFetcherProvider));
    // InAppMessageManager takes requestSenderProvider directly, while ActionManager above takes
    // the EventSender binding built from it. PushManager and BehaviorManager also take the direct
    // provider, and LocationManager takes the EventSender binding.
    this.inAppMessageManagerProvider = DoubleCheck.provider(InAppMessageManager_Factory.create(provideActionPerformerProvider, requestSenderProvider, stateManagerProvider, providesImageFetcherProvider, provideGsonProvider));
    this.provideInAppMessageProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideInAppMessageProviderFactory.create(obsalioDaggerModuleParam, inAppMessageManagerProvider));
    this.obsalioNotificationHelperProvider = DoubleCheck.provider(ObsalioNotificationHelper_Factory.create(provideContextProvider, stateManagerProvider, provideGsonProvider));
    this.providesNotificationHelperProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvidesNotificationHelperFactory.create(obsalioDaggerModuleParam, obsalioNotificationHelperProvider));
    this.carouselPushManagerProvider = DoubleCheck.provider(CarouselPushManager_Factory.create(provideContextProvider, providesNotificationHelperProvider));
    this.provideCarouselBuilderProvider = DoubleCheck.provider(ObsalioDaggerModule_ProvideCarouselBuilderFactory.create(obsalioDaggerModuleParam, carouselPushManagerProvider));
    // PushManager has the widest set of inputs, so its first get() also pulls in the action,
    // in-app, carousel, image and notification chains if they have not been built yet.
    this.pushManagerProvider = DoubleCheck.provider(PushManager_Factory.create(stateManagerProvider, provideActionPerformerProvider, requestSenderProvider, provideInAppMessageProvider, provideCarouselBuilderProvider, providesImageFetcherProvider, providesNotificationHelperProvider));
    this.locationManagerProvider = DoubleCheck.provider(LocationManager_Factory.create(provideContextProvider, stateManagerProvider, provideRequestSenderProvider));
    this.behaviorManagerProvider = DoubleCheck.provider(BehaviorManager_Factory.create(stateManagerProvider, requestSenderProvider));
  }

  // Each inject overload fills the fields of an instance the Android system created. The private
  // helper it calls reads the needed providers, and those singletons are built on first use.
  @Override
  public void inject(ObsalioFirebaseService gcmListenerService) {
    injectObsalioFirebaseService(gcmListenerService);
  }

  @Override
  public void inject(ObsalioGcmRegistrationService gcmRegistrationService) {
    injectObsalioGcmRegistrationService(gcmRegistrationService);
  }

  @Override
  public void inject(ObsalioGcmRegistrationJobService gcmRegistrationJobService) {
    injectObsalioGcmRegistrationJobService(gcmRegistrationJobService);
  }

  @Override
  public void inject(ObsalioGeofenceService obsalioGeofenceService) {
    injectObsalioGeofenceService(obsalioGeofenceService);
  }

  @Override
  public void inject(ObsalioGeofenceReceiver obsalioGeofenceReceiver) {
    injectObsalioGeofenceReceiver(obsalioGeofenceReceiver);
  }

  @Override
  public void inject(ObsalioPushBroadcastReceiver pushBroadcastReceiver) {
    injectObsalioPushBroadcastReceiver(pushBroadcastReceiver);
  }

  @Override
  public void inject(ObsalioReceiverLocationMode locationModeReceiver) {
    injectObsalioReceiverLocationMode(locationModeReceiver);
  }

  @Override
  public void inject(ObsalioReceiverLocationProvider locationProviderReceiver) {
    injectObsalioReceiverLocationProvider(locationProviderReceiver);
  }

  @Override
  public void inject(ObsalioBootReceiver obsalioBootReceiver) {
    injectObsalioBootReceiver(obsalioBootReceiver);
  }

  @Override
  public void inject(ObsalioActivityWebView obsalioActivityWebView) {
    injectObsalioActivityWebView(obsalioActivityWebView);
  }

  @Override
  public void inject(ObsalioActivityWebViewPopup obsalioActivityWebViewPopup) {
    injectObsalioActivityWebViewPopup(obsalioActivityWebViewPopup);
  }

  @Override
  public void inject(ObsalioActivityWebViewFullScreen obsalioActivityWebViewFullScreen) {
    injectObsalioActivityWebViewFullScreen(obsalioActivityWebViewFullScreen);
  }

  @Override
  public void inject(ObsalioBehaviorBroadcastReceiver obsalioBehaviorBroadcastReceiver) {
    injectObsalioBehaviorBroadcastReceiver(obsalioBehaviorBroadcastReceiver);
  }

  @Override
  public void inject(ObsalioInAppMessageBroadcastReceiver obsalioInAppMessageBroadcastReceiver) {
  }

  // Accessors share their providers with the inject paths, so within one component an injected
  // field and an accessor result refer to the same instance.
  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public Obsalio obsalio() {
    return obsalioProvider.get();
  }

  @Override
  public StateManager stateManager() {
    return stateManagerProvider.get();
  }

  @Override
  public NetworkManager networkManager() {
    return networkManagerProvider.get();
  }

  @Override
  public PushManager pushManager() {
    return pushManagerProvider.get();
  }

  @Override
  public RequestSender requestSender() {
    return requestSenderProvider.get();
  }

  @Override
  public ActionManager actionManager() {
    return actionManagerProvider.get();
  }

  @Override
  public LocationManager locationManager() {
    return locationManagerProvider.get();
  }

  @Override
  public InAppMessageManager inAppMessageManager() {
    return inAppMessageManagerProvider.get();
  }

  @Override
  public BehaviorManager behaviorManager() {
    return behaviorManagerProvider.get();
  }

  // The push manager is resolved first, and StateManager is one of its inputs, so by the second
  // line the state manager already exists and is only read from the cache.
  private ObsalioFirebaseService injectObsalioFirebaseService(ObsalioFirebaseService instance) {
    ObsalioFirebaseService_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
    ObsalioFirebaseService_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    return instance;
  }

  private ObsalioGcmRegistrationService injectObsalioGcmRegistrationService(
      ObsalioGcmRegistrationService instance) {
    ObsalioGcmRegistrationService_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    ObsalioGcmRegistrationService_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
    return instance;
  }

  private ObsalioGcmRegistrationJobService injectObsalioGcmRegistrationJobService(
      ObsalioGcmRegistrationJobService instance) {
    ObsalioGcmRegistrationJobService_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    ObsalioGcmRegistrationJobService_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
    return instance;
  }

  private ObsalioGeofenceService injectObsalioGeofenceService(ObsalioGeofenceService instance) {
    ObsalioGeofenceService_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    return instance;
  }

  private ObsalioGeofenceReceiver injectObsalioGeofenceReceiver(ObsalioGeofenceReceiver instance) {
    ObsalioGeofenceReceiver_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    return instance;
  }

  private ObsalioPushBroadcastReceiver injectObsalioPushBroadcastReceiver(
      ObsalioPushBroadcastReceiver instance) {
    // The carousel builder and notification helper given here come from the same cached providers
    // PushManager was built with, so the receiver and PushManager share those instances.
    ObsalioPushBroadcastReceiver_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
    ObsalioPushBroadcastReceiver_MembersInjector.injectCarouselBuilder(instance, provideCarouselBuilderProvider.get());
    ObsalioPushBroadcastReceiver_MembersInjector.injectNotificationHelper(instance, providesNotificationHelperProvider.get());
    return instance;
  }

  private ObsalioReceiverLocationMode injectObsalioReceiverLocationMode(
      ObsalioReceiverLocationMode instance) {
    ObsalioReceiverLocationMode_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    return instance;
  }

  private ObsalioReceiverLocationProvider injectObsalioReceiverLocationProvider(
      ObsalioReceiverLocationProvider instance) {
    ObsalioReceiverLocationProvider_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    return instance;
  }

  private ObsalioBootReceiver injectObsalioBootReceiver(ObsalioBootReceiver instance) {
    ObsalioBootReceiver_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    return instance;
  }

  // The three web-view activities receive the same pair of dependencies, the state manager and the
  // concrete request sender.
  private ObsalioActivityWebView injectObsalioActivityWebView(ObsalioActivityWebView instance) {
    ObsalioActivityWebView_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    ObsalioActivityWebView_MembersInjector.injectRequestSender(instance, requestSenderProvider.get());
    return instance;
  }

  private ObsalioActivityWebViewPopup injectObsalioActivityWebViewPopup(
      ObsalioActivityWebViewPopup instance) {
    ObsalioActivityWebViewPopup_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    ObsalioActivityWebViewPopup_MembersInjector.injectRequestSender(instance, requestSenderProvider.get());
    return instance;
  }

  private ObsalioActivityWebViewFullScreen injectObsalioActivityWebViewFullScreen(
      ObsalioActivityWebViewFullScreen instance) {
    ObsalioActivityWebViewFullScreen_MembersInjector.injectStateManager(instance, stateManagerProvider.get());
    ObsalioActivityWebViewFullScreen_MembersInjector.injectRequestSender(instance, requestSenderProvider.get());
    return instance;
  }

  private ObsalioBehaviorBroadcastReceiver injectObsalioBehaviorBroadcastReceiver(
      ObsalioBehaviorBroadcastReceiver instance) {
    ObsalioBehaviorBroadcastReceiver_MembersInjector.injectBehaviorManager(instance, behaviorManagerProvider.get());
    return instance;
  }

  // Collects the single required module and then creates the component.
  public static final class Builder {
    private ObsalioDaggerModule obsalioDaggerModule;

    private Builder() {
    }

    public Builder obsalioDaggerModule(ObsalioDaggerModule obsalioDaggerModule) {
      // Rejects null immediately with a NullPointerException, so a null module is reported at this
      // call rather than later at build.
      this.obsalioDaggerModule = Preconditions.checkNotNull(obsalioDaggerModule);
      return this;
    }

    public ObsalioDaggerComponent build() {
      // Throws IllegalStateException if obsalioDaggerModule() was never called.
      Preconditions.checkBuilderRequirement(obsalioDaggerModule, ObsalioDaggerModule.class);
      return new DaggerObsalioDaggerComponent(obsalioDaggerModule);
    }
  }
}

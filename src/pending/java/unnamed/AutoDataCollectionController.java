package unnamed;

import com.google.firebase.g;
import com.google.firebase.h;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Controller class for centralizing auto data collection state
 */
public class AutoDataCollectionController {

  private RemoteConfig2 remoteConfig;
  // Default data collection state
  private AtomicBoolean dataCollectionEnabled;

  public AutoDataCollectionController(
      h firebaseApp,
      RemoteConfig2 remoteConfig,
      EventBus2 eventBus) {
    this.remoteConfig = remoteConfig;
    // Starts from the app's setting and is then kept in step through the event subscription.
    this.dataCollectionEnabled = new AtomicBoolean(firebaseApp.s());

    // Listen to Firebase core data collection changes.
    eventBus.subscribe(
        g.class,
        event -> onDataCollectionChanged(event));
  }

  // Checks config data collection field
  private boolean isConfigDataCollectionEnabled() {
    return remoteConfig.hasConfigValue("firebase_inapp_messaging_auto_data_collection_enabled");
  }

  // Checks if auto init config is present
  private boolean hasAutoInitConfig() {
    return remoteConfig.hasStoredValue(
        "auto_init");
  }

  // Listen to when data collection state is changed.
  private void onDataCollectionChanged(Event event) {
    // The payload is cast to g, the class this listener subscribed to.
    g stateChange = (g) event.getPayload();
    this.dataCollectionEnabled.set(stateChange.a);
  }

  /**
   * Precedence: the stored auto_init value first, then the config field, then the app-wide state.
   * Both the stored and the config reads default to true.
   */
  public boolean isAutoDataCollectionEnabled() {
    if (hasAutoInitConfig()) {
      return this.remoteConfig.getStoredBoolean("auto_init", true);
    } else if (isConfigDataCollectionEnabled()) {
      return this.remoteConfig.getConfigBoolean("firebase_inapp_messaging_auto_data_collection_enabled", true);
    }
    // Neither state is present, so check default.
    return this.dataCollectionEnabled.get();
  }
}

/*
 * Holds one Application reference, set once in the constructor and returned unchanged by the
 * getter.
 */
package unnamed;

import android.app.Application;

public class ApplicationHolder {

  private final Application application;

  public ApplicationHolder(Application application) {
    this.application = application;
  }

  public Application getApplication() {
    return application;
  }
}

/*
 * Supplies ApplicationWrapper objects for TypedSource: each get call pulls an Application from the
 * injected Provider and wraps it through newInstance, so every call builds a new wrapper; create
 * and newInstance are static shortcuts.
 */
package unnamed;

import android.app.Application;

public final class ApplicationFactory implements TypedSource<ApplicationWrapper> {
  private final Provider<Application> applicationProvider;

  public ApplicationFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApplicationWrapper get() {
    return newInstance(applicationProvider.get());
  }

  public static ApplicationFactory create(Provider<Application> applicationProvider) {
    return new ApplicationFactory(applicationProvider);
  }

  public static ApplicationWrapper newInstance(Application application) {
    return new ApplicationWrapper(application);
  }
}

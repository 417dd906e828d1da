/*
 * Supplies the h object that FirebaseModule returns through TypedSource: each get call runs
 * provideInstallations, which fetches it from the module and passes it through Checks.checkNotNull
 * with a null-result message before returning it.
 */
package unnamed;

import com.google.firebase.installations.h;

public final class InstallationsFactory implements TypedSource<h> {
  private final FirebaseModule module;

  public InstallationsFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public h get() {
    return provideInstallations(module);
  }

  public static InstallationsFactory create(FirebaseModule module) {
    return new InstallationsFactory(module);
  }

  public static h provideInstallations(FirebaseModule instance) {
    h installations = instance.getInstallations();
    Checks.checkNotNull(installations, "Cannot return null from a non-@Nullable @Provides method");
    return installations;
  }
}

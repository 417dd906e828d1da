/*
 * Holds one ClassIdentifier for "kotlin.internal.PlatformDependent", built once in the static
 * initializer.
 */
package unnamed;

public final class PlatformDependentHolder {

  private static final ClassIdentifier platformDependent;

  public static final ClassIdentifier getPlatformDependent() {
    return platformDependent;
  }

  static {
    platformDependent = new ClassIdentifier("kotlin.internal.PlatformDependent");
  }
}

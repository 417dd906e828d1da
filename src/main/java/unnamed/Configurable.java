/*
 * Declares one method that receives a non-null ConfigBuilder of any type argument.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract interface Configurable
{
  public abstract void configure(@NonNull ConfigBuilder<?> paramConfigBuilder);
}

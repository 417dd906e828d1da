/*
 * Dependency-injection factory producing an l. Each get() fetches fresh DisplayMetrics from its
 * provider, hands them to DisplayModule.provideConfig and checks the result with
 * Preconditions.checkNotNull.
 */
package unnamed;

import android.util.DisplayMetrics;

import com.google.firebase.inappmessaging.display.internal.l;

public final class DisplayMetricsFactory implements Provider {
   private final DisplayModule module;
   private final Provider<DisplayMetrics> displayMetricsProvider;

   public DisplayMetricsFactory(DisplayModule module, Provider<DisplayMetrics> displayMetricsProvider) {
      this.module = module;
      this.displayMetricsProvider = displayMetricsProvider;
   }

   public static DisplayMetricsFactory create(DisplayModule module, Provider<DisplayMetrics> displayMetricsProvider) {
      return new DisplayMetricsFactory(module, displayMetricsProvider);
   }

   /**
    * The static form lets generated code obtain the value from a module and metrics directly,
    * without building a factory instance.
    */
   public static l provideInstance(DisplayModule module, DisplayMetrics displayMetrics) {
      l instance = module.provideConfig(displayMetrics);
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return (l)instance;
   }

   @Override
   public l get() {
      return provideInstance(this.module, this.displayMetricsProvider.get());
   }
}

/*
 * Dependency-injection factory that returns Module.provideService() on each get(), after passing
 * it through Checks.checkNotNull. The static create and provideInstance methods let callers use it
 * without a constructor call.
 */
package unnamed;

public final class ServiceProviderFactory implements TypedSource<Service2> {
   private final Module module;

   public ServiceProviderFactory(Module module) {
      this.module = module;
   }

   public static ServiceProviderFactory create(Module module) {
      return new ServiceProviderFactory(module);
   }

   public static Service2 provideInstance(Module module) {
      Service2 instance = module.provideService();
      Checks.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return (Service2)instance;
   }

   @Override
   public Service2 get() {
      return provideInstance(this.module);
   }
}

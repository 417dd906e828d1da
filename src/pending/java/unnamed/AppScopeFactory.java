/*
 * Supplies an AppScope on each get() by taking the Application from its provider and handing it to
 * the module's createAppScope. The static helpers build the factory or run the provision directly.
 */
package unnamed;

import android.app.Application;

public final class AppScopeFactory implements TypedSource<AppScope> {
    private final AppModule module;

    private final Provider<Application> applicationProvider;

    public AppScopeFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AppScope get() {
        return provideAppScope(module, applicationProvider.get());
    }

    public static AppScopeFactory create(AppModule module,
            Provider<Application> applicationProvider) {
        return new AppScopeFactory(module, applicationProvider);
    }

    public static AppScope provideAppScope(AppModule instance, Application application) {
        AppScope appScope = instance.createAppScope(application);
        // Guards against a null AppScope from the module, citing the non-@Nullable contract.
        Checks.checkNotNull(appScope, "Cannot return null from a non-@Nullable @Provides method");
        return appScope;
    }
}

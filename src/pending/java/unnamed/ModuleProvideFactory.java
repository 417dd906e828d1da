/*
 * Supplies AppScope objects by calling AppModule.provideAppScope with an Application taken from
 * the given provider. Nothing is cached: each get() fetches the Application again and asks the
 * module anew. The static provide lets callers get the same result without a factory instance.
 */
package unnamed;

import android.app.Application;

public final class ModuleProvideFactory implements TypedSource<AppScope> {

    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public ModuleProvideFactory(AppModule module, Provider<Application> applicationProvider)
    {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static ModuleProvideFactory create(AppModule module, Provider<Application> applicationProvider)
    {
        return new ModuleProvideFactory(module, applicationProvider);
    }

    public static AppScope provide(final AppModule module, final Application application)
    {
        AppScope appScope = module.provideAppScope(application);
        // Passes the result to NullChecks.checkNotNull with the shown message before returning it.
        NullChecks.checkNotNull( appScope, "Cannot return null from a non-@Nullable @Provides method");
        return appScope;
    }


    @Override
    public AppScope get() {
        return provide( module, applicationProvider.get() );
    }
}

/*
 * Supplies an Analytics object on each get() by fetching an AnalyticsConnector from its provider
 * and passing it to the module's createAnalytics. The static create builds the factory, and
 * provideAnalyticsInstance lets callers run the provision directly without holding a factory
 * instance.
 */
package unnamed;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public final class AnalyticsInstanceFactory implements TypedSource<Analytics> {
    private final AnalyticsModule module;

    private final Provider<AnalyticsConnector> analyticsConnectorProvider;

    public AnalyticsInstanceFactory(AnalyticsModule module,
            Provider<AnalyticsConnector> analyticsConnectorProvider) {
        this.module = module;
        this.analyticsConnectorProvider = analyticsConnectorProvider;
    }

    @Override
    public Analytics get() {
        return provideAnalyticsInstance(module, analyticsConnectorProvider.get());
    }

    public static AnalyticsInstanceFactory create(AnalyticsModule module,
            Provider<AnalyticsConnector> analyticsConnectorProvider) {
        return new AnalyticsInstanceFactory(module, analyticsConnectorProvider);
    }

    public static Analytics provideAnalyticsInstance(AnalyticsModule instance,
            AnalyticsConnector analyticsConnector) {
        Analytics analytics = instance.createAnalytics(analyticsConnector);
        // Guards against the module returning null, using a message that cites the non-@Nullable
        // provision contract.
        Checks.checkNotNull(analytics, "Cannot return null from a non-@Nullable @Provides method");
        return analytics;
    }
}

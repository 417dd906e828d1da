/*
 * Holds the app, installations and Clock objects passed in at construction and builds ApiClient,
 * DataCollectionHelper, SharedPreferencesUtils and TestDeviceHelper from them plus the caller's
 * arguments. Each create call returns a new object, and none of the results are cached here.
 */
package unnamed;

import android.app.Application;

import com.google.firebase.h;

public class FirebaseModule
{
    private final h app;

    private final com.google.firebase.installations.h installations;

    private final Clock helper;

    public FirebaseModule( final h app , final com.google.firebase.installations.h installations , final Clock helper ) {
        this.app = app;
        this.installations = installations;
        this.helper = helper;
    }

    ApiClient createEngine( final LazyHolder<GrpcClient> grpcClient , final Application application , final ProviderInstaller providerInstaller ) {
        // The Clock is passed on as the fourth argument.
        return new ApiClient( grpcClient , this.app , application , this.helper , providerInstaller );
    }

    DataCollectionHelper createDataCollectionHelper( final SharedPreferencesUtils preferences , final EventSubscriber subscriber ) {
        return new DataCollectionHelper( this.app , preferences , subscriber );
    }

    h getApp() {
        return this.app;
    }

    com.google.firebase.installations.h getInstallations() {
        return this.installations;
    }

    SharedPreferencesUtils createSharedPreferencesUtils() {
        return new SharedPreferencesUtils( this.app );
    }

    /**
     * Takes the SharedPreferencesUtils from the caller instead of creating one, so a single
     * instance from createSharedPreferencesUtils can be shared with other helpers.
     */
    TestDeviceHelper createTestDeviceHelper( final SharedPreferencesUtils preferences ) {
        return new TestDeviceHelper( preferences );
    }
}

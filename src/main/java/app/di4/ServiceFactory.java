/*
 * Supplies AuthenticationUrls from AppModule.INSTANCE.provideEndpoints, which needs no inputs, so
 * the factory has no state and one shared instance serves every caller.
 */
package app.di4;

import app.auth.AuthenticationUrls;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata: the binding is unscoped, so each injection calls the module.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory implements Factory<AuthenticationUrls> {
    @Override
    public AuthenticationUrls get() {
        return ServiceFactory.provideService();
    }

    public static ServiceFactory create() {
        return ServiceFactory.InstanceHolder.INSTANCE;
    }

    public static AuthenticationUrls provideService() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEndpoints());
    }

    /**
     * Class initialization creates INSTANCE once, on the first call to create().
     */
    public static final class InstanceHolder {
        public static final ServiceFactory INSTANCE = new ServiceFactory();
    }
}

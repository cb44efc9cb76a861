/*
 * Dagger factory that supplies SimpleStreamService from BrightcoveNetworkModule.INSTANCE. It holds
 * no state, so create() always returns the one shared instance, and every get() calls the module
 * again.
 */
package app.simplestream.di;

import com.velvatix.mobile.core.brightcove.simplestream.SimpleStreamService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SimpleStreamServiceFactory implements Factory<SimpleStreamService> {

    @Override
    public SimpleStreamService get() {
        return provideSimpleStreamService();
    }

    public static SimpleStreamService provideSimpleStreamService() {
        // A null from the module fails here instead of reaching an injection site.
        return Preconditions.checkNotNullFromProvides(BrightcoveNetworkModule.INSTANCE.provideStreamService());
    }

    public static SimpleStreamServiceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final SimpleStreamServiceFactory INSTANCE = new SimpleStreamServiceFactory();
    }
}

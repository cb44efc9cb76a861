/*
 * Dagger factory that supplies SimpleStreamAnalyticsService from BrightcoveNetworkModule.INSTANCE.
 * The factory holds no state, so create() always returns one shared instance, and each get() asks
 * the module again.
 */
package app.simplestream.di;

import com.velvatix.mobile.core.brightcove.simplestream.SimpleStreamAnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SimpleStreamAnalyticsServiceFactory implements Factory<SimpleStreamAnalyticsService> {

    @Override
    public SimpleStreamAnalyticsService get() {
        return provideSimpleStreamAnalyticsService();
    }

    public static SimpleStreamAnalyticsService provideSimpleStreamAnalyticsService() {
        // checkNotNullFromProvides throws if the module returns null, so null never reaches an
        // injection site.
        return Preconditions.checkNotNullFromProvides(BrightcoveNetworkModule.INSTANCE.provideAnalyticsService());
    }

    public static SimpleStreamAnalyticsServiceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final SimpleStreamAnalyticsServiceFactory INSTANCE = new SimpleStreamAnalyticsServiceFactory();
    }
}

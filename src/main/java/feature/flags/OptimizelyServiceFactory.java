/*
 * Dagger factory for the feature-flag service. Both get() and the static
 * provideOptimizelyService() call FeatureFlagsModule.INSTANCE.provideOptimizelyService() and
 * reject a null result, and create() hands out the single holder instance.
 */
package feature.flags;

import com.velvatix.mobile.core.feature_flags.OptimizelyService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The factory has no inputs, so one shared factory instance serves every request.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OptimizelyServiceFactory implements Factory<OptimizelyService> {
    @Override
    public OptimizelyService get() {
        return OptimizelyServiceFactory.provideOptimizelyService();
    }

    public static OptimizelyServiceFactory create() {
        // The nested holder class is initialized on first use, so the instance is built once and
        // lazily, under the JVM's class-initialization locking.
        return OptimizelyServiceFactory.InstanceHolder.INSTANCE;
    }

    public static OptimizelyService provideOptimizelyService() {
        return Preconditions.checkNotNullFromProvides(FeatureFlagsModule.INSTANCE.provideOptimizelyService());
    }

    public static final class InstanceHolder {
        public static final OptimizelyServiceFactory INSTANCE = new OptimizelyServiceFactory();
    }
}

/*
 * Supplies SponsorNavGraph through one shared factory instance, constructing a new graph on every
 * get().
 */
package navigation.sponsor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped, so no SponsorNavGraph is reused.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InstanceFactory implements Factory<SponsorNavGraph> {
    @Override
    public SponsorNavGraph get() {
        return InstanceFactory.provideInstance();
    }

    public static InstanceFactory create() {
        // The holder class creates the sole factory when create() first touches it.
        return InstanceFactory.InstanceHolder.INSTANCE;
    }

    public static SponsorNavGraph provideInstance() {
        return new SponsorNavGraph();
    }

    public static final class InstanceHolder {
        public static final InstanceFactory INSTANCE = new InstanceFactory();
    }
}

package navigation.sponsor;

import org.jetbrains.annotations.NotNull;

import org.jetbrains.annotations.Nullable;

import java.lang.annotation.Annotation;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.KSerializer;

import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
public final class SponsorRoute {

    @NotNull
    public static final SponsorRoute INSTANCE = new SponsorRoute();
    /**
     * PUBLICATION mode lets concurrent first calls each build a serializer. Every caller then sees
     * the single value that was published.
     */
    public static final Lazy<KSerializer<Object>> serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SponsorRoute::createSerializer);

    public static final KSerializer createSerializer() {
        return new ObjectSerializer("com.velvatix.mobile.feature.sponsor.SponsorRoute", INSTANCE, new Annotation[0]);
    }

    @NotNull
    public final KSerializer<SponsorRoute> serializer() {
        return getSerializerInstance();
    }

    public final KSerializer getSerializerInstance() {
        return serializerLazy.getValue();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Every SponsorRoute equals every other one, regardless of identity.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SponsorRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed hash matches equals, which treats all instances as equal.
        return -189197638;
    }

    @Override
    @NotNull
    public String toString() {
        return "SponsorRoute";
    }
}

package navigation.sponsor;

import org.jetbrains.annotations.NotNull;

import org.jetbrains.annotations.Nullable;

import java.lang.annotation.Annotation;

import kotlin.LazyThreadSafetyMode;
import kotlin.f0_2;
import kotlin.h0_2;

import nm.a0_2;
import nm.i;

import rm.a2_2;

@a0_2
public final class SponsorRoute {

    @NotNull
    public static final SponsorRoute INSTANCE = new SponsorRoute();
    /**
     * PUBLICATION mode lets concurrent first calls each build a serializer. Every caller then sees
     * the single value that was published.
     */
    public static final f0_2<i<Object>> serializerLazy = h0_2.b(LazyThreadSafetyMode.PUBLICATION, SponsorRoute::createSerializer);

    public static final i createSerializer() {
        return new a2_2("com.velvatix.mobile.feature.sponsor.SponsorRoute", INSTANCE, new Annotation[0]);
    }

    @NotNull
    public final i<SponsorRoute> serializer() {
        return getSerializerInstance();
    }

    public final i getSerializerInstance() {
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

package app.settings.nav;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stateless route with no fields; equality depends only on the type, so reference checks are not
 * needed.
 */
@Serializable
public final class AlexaRoute {
    @NotNull
    public static final AlexaRoute INSTANCE = new AlexaRoute();
    /**
     * Created on first use; under PUBLICATION a race may call createSerializer twice, but only one
     * result is kept.
     */
    public static final Lazy<KSerializer<Object>> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, AlexaRoute::createSerializer);

    public static final KSerializer createSerializer() {
        // Changing the serial name string changes how this route is encoded and matched when
        // decoded.
        return new ObjectSerializer<>("com.velvatix.mobile.feature.settings.AlexaRoute", AlexaRoute.INSTANCE, new Annotation[0]);
    }

    public final KSerializer getCachedSerializer() {
        return $cachedSerializer$delegate.getValue();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AlexaRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Every instance is equal to every other, so every instance must return the same hash.
        return -45275910;
    }

    @NotNull
    public final KSerializer<AlexaRoute> serializer() {
        return getCachedSerializer();
    }

    @Override
    @NotNull
    public String toString() {
        return "AlexaRoute";
    }

}

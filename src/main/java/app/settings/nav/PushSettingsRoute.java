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
 * Route without state; equality is by type alone, so extra instances still act like INSTANCE.
 */
@Serializable
public final class PushSettingsRoute {
    @NotNull
    public static final PushSettingsRoute INSTANCE = new PushSettingsRoute();
    /**
     * Lazily built, with no lock held; duplicate construction under a race is possible, but only
     * one serializer is published.
     */
    public static final Lazy<KSerializer<Object>> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, PushSettingsRoute::createSerializer);

    public static final KSerializer createSerializer() {
        // This serial name is the route's encoded identity; renaming it breaks matching with data
        // already encoded.
        return new ObjectSerializer<>("com.velvatix.mobile.feature.settings.PushSettingsRoute", PushSettingsRoute.INSTANCE, new Annotation[0]);
    }

    public final KSerializer getCachedSerializer() {
        return $cachedSerializer$delegate.getValue();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PushSettingsRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is fixed because all instances are equal.
        return 1195630968;
    }

    @NotNull
    public final KSerializer<PushSettingsRoute> serializer() {
        return getCachedSerializer();
    }

    @Override
    @NotNull
    public String toString() {
        return "PushSettingsRoute";
    }

}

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
 * Route with no data; every instance equals every other, and INSTANCE is the shared one.
 */
@Serializable
public final class SettingsRoute {
    @NotNull
    public static final SettingsRoute INSTANCE = new SettingsRoute();
    /**
     * PUBLICATION may create more than one serializer on concurrent first access, but all callers
     * see a single value.
     */
    public static final Lazy<KSerializer<Object>> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SettingsRoute::createSerializer);

    public static final KSerializer createSerializer() {
        // Encoded data names this route by this string; keep it unchanged so existing encodings
        // still match.
        return new ObjectSerializer<>("com.velvatix.mobile.feature.settings.SettingsRoute", INSTANCE, new Annotation[0]);
    }

    public final KSerializer getCachedSerializer() {
        return $cachedSerializer$delegate.getValue();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SettingsRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The constant hash follows from equals, which depends only on the type.
        return -1102205838;
    }

    @NotNull
    public final KSerializer<SettingsRoute> serializer() {
        return getCachedSerializer();
    }

    @Override
    @NotNull
    public String toString() {
        return "SettingsRoute";
    }

}

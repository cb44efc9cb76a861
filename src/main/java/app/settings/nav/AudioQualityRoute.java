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
 * Field-free route; any two instances compare equal, and INSTANCE is the canonical one.
 */
@Serializable
public final class AudioQualityRoute {
    @NotNull
    public static final AudioQualityRoute INSTANCE = new AudioQualityRoute();
    /**
     * The serializer is cached after first use; concurrent first calls may both build one, but all
     * callers get the same published value.
     */
    public static final Lazy<KSerializer<Object>> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, AudioQualityRoute::createSerializer);

    public static final KSerializer createSerializer() {
        // Encoded output carries this serial name, so it must stay stable for decoding to match.
        return new ObjectSerializer<>("com.velvatix.mobile.feature.settings.AudioQualityRoute", AudioQualityRoute.INSTANCE, new Annotation[0]);
    }

    public final KSerializer getCachedSerializer() {
        return $cachedSerializer$delegate.getValue();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioQualityRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The constant hash matches equals, which depends only on the type.
        return -1970468340;
    }

    @NotNull
    public final KSerializer<AudioQualityRoute> serializer() {
        return getCachedSerializer();
    }

    @Override
    @NotNull
    public String toString() {
        return "AudioQualityRoute";
    }

}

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
 * Field-free route; it is compared by type, so a second instance is equal to INSTANCE.
 */
@Serializable
public final class StationPickerSettingsRoute {
    @NotNull
    public static final StationPickerSettingsRoute INSTANCE = new StationPickerSettingsRoute();
    /**
     * The serializer is built once it is first needed and then reused; racing first calls may both
     * run createSerializer, but one result wins.
     */
    public static final Lazy<KSerializer<Object>> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, StationPickerSettingsRoute::createSerializer);

    public static final KSerializer createSerializer() {
        // The serial name given here is what appears when the route is encoded; changing it stops
        // old encodings from matching.
        return new ObjectSerializer<>("com.velvatix.mobile.feature.settings.StationPickerSettingsRoute", StationPickerSettingsRoute.INSTANCE, new Annotation[0]);
    }

    public final KSerializer getCachedSerializer() {
        return $cachedSerializer$delegate.getValue();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StationPickerSettingsRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // All instances are equal, so the hash must be the same for each.
        return -566456552;
    }

    @NotNull
    public final KSerializer<StationPickerSettingsRoute> serializer() {
        return getCachedSerializer();
    }

    @Override
    @NotNull
    public String toString() {
        return "StationPickerSettingsRoute";
    }

}

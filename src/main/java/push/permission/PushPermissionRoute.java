package push.permission;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import navigation2.NavigationDestination;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

import java.lang.annotation.Annotation;

/**
 * Single-instance destination. Its serializer writes the qualified name and gives back INSTANCE on
 * decode.
 */
@Serializable
public final class PushPermissionRoute implements NavigationDestination {
    @NotNull
    public final static PushPermissionRoute INSTANCE = new PushPermissionRoute();
    /**
     * Built on first use, after INSTANCE is set. PUBLICATION mode may build it more than once
     * under contention, but all callers get one published value.
     */
    public static final Lazy<KSerializer<Object>> serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

    private final static KSerializer createSerializer() {
        // Renaming this string breaks decoding of routes saved under the old name.
        return new ObjectSerializer<>("com.velvatix.mobile.feature.push_permission.PushPermissionRoute", INSTANCE, new Annotation[0]);
    }

    private final KSerializer getSerializer() {
        return serializerLazy.getValue();
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof PushPermissionRoute)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Fixed so it agrees with equals, which treats every instance as equal.
        return -291725201;
    }

    @NotNull
    public final KSerializer<PushPermissionRoute> serializer() {
        return getSerializer();
    }

    @Override
    @NotNull
    public String toString() {
        return "PushPermissionRoute";
    }
}

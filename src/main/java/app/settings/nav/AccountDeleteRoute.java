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
 * Stateless route object; any instance is interchangeable with INSTANCE, so code should compare
 * routes with equals rather than by reference.
 */
@Serializable
public final class AccountDeleteRoute {
    @NotNull
    public static final AccountDeleteRoute INSTANCE = new AccountDeleteRoute();
    /**
     * PUBLICATION lets racing threads each build a serializer, but only one value is published and
     * returned to all callers.
     */
    public static final Lazy<KSerializer<Object>> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, AccountDeleteRoute::createSerializer);

    public static final KSerializer createSerializer() {
        // This serial name identifies the route in encoded form; data encoded under a different
        // name will not match it.
        return new ObjectSerializer<>("com.velvatix.mobile.feature.settings.AccountDeleteRoute", AccountDeleteRoute.INSTANCE, new Annotation[0]);
    }

    public final KSerializer getCachedSerializer() {
        return $cachedSerializer$delegate.getValue();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AccountDeleteRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fixed hash keeps hashCode consistent with equals, which treats every instance as equal.
        return -837751323;
    }

    @NotNull
    public final KSerializer<AccountDeleteRoute> serializer() {
        return getCachedSerializer();
    }

    @Override
    @NotNull
    public String toString() {
        return "AccountDeleteRoute";
    }

}

package app.delegate;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.KProperty;

/**
 * Base interface that can be used for implementing property delegates of read-only properties.
 *
 * @param <T> the type of object which owns the delegated property.
 * @param <V> the type of the property value.
 */
public interface ReadOnlyProperty<T, V> {
    /** Returns the value of the property for the given object. */
    V getValue(T thisRef, @NotNull KProperty<?> property);
}

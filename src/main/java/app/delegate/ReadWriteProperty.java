package app.delegate;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.KProperty;

/**
 * Base interface that can be used for implementing property delegates of read-write properties.
 *
 * @param <T> the type of object which owns the delegated property.
 * @param <V> the type of the property value.
 */
public interface ReadWriteProperty<T, V> extends ReadOnlyProperty<T, V> {
    /** Returns the value of the property for the given object. */
    @Override
    V getValue(T thisRef, @NotNull KProperty<?> property);
    /** Sets the value of the property for the given object. */
    void setValue(T thisRef, @NotNull KProperty<?> property, V value);
}

package app.delegate;

import org.jetbrains.annotations.NotNull;

import kotlin.SinceKotlin;
import kotlin.reflect.KProperty;

/**
 * Creates the delegate object for a delegated property.
 *
 * @param <T> the type of object which owns the delegated property.
 * @param <D> the type of the created delegate.
 */
@SinceKotlin(version = "1.4")
public interface PropertyDelegateProvider<T, D> {
    /** Returns the delegate for the given object and property. */
    D provideDelegate(T thisRef, @NotNull KProperty<?> property);
}

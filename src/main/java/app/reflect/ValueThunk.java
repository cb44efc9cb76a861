/*
 * Subclasses must implement provide, which gives a V for a non-null Class, and reset.
 */
package app.reflect;

import org.jetbrains.annotations.NotNull;

public abstract class ValueThunk<V> {

    public abstract V provide(@NotNull Class<?> classReflect);

    public abstract void reset();
}

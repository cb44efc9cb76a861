/*
 * Holds one value: set accepts only non-null values, while get may return null.
 */
package app.ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Ref2<T> {

    public void set(@NotNull T newValue);

    public @Nullable T get();
}

/*
 * Eagerly builds one shared instance in a public static final field; the class holds no state of
 * its own.
 */
package app.annotations2;

import org.jetbrains.annotations.NotNull;

public final class InstanceHolder {
    @NotNull
    public static final InstanceHolder instance = new InstanceHolder();
}

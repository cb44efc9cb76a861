/*
 * Static helper that returns a new, empty ArrayList typed by the caller.
 */
package util;

import java.util.ArrayList;

/**
 * Makes the mutable lists the framework's stores fill and return.
 */
public final class ArrayListFactory {
    /**
     * Private constructor, so the class is used only statically.
     */
    private ArrayListFactory() {
    }

    public static <T> ArrayList<T> create() {
        return new ArrayList<>();
    }
}

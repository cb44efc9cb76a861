/*
 * One static null-safe emptiness test for any Collection.
 */
package util;

import java.util.Collection;

/**
 * Collection checks of the audience framework.
 */
public final class ListChecks {
    private ListChecks() {
    }

    /**
     * @return true for a collection that is neither null nor empty
     */
    public static boolean isNotEmpty(Collection<?> values) {
        // The null test comes first, so isEmpty never runs on null.
        return values != null && !values.isEmpty();
    }
}

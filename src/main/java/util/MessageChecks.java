/*
 * Static null-safe emptiness test for a cloud message's data map.
 */
package util;

import java.util.Map;

/**
 * Checks of incoming cloud messages.
 */
public final class MessageChecks {
    private MessageChecks() {
    }

    /**
     * @return true for message data that is neither null nor empty
     */
    public static boolean isValid(Map<String, String> data) {
        // The null test comes first, so isEmpty never runs on null.
        return data != null && !data.isEmpty();
    }
}

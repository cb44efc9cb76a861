/*
 * Static null-safe non-empty test on strings.
 */
package util;

/**
 * String checks of the audience framework.
 */
public final class StringChecks {
    private StringChecks() {
    }

    /**
     * @return true for a string that is neither null nor empty (blank strings count as not empty)
     */
    public static boolean isNotEmpty(String value) {
        // MessageHandler and ConsumptionSender negate it to reject null or empty fields.
        return value != null && !value.isEmpty();
    }
}

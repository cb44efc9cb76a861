/*
 * Holds static checks for the parser classes; the private constructor keeps the class from being
 * instantiated.
 */
package com.brightcove.iabparser.util;

/**
 * Small checks shared by the parser classes.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Throws NullPointerException for a null value, otherwise returns it.
     */
    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}

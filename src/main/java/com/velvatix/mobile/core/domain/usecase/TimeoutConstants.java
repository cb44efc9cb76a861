/*
 * Holds one public constant delay, 3000 as a long, needing no instance.
 */
package com.velvatix.mobile.core.domain.usecase;

public final class TimeoutConstants {

    public static final long delayMillis = 3000L;
}

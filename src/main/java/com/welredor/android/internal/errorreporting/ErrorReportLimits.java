/*
 * Holds limits for error reports: the stack trace and details lengths, a 5000 ms flush timeout,
 * and a banner pattern.
 */
package com.welredor.android.internal.errorreporting;

import org.jetbrains.annotations.NotNull;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class ErrorReportLimits {
    public static final int MAX_STACK_TRACE_LENGTH = 10240;
    public static final int MAX_DETAILS_LENGTH = 100;
    public static final long FLUSH_TIMEOUT_MILLIS = 5000L;
    
    @NotNull
    public static final Regex BANNER_REGEX = new Regex("/\\*\\! (.*?) \\*/.*", RegexOption.DOT_MATCHES_ALL);

    public static final Regex getBANNER_REGEX() {
        return BANNER_REGEX;
    }
}

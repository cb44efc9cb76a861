/*
 * Provides a shared status instance whose label is always Succeeded. Use INSTANCE. The label is
 * assigned once in the static initializer, and getLabel returns it unchanged.
 */
package com.welredor.android.debug;

import androidx.annotation.RestrictTo;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@StabilityInferred(parameters = 0)
public final class SucceededStatus implements StatusLabeled {
    public static final int stabilityVersion = 0;

    @NotNull
    public static final SucceededStatus INSTANCE = new SucceededStatus();

    @NotNull
    public static final String SUCCESS_LABEL;

    static {
        SUCCESS_LABEL = "Succeeded";
    }

    @Override
    @NotNull
    public String getLabel() {
        return SUCCESS_LABEL;
    }
}

package com.welredor.android.debug;

import androidx.annotation.RestrictTo;
import androidx.compose.runtime.internal.StabilityInferred;

import annotations3.k_2;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@StabilityInferred(parameters = 0)
public final class SucceededStatus implements StatusLabeled {
    public static final int stabilityVersion = 0;

    /**
     * Single shared instance. getLabel always returns the constant "Succeeded" and never builds a
     * new string.
     */
    @k_2
    public static final SucceededStatus INSTANCE = new SucceededStatus();

    @k_2
    public static final String SUCCESS_LABEL;

    static {
        SUCCESS_LABEL = "Succeeded";
    }

    @Override
    @k_2
    public String getLabel() {
        return SUCCESS_LABEL;
    }
}

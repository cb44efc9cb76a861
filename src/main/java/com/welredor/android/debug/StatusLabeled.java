package com.welredor.android.debug;

import androidx.annotation.RestrictTo;

import annotations3.k_2;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface StatusLabeled {

    /**
     * The status label. SucceededStatus always returns "Succeeded".
     */
    @k_2
    String getLabel();

}

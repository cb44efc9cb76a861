/*
 * Describes a status that exposes a non-null display label.
 */
package com.welredor.android.debug;

import androidx.annotation.RestrictTo;

import org.jetbrains.annotations.NotNull;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface StatusLabeled {

    @NotNull
    String getLabel();

}

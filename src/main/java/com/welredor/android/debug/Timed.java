package com.welredor.android.debug;

import androidx.annotation.RestrictTo;

import org.jetbrains.annotations.NotNull;

import java.util.Date;

/**
 * Simple interface for an item that has an associated [Date].
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface Timed {
    /**
     * Extended by NamedTimedItem and TaggedTimedItem, which add their own fields.
     */
    @NotNull
    Date getTime();
}

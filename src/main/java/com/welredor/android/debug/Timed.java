package com.welredor.android.debug;

import androidx.annotation.RestrictTo;

import annotations3.k_2;

import java.util.Date;

/**
 * Simple interface for an item that has an associated [Date].
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface Timed {
    /**
     * Extended by NamedTimedItem and TaggedTimedItem, which add their own fields.
     */
    @k_2
    Date getTime();
}

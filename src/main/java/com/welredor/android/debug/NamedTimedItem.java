package com.welredor.android.debug;

import androidx.annotation.RestrictTo;

import annotations3.k_2;
import annotations3.l;

import java.util.Map;

/**
 * Adds a name and a property map to a timed item.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface NamedTimedItem extends Timed {

    @k_2
    String getName();

    @k_2
    Map<String, Object> getProperties();

    @l
    String describe();

}

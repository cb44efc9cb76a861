package com.welredor.android.debug;

import androidx.annotation.RestrictTo;

import annotations3.k_2;
import annotations3.l;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TaggedTimedItem extends Timed {

    @k_2
    String getTag();

    @k_2
    String getMessage();

    /**
     * Priority is a boxed Integer, so callers must handle a null value.
     */
    @l
    Integer getPriority();

}

/*
 * Describes a Timed item that carries a tag, a message and an optional priority, for use inside
 * the library group only.
 */
package com.welredor.android.debug;

import androidx.annotation.RestrictTo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TaggedTimedItem extends Timed {

    @NotNull
    String getTag();

    @NotNull
    String getMessage();

    @Nullable
    Integer getPriority();

}

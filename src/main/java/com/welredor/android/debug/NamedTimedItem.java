/*
 * Describes a Timed item that also has a name, a property map and an optional description, for use
 * inside the library group only.
 */
package com.welredor.android.debug;

import androidx.annotation.RestrictTo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface NamedTimedItem extends Timed {

    @NotNull
    String getName();

    @NotNull
    Map<String, Object> getProperties();

    @Nullable
    String describe();

}

/*
 * Lets implementers hand out one non-null SqlDatabase through getOs.
 */
package app.cursor;

import org.jetbrains.annotations.NotNull;

public interface OsHolder {
    @NotNull
    SqlDatabase getOs();
}

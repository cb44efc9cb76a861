/*
 * Reads rows by position and columns by name: moveToFirst and moveToNext move the reader and
 * return a boolean, getCount gives the row total, and the getOpt getters are declared nullable
 * while the other getters are not.
 */
package app.cursor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RowReader {
    @NotNull
    String getString(@NotNull String columnName);
    int getInt(@NotNull String columnName);
    long getLong(@NotNull String columnName);
    float getFloat(@NotNull String columnName);
    @Nullable
    Integer getOptInt(@NotNull String columnName);
    @Nullable
    Long getOptLong(@NotNull String columnName);
    @Nullable
    Float getOptFloat(@NotNull String columnName);
    @Nullable
    String getOptString(@NotNull String columnName);

    int getCount();
    boolean moveToFirst();
    boolean moveToNext();
}

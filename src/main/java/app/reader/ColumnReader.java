/*
 * Reads columns by index: their name, nullness, and non-null string value.
 */
package app.reader;

import org.jetbrains.annotations.NotNull;

public interface ColumnReader {

    @NotNull
    String getColumnName(int index);

    boolean isNull(int index);

    @NotNull
    String getString(int index);
}

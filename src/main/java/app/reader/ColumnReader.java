package app.reader;

import annotations3.NotNull;

public interface ColumnReader {

    @NotNull
    String getColumnName(int index);

    boolean isNull(int index);

    /**
     * Declared non-null, so callers test isNull first for empty columns.
     */
    @NotNull
    String getString(int index);
}

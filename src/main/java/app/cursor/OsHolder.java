package app.cursor;

import annotations3.NotNull;

/**
 * getOs is declared never to return null.
 */
public interface OsHolder {
    @NotNull
    SqlDatabase getOs();
}

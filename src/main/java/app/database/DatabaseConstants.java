/*
 * Defines one shared database-name constant; being static final, it can appear in annotations.
 */
package app.database;

import org.jetbrains.annotations.NotNull;

public final class DatabaseConstants {
    @NotNull
    public static final String DATABASE_NAME = "none_sensitive_db";
}

/*
 * Plain monitor objects for synchronized blocks; consumptions guards every use of consumption.db.
 */
package com.norrilor.serendipity.internal.storage.database;

/**
 * One lock per store: every read and write of a store holds its lock, so work on the same
 * database file from different threads never overlaps.
 */
public final class DatabaseLocks {
    public static final Object consumptions = new Object();

    private DatabaseLocks() {
    }
}

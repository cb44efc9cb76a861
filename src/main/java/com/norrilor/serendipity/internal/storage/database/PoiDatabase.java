/*
 * Stores point-of-interest records in an encrypted SQLCipher table. Each record holds a poi id, a
 * geohash and a last-used time. The public operations are bulk insert, lookup by id, stamping
 * last-used times, full-table maps, counting, deletion by age and clearing. Each operation calls
 * openDatabase itself, does its work and closes the shared database handle in its finally block,
 * so callers never open the database first. Any exception is caught and discarded, and the method
 * returns the default it started with. The passphrase is fetched once per process into a static
 * field and reused by every later instance.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;
import android.util.Pair;

import com.norrilor.serendipity.internal.modules.poi.model.ContainerPOI;
import com.norrilor.serendipity.internal.storage.PassphraseProvider;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Database for POIs with the following properties:
 * - Geohash
 * - Last Used
 * Database errors are swallowed; each method then returns its default value.
 */
@Instrumented
public final class PoiDatabase extends EncryptedDatabaseHelper {

    private static final String TABLE_NAME = "pois_table";
    public static final String POI_DATABASE_NAME = "pois.db";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_GEOHASH = "geohash";
    private static final String COLUMN_POI_ID = "poi_id";
    private static final String COLUMN_LAST_USED = "last_used";
    /**
     * The cursor reads below use index 1 for poi id, 2 for geohash and 3 for last used, so they
     * depend on this order.
     */
    public static final String[] columnNames = {COLUMN_ID, COLUMN_POI_ID, COLUMN_GEOHASH, COLUMN_LAST_USED};
    /**
     * Replaced by every openDatabase call and closed at the end of each public operation, so it
     * only holds a usable handle during a call.
     */
    public SQLiteDatabase database;
    public final String passphrase;
    /**
     * Static, so it is shared by all instances: only the first constructor that finds it null asks
     * the provider, and later instances reuse that value.
     */
    public static String cachedPassphrase;

    public PoiDatabase(Context context) {
        super(1, context, POI_DATABASE_NAME);
        if (cachedPassphrase == null) {
            // Only the first element of the returned pair is kept as the passphrase.
            cachedPassphrase = PassphraseProvider.getPassphrase(context).first;
        }
        this.passphrase = cachedPassphrase;
        context.getDatabasePath(POI_DATABASE_NAME).getPath();
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        // poi_id has no unique constraint, so the same id can be stored more than once; last_used
        // falls back to 0 when an insert leaves it out.
        sqLiteDatabase.U1("create table " + TABLE_NAME + "("
                + COLUMN_ID + " integer primary key autoincrement, "
                + COLUMN_POI_ID + " text not null, "
                + COLUMN_GEOHASH + " text not null, "
                + COLUMN_LAST_USED + " integer default 0);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // An upgrade drops the table and every stored row, then recreates the same schema as
        // onCreate.
        sqLiteDatabase.U1("DROP TABLE IF EXISTS " + TABLE_NAME);
        sqLiteDatabase.U1("create table " + TABLE_NAME + "("
                + COLUMN_ID + " integer primary key autoincrement, "
                + COLUMN_POI_ID + " text not null, "
                + COLUMN_GEOHASH + " text not null, "
                + COLUMN_LAST_USED + " integer default 0);");
    }

    public final void openDatabase() {
        // Each call assigns a fresh writable handle opened with the cached passphrase; the calling
        // method closes it in its finally block.
        this.database = writableWithPassword(passphrase);
    }

    /**
     * Commit a list of POIs
     */
    public final long insertPois(List<ContainerPOI> containerPOIs) {
        // Stays 0 if the database is not open or any step throws.
        long result = 0L;
        try {
            openDatabase();
            if (database.isOpen()) {
                // All inserts share one transaction, and they commit only if
                // setTransactionSuccessful runs before endTransaction in the finally block. A
                // throw partway through the loop therefore rolls back every row of the batch.
                database.beginTransaction();
                SQLiteStatement statement = this.database.compileStatement(
                        "insert into " + TABLE_NAME + " ("
                                + COLUMN_POI_ID + ", "
                                + COLUMN_GEOHASH + ", "
                                + COLUMN_LAST_USED
                                + ") values (?, ?, ?)");
                // One compiled statement is reused for every row; each pass rebinds all three
                // parameters before executing.
                for (ContainerPOI containerPOI : (ArrayList<ContainerPOI>) containerPOIs) {
                    statement.bindString(1, containerPOI.getPoiId());
                    statement.bindString(2, containerPOI.getGeohash());
                    statement.bindDouble(3, containerPOI.getLastUsed());
                    statement.executeInsert();
                }

                this.database.setTransactionSuccessful();
                // Returns the table's total row count after the insert, not the number inserted.
                // With 5 existing rows and 3 new ones it returns 8, since the count runs inside
                // the transaction.
                result = DatabaseUtils.queryNumEntries(this.database, TABLE_NAME);
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    // endTransaction must come before close so the batch is committed or rolled
                    // back on this handle.
                    this.database.endTransaction();
                    this.database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Retrieve POIs by Id
     */
    public final HashMap<String, ContainerPOI> getPoisByIds(String[] ids) {
        HashMap<String, ContainerPOI> containerPoiList = new HashMap<>();
        try {
            openDatabase();
            if (database.isOpen()) {
                // Builds one placeholder per id and binds the ids as arguments, so three ids give
                // "poi_id IN (?,?,?)".
                final String selectionArgs = COLUMN_POI_ID + " IN (" + TextUtils.join(",", Collections.nCopies(ids.length, "?")) + ")";
                Cursor cursor = database.query(TABLE_NAME, columnNames,
                        selectionArgs, ids, null, null, null);
                // On an empty result moveToFirst fails, isAfterLast is already true and the loop
                // body never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String poiId = cursor.getString(1);
                    ContainerPOI containerPoi = new ContainerPOI(poiId, cursor.getString(2), cursor.getLong(3));
                    // Keyed by poi id, so when duplicate rows share an id the row read last wins.
                    // Without ORDER BY, which row that is is not fixed.
                    containerPoiList.put(poiId, containerPoi);
                    cursor.moveToNext();
                }
                // Reached only when the loop finishes without throwing.
                cursor.close();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    this.database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }
        return containerPoiList;
    }

    /**
     * Update the last used time of a list of POIs
     */
    public final int markUsed(String[] poiIds) {
        int result = 0;
        try {
            openDatabase();
            if (database.isOpen()) {
                final String selectionArgs = COLUMN_POI_ID + " IN (" + TextUtils.join(",", Collections.nCopies(poiIds.length, "?")) + ")";
                final ContentValues values = new ContentValues();
                // Every matched row gets the same wall-clock time in milliseconds.
                values.put(COLUMN_LAST_USED, System.currentTimeMillis());
                // Counts updated rows, which can exceed the number of ids when an id is stored
                // more than once.
                result = database.update(TABLE_NAME, values, selectionArgs, poiIds);
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    this.database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Retrieve Ids with their corresponding Geohashes and last used times for all POIs
     */
    public final Pair<HashMap<String, String>, HashMap<String, Long>> getPoiMaps() {
        HashMap<String, String> poiGeohashes = new HashMap<>();
        HashMap<String, Long> poiLastUsed = new HashMap<>();
        try {
            openDatabase();
            if (database.isOpen()) {
                // Reads the whole table with no filter.
                Cursor cursor = database.query(TABLE_NAME, columnNames, null, null, null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String poId = cursor.getString(1);
                    // Both maps use the same id key, so duplicate ids collapse to one entry in
                    // each.
                    poiGeohashes.put(poId, cursor.getString(2));
                    poiLastUsed.put(poId, cursor.getLong(3));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    this.database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }
        // First element maps id to geohash, second maps id to last-used time; both are empty if
        // the read failed.
        return new Pair<>(poiGeohashes, poiLastUsed);
    }

    /**
     * Retrieve Ids and corresponding Geohashes for all POIs
     */
    public final HashMap<String, String> getPoiGeohashes() {
        HashMap<String, String> poiGeohashes = new HashMap<>();
        try {
            openDatabase();
            if (database.isOpen()) {
                // Same full scan as getPoiMaps, but only the geohash column is kept.
                Cursor cursor = database.query(TABLE_NAME, columnNames, null, null, null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String poId = cursor.getString(1);
                    poiGeohashes.put(poId, cursor.getString(2));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    this.database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }
        return poiGeohashes;
    }

    /**
     * Retrieve the number of POIs
     */
    public final long countPois() {
        long numberOfPois = 0;
        try {
            openDatabase();
            if (database.isOpen()) {
                // Counts raw rows, so duplicate poi ids are each counted.
                numberOfPois = DatabaseUtils.queryNumEntries(database, TABLE_NAME);
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    this.database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }
        return numberOfPois;
    }

    /**
     * Removes POIs last used before the timestamp given
     */
    public final int deleteLastUsedBefore(long threshold) {
        int numberOfRows = 0;
        try {
            openDatabase();
            if (database.isOpen()) {
                this.database.beginTransaction();
                // The numeric threshold is placed straight into the clause and the comparison is
                // strict. With 1000, a row at 999 is deleted and a row at 1000 is kept.
                String whereClause = COLUMN_LAST_USED + " < " + threshold;
                // Returns the number of rows removed; setTransactionSuccessful below must run for
                // the delete to be committed in the finally block.
                numberOfRows = this.database.delete(TABLE_NAME, whereClause, null);
                this.database.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    // Commits or rolls back the delete before the handle is closed.
                    this.database.endTransaction();
                    this.database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }
        return numberOfRows;
    }

    /**
     * Clear all
     */
    public final boolean clearAll() {
        boolean res = false;
        try {
            openDatabase();
            if (database.isOpen()) {
                // A null where clause removes every row; res becomes true only if this returns
                // without throwing.
                database.delete(TABLE_NAME, null, null);
                res = true;
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    this.database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }
        return res;
    }

    @Override
    public final void close() {
        // Closes whatever handle openDatabase last assigned.
        this.database.close();
    }

}

/*
 * Keeps client points of interest in one encrypted SQLite table and looks them up by set id, tile
 * id or both, deletes them by age, and inserts them in batches. Each public method opens the
 * database through the inherited readableWithPassword or writableWithPassword with the shared
 * passphrase. It stores that connection in database11, runs one query or transaction, and closes
 * the connection in its finally block. Readers map each row to a ContainerClientPoi by column
 * position in columnNames. Every method swallows exceptions and returns its default, partial or
 * unchanged result.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.norrilor.serendipity.internal.modules.poi.model.ContainerClientPoi;
import com.norrilor.serendipity.internal.storage.PassphraseProvider;
import com.newrelic.agent.android.instrumentation.Instrumented;

import util.ArrayListFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

@Instrumented
public final class ClientPoiDatabase extends EncryptedDatabaseHelper {

    /**
     * onUpgrade below drops the table rather than migrating it, so a change of version loses every
     * stored row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_TABLE_NAME = "client_pois_table";
    private static final String DATABASE_NAME = "client_pois.db";

    /**
     * Readers fetch values by index into this array (1 poi_id, 2 set_id, 3 poi_name, 4 latitude, 5
     * longitude, 6 geohash, 7 tile_id, 8 last_used), so reordering it breaks every row mapping.
     */
    public static final String[] columnNames = {"_id", "poi_id", "set_id", "poi_name", "poi_latitude", "poi_longitude",
            "geohash", "tile_id", "last_used"};

    /**
     * Static and public, so the first constructed instance fills it and later instances reuse that
     * value without another lookup.
     */
    public static String cachedPassphrase;

    /**
     * Reassigned by each query method, so close() acts on the connection opened by the most recent
     * call.
     */
    public SQLiteDatabase database11;
    public final String passphrase;

    public ClientPoiDatabase(Context context) {
        super(DATABASE_VERSION, context, DATABASE_NAME);

        // The passphrase is looked up once and shared by all instances
        if (cachedPassphrase == null) {
            // Only the first element of the pair returned by PassphraseProvider is kept, cast to
            // String.
            cachedPassphrase = (String) PassphraseProvider.getPassphrase(context).first;
        }
        passphrase = cachedPassphrase;

        File databaseFile = context.getDatabasePath(DATABASE_NAME);
        databaseFile.getPath();
    }

    /**
     * Returns the number of rows whose last_used is strictly below the argument, or 0 if the
     * database is not open or anything throws; e.g. rows with 100, 200 and 300 and an argument of
     * 200 delete one row and return 1.
     */
    public final int deleteLastUsedBefore(long lastUsedBefore) {
        int response = 0;

        System.nanoTime();

        try {
            database11 = writableWithPassword(passphrase);
            if (database11.isOpen()) {
                // The delete commits only if setTransactionSuccessful is reached before
                // endTransaction runs in finally; an exception in between leaves it rolled back.
                database11.beginTransaction();

                String whereClause = "last_used < " + lastUsedBefore;
                response = database11.delete(DATABASE_TABLE_NAME, whereClause, null);

                database11.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
            // errors are swallowed; the default result is returned
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                // endTransaction must come before close so that the open transaction is committed
                // or rolled back first.
                if (database11.isOpen()) {
                    database11.endTransaction();

                    database11.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }

        return response;
    }

    /**
     * Returns every stored POI whose tile_id equals one of the given ids; the ids must be Strings,
     * or the array conversion throws and the empty list is returned.
     */
    public final ArrayList getPoisByTileIds(ArrayList tileIds) {
        ArrayList pois = ArrayListFactory.create();

        try {
            database11 = readableWithPassword(passphrase);
            if (database11.isOpen()) {
                // One placeholder per id, so three ids give "tile_id IN (?,?,?)" and the ids are
                // bound as arguments rather than written into the SQL.
                String whereClause = "tile_id" + " IN (" +
                        TextUtils.join(",", Collections.nCopies(tileIds.size(), "?")) + ")";
                String[] whereArgs = (String[]) tileIds.toArray(new String[0]);

                Cursor cursor = database11.query(DATABASE_TABLE_NAME, columnNames, whereClause,
                        whereArgs, null, null, null);
                // On an empty result moveToFirst fails and isAfterLast is already true, so the
                // loop never runs.
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    // The constructor takes set_id before poi_id, then name, geohash, latitude,
                    // longitude, tile_id and last_used, which differs from the column order.
                    ContainerClientPoi oldPoi = new ContainerClientPoi(cursor.getString(2),
                            cursor.getString(1), cursor.getString(3), cursor.getString(6),
                            cursor.getDouble(4), cursor.getDouble(5), cursor.getString(7),
                            cursor.getLong(8));

                    pois.add(oldPoi);

                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (IllegalStateException e) {
            // errors are swallowed; the POIs read so far are returned
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database11.isOpen()) {
                    database11.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }

        return pois;
    }

    /**
     * Same as getPoisByTileIds but matches set_id exactly with IN, while the other set lookups
     * below use LIKE.
     */
    public final ArrayList getPoisBySetIds(List uniqueSetIds) {
        ArrayList pois = ArrayListFactory.create();

        try {
            database11 = readableWithPassword(passphrase);
            if (database11.isOpen()) {
                String whereClause = "set_id" + " IN (" +
                        TextUtils.join(",", Collections.nCopies(uniqueSetIds.size(), "?")) + ")";
                String[] whereArgs = (String[]) uniqueSetIds.toArray(new String[0]);

                Cursor cursor = database11.query(DATABASE_TABLE_NAME, columnNames, whereClause,
                        whereArgs, null, null, null);
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    ContainerClientPoi oldPoi = new ContainerClientPoi(cursor.getString(2),
                            cursor.getString(1), cursor.getString(3), cursor.getString(6),
                            cursor.getDouble(4), cursor.getDouble(5), cursor.getString(7),
                            cursor.getLong(8));

                    pois.add(oldPoi);

                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (IllegalStateException e) {
            // errors are swallowed; the POIs read so far are returned
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database11.isOpen()) {
                    database11.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }

        return pois;
    }

    /**
     * Returns the total row count of the table after the insert, not the number inserted; e.g. 10
     * existing rows plus 3 new POIs return 13, and any failure returns 0.
     */
    public final long insertPois(List pois) {
        long response = 0;

        System.nanoTime();

        try {
            database11 = writableWithPassword(passphrase);
            if (database11.isOpen()) {
                // All rows go in one transaction, so an exception on any row rolls back every
                // insert of this call.
                database11.beginTransaction();

                // Compiled once and rebound for each POI; _id is left out so SQLite assigns it by
                // autoincrement.
                SQLiteStatement stmt = database11.compileStatement("insert into " + DATABASE_TABLE_NAME + " " +
                        "(poi_id, set_id, poi_name, poi_latitude, poi_longitude, geohash, tile_id," +
                        " last_used)" + " " +
                        "values (?, ?, ?, ?, ?, ?, ?, ?)");

                for (Object poi : pois) {
                    // Any element that is not a ContainerClientPoi throws here, which is caught
                    // and rolls back the whole batch.
                    ContainerClientPoi inputPoi = (ContainerClientPoi) poi;

                    stmt.bindString(1, inputPoi.getPoiId());
                    stmt.bindString(2, inputPoi.getSetId());
                    stmt.bindString(3, inputPoi.getName());
                    stmt.bindDouble(4, inputPoi.getLatitude());
                    stmt.bindDouble(5, inputPoi.getLongitude());
                    stmt.bindString(6, inputPoi.getGeohash());
                    stmt.bindString(7, inputPoi.getGeotileId());
                    stmt.bindDouble(8, inputPoi.getLastUsed());

                    stmt.executeInsert();
                }

                database11.setTransactionSuccessful();
                // Number of rows in the table after the insert
                response = DatabaseUtils.queryNumEntries(database11, DATABASE_TABLE_NAME);
            }
        } catch (IllegalStateException e) {
            // errors are swallowed; the default result is returned
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database11.isOpen()) {
                    database11.endTransaction();

                    database11.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }

        return response;
    }

    // Removes from tileIds every tile that already has POIs of the given set
    public final List filterTileIdsBySet(String setId, ArrayList tileIds) {
        System.nanoTime();

        // Mutates and returns the caller's list; on an error it comes back only partly filtered.
        try {
            database11 = readableWithPassword(passphrase);
            if (database11.isOpen()) {
                // LIKE treats % and _ in setId as wildcards, and SQLite's LIKE ignores ASCII case
                // by default, so matching is looser than the IN lookup used by getPoisBySetIds.
                String whereClause = "set_id" + " LIKE ?";

                Cursor cursor = database11.query(DATABASE_TABLE_NAME, columnNames, whereClause,
                        new String[]{setId}, null, null, null);
                cursor.moveToFirst();

                // Stops early once the list is empty; remove drops only the first equal entry per
                // row, so tileIds [a, b, b] and one stored row in tile b give [a, b].
                while (!cursor.isAfterLast() && tileIds.size() > 0) {
                    tileIds.remove(cursor.getString(7));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (IllegalStateException e) {
            // errors are swallowed; the list is returned as it stands
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database11.isOpen()) {
                    database11.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }

        return tileIds;
    }

    public final ArrayList getPoisBySetAndTiles(String setId, ArrayList tileIds) {
        ArrayList pois = ArrayListFactory.create();

        try {
            database11 = readableWithPassword(passphrase);
            if (database11.isOpen()) {
                // For set "s" and tiles [t1, t2] this becomes "set_id LIKE ? AND tile_id IN
                // (?,?)".
                String whereClause = "set_id" + " LIKE ? AND "
                        + "tile_id" + " IN (" +
                        TextUtils.join(",", Collections.nCopies(tileIds.size(), "?")) + ")";
                ArrayList whereArgList = new ArrayList();
                // The set id must come first so the argument order matches the placeholder order
                // in the clause.
                whereArgList.add(setId);
                whereArgList.addAll(tileIds);
                String[] whereArgs = (String[]) whereArgList.toArray(new String[0]);

                Cursor cursor = database11.query(DATABASE_TABLE_NAME, columnNames, whereClause,
                        whereArgs, null, null, null);
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    ContainerClientPoi oldPoi = new ContainerClientPoi(cursor.getString(2),
                            cursor.getString(1), cursor.getString(3), cursor.getString(6),
                            cursor.getDouble(4), cursor.getDouble(5), cursor.getString(7),
                            cursor.getLong(8));

                    pois.add(oldPoi);

                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (IllegalStateException e) {
            // errors are swallowed; the POIs read so far are returned
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database11.isOpen()) {
                    database11.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }

        return pois;
    }

    /**
     * Returns true as soon as any row of the set exists; the limit of "1" keeps the cursor to at
     * most one row.
     */
    public final boolean hasPoisForSet(String setId) {
        boolean response = false;

        System.nanoTime();

        try {
            database11 = readableWithPassword(passphrase);
            if (database11.isOpen()) {
                String whereClause = "set_id" + " LIKE ?";
                String limitClause = "1";

                Cursor cursor = database11.query(DATABASE_TABLE_NAME, columnNames, whereClause,
                        new String[]{setId}, null, null, null, limitClause);
                // moveToFirst returns true only when the cursor holds a row, which is the answer
                // itself.
                response = cursor.moveToFirst();
                cursor.close();
            }
        } catch (IllegalStateException e) {
            // errors are swallowed; the default result is returned
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database11.isOpen()) {
                    database11.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }

        return response;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // Every column is required except last_used, which defaults to 0; _id is the autoincrement
        // key.
        database.U1("create table " + DATABASE_TABLE_NAME + "(_id integer primary key autoincrement, " +
                "poi_id text not null, " +
                "set_id text not null, " +
                "poi_name text not null, " +
                "poi_latitude real not null, " +
                "poi_longitude real not null, " +
                "geohash text not null, " +
                "tile_id text not null, " +
                "last_used integer default 0" +
                ");");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The table is dropped and recreated empty, discarding all stored POIs.
        database.U1("DROP TABLE IF EXISTS " + DATABASE_TABLE_NAME);

        onCreate(database);
    }

    @Override
    public final void close() {
        database11.close();
    }

}

/*
 * Keeps per-day event counters in one encrypted SQLite table, one row per day_of_year holding
 * twelve integer counters. Every public operation gets a connection with the cached passphrase,
 * does its work, then closes that connection in a finally block. As a result, no open handle is
 * shared between calls, and failures are swallowed rather than thrown. The writers look up the
 * day's row first. If it exists they update one counter in place; otherwise they insert a new row
 * with only that counter set. readCounts copies a whole row into a DailyCounts by column position.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.norrilor.serendipity.internal.storage.PassphraseProvider;
import com.newrelic.agent.android.instrumentation.Instrumented;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;
import wm.DailyCounts;

@Instrumented
public final class AnalyticsCountsDatabase extends EncryptedDatabaseHelper {
    /**
     * Filled by the first constructor that finds it null; later instances copy it instead of
     * asking PassphraseProvider again.
     */
    public static String sharedPassphrase;
    /**
     * Projection used by every query. Its order matches the table's column order, and readCounts
     * reads counters by these positions (count_auth at 2 through count_profiles at 13), so
     * reordering it shifts every value read.
     */
    public static final String[] columns = new String[]{
        "_id",
        "day_of_year",
        "count_auth",
        "count_config",
        "count_decimation",
        "count_poi",
        "count_schedule_failed",
        "count_connectivity_schedule_failed",
        "count_activity_schedule_failed",
        "count_device_schedule_failed",
        "count_location",
        "count_activity",
        "count_geofence",
        "count_profiles"
    };
    
    /**
     * Each operation replaces this with a freshly obtained connection and closes it again in its
     * own finally block. close() acts on whichever connection was stored last.
     */
    public SQLiteDatabase database;
    public final String passphrase;
    
    @Override
    public final void close() {
        // If no operation has stored a connection yet, the field is null and this call throws
        // NullPointerException.
        this.database.close();
    }
    
    @Override
    public final void onCreate(SQLiteDatabase database) {
        // Every counter defaults to 0. The autoincrementing _id gives each row the key that the
        // writers later update by.
        database.execSQL("create table analytics_counts_table(_id integer primary key autoincrement, day_of_year integer default 0, count_auth integer default 0, count_config integer default 0, count_decimation integer default 0, count_poi integer default 0, count_schedule_failed integer default 0, count_connectivity_schedule_failed integer default 0, count_activity_schedule_failed integer default 0, count_device_schedule_failed integer default 0, count_location integer default 0, count_activity integer default 0, count_geofence integer default 0, count_profiles integer default 0);");
    }
    
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any version change drops the table, so stored counts are discarded rather than migrated.
        // The create statement below must match onCreate.
        database.execSQL("DROP TABLE IF EXISTS analytics_counts_table");
        database.execSQL("create table analytics_counts_table(_id integer primary key autoincrement, day_of_year integer default 0, count_auth integer default 0, count_config integer default 0, count_decimation integer default 0, count_poi integer default 0, count_schedule_failed integer default 0, count_connectivity_schedule_failed integer default 0, count_activity_schedule_failed integer default 0, count_device_schedule_failed integer default 0, count_location integer default 0, count_activity integer default 0, count_geofence integer default 0, count_profiles integer default 0);");
    }
    
    /**
     * Only the first instance constructed while the static field is null asks PassphraseProvider.
     * Every later instance reuses that cached value.
     */
    public AnalyticsCountsDatabase(Context context) {
        super(4, context, "analytics_counts.db");
        final String sharedPassphrase = AnalyticsCountsDatabase.sharedPassphrase;
        if (sharedPassphrase == null) {
            // Takes the first element of the provider's result as the passphrase.
            final String passphrase = PassphraseProvider.getPassphrase(context).first;
            this.passphrase = passphrase;
            AnalyticsCountsDatabase.sharedPassphrase = passphrase;
        }
        else {
            this.passphrase = sharedPassphrase;
        }
        context.getDatabasePath("analytics_counts.db").getPath();
    }
    
    public final void openDatabase() {
        // Only readCounts calls this; the writers call writableWithPassword directly.
        this.database = super.readableWithPassword(this.passphrase);
    }
    
    /**
     * Deletes every row and returns true. It returns false if the connection is not open or any
     * step throws, and the connection is closed afterwards in both cases.
     */
    public final boolean clearCounts() {
        try {
            this.database = super.writableWithPassword(this.passphrase);
            if (this.database.isOpen()) {
                // A null where clause and null arguments match all rows, wiping every day's
                // counters.
                this.database.delete("analytics_counts_table", null, null);
                return true;
            }
        }
        catch (IllegalStateException ex) {}
        catch (SQLException ex2) {}
        catch (Exception ex3) {}
        finally {
            try {
                // If the field is still null because no connection was ever stored, the resulting
                // NullPointerException is swallowed by the last catch.
                if (this.database.isOpen()) {
                    this.database.close();
                }
            }
            catch (IllegalStateException ex4) {}
            catch (SQLException ex5) {}
            catch (Exception ex6) {}
        }
        return false;
    }
    
    /**
     * Adds one to the named counter for the given day. With no row for day 42,
     * incrementCount("count_poi", 42) inserts day 42 with count_poi 1; a second call finds that
     * row and writes 2.
     */
    public final void incrementCount(final String column, final int day) {
        // Because day is an int, concatenation yields a plain numeric filter such as day_of_year =
        // 42.
        final String selection = "day_of_year = " + day;
        try {
            this.database = super.writableWithPassword(this.passphrase);
            if (this.database.isOpen()) {
                final Cursor cursor = this.database.query("analytics_counts_table", AnalyticsCountsDatabase.columns, selection, null, null, null, null);
                // If several rows share the day, only the first returned row is touched.
                if (cursor.moveToFirst()) {
                    // The update targets the row by _id, which sits at position 0 of the
                    // projection.
                    final String idSelection = "_id = " + cursor.getLong(0);
                    cursor.getColumnIndex(column);
                    final ContentValues values = new ContentValues();
                    // getColumnIndexOrThrow raises IllegalArgumentException for a name not in the
                    // projection. That exception is caught below, so an unknown column leaves the
                    // row unchanged.
                    values.put(column, cursor.getInt(cursor.getColumnIndexOrThrow(column)) + 1);
                    cursor.close();
                    this.database.update("analytics_counts_table", values, idSelection, null);
                }
                else {
                    cursor.close();
                    // Placeholders follow the column list: day_of_year is 1, count_auth 2,
                    // count_config 3, and so on up to count_profiles at 13.
                    final SQLiteStatement statement = this.database.compileStatement("insert into analytics_counts_table (day_of_year, count_auth, count_config, count_decimation, count_poi, count_schedule_failed, count_connectivity_schedule_failed, count_activity_schedule_failed, count_device_schedule_failed, count_location, count_activity, count_geofence, count_profiles) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                    statement.bindLong(1, day);
                    // first the column name is mapped to an index, then the index to its bind position
                    int index;
                    // An unrecognised column name gives -1, so the insert binds only the day.
                    switch (column) {
                        case "count_activity":
                            index = 9;
                            break;
                        case "count_profiles":
                            index = 11;
                            break;
                        case "count_auth":
                            index = 2;
                            break;
                        case "count_device_schedule_failed":
                            index = 7;
                            break;
                        case "count_decimation":
                            index = 3;
                            break;
                        case "count_connectivity_schedule_failed":
                            index = 5;
                            break;
                        case "count_config":
                            index = 0;
                            break;
                        case "count_poi":
                            index = 1;
                            break;
                        case "count_schedule_failed":
                            index = 4;
                            break;
                        case "count_geofence":
                            index = 10;
                            break;
                        case "count_activity_schedule_failed":
                            index = 6;
                            break;
                        case "count_location":
                            index = 8;
                            break;
                        default:
                            index = -1;
                            break;
                    }
                    // Maps the index to its column's placeholder. For example, count_config has
                    // index 0 and binds position 3, while count_poi has index 1 and binds position
                    // 5. Only one counter is bound; every other placeholder stays unbound.
                    switch (index) {
                        case 0:
                            statement.bindLong(3, 1L);
                            break;
                        case 1:
                            statement.bindLong(5, 1L);
                            break;
                        case 2:
                            statement.bindLong(2, 1L);
                            break;
                        case 3:
                            statement.bindLong(4, 1L);
                            break;
                        case 4:
                            statement.bindLong(6, 1L);
                            break;
                        case 5:
                            statement.bindLong(7, 1L);
                            break;
                        case 6:
                            statement.bindLong(8, 1L);
                            break;
                        case 7:
                            statement.bindLong(9, 1L);
                            break;
                        case 8:
                            statement.bindLong(10, 1L);
                            break;
                        case 9:
                            statement.bindLong(11, 1L);
                            break;
                        case 10:
                            statement.bindLong(12, 1L);
                            break;
                        case 11:
                            statement.bindLong(13, 1L);
                            break;
                        default:
                            break;
                    }
                    statement.executeInsert();
                }
            }
        }
        catch (IllegalStateException ex) {}
        catch (IllegalArgumentException ex2) {}
        catch (SQLException ex3) {}
        catch (Exception ex4) {}
        finally {
            try {
                if (this.database.isOpen()) {
                    this.database.close();
                }
            }
            catch (IllegalStateException ex5) {}
            catch (SQLException ex6) {}
            catch (Exception ex7) {}
        }
    }
    
    /**
     * Does the same insert-or-update as incrementCount but adds amount instead of one; note the
     * argument order (day, amount, column) differs. With a row holding count_location 3,
     * addToCount(42, 5, "count_location") writes 8. With no row, it inserts day 42 with
     * count_location 5.
     */
    public final void addToCount(final int day, final int amount, final String column) {
        final String selection = "day_of_year = " + day;
        try {
            this.database = super.writableWithPassword(this.passphrase);
            if (this.database.isOpen()) {
                final Cursor cursor = this.database.query("analytics_counts_table", AnalyticsCountsDatabase.columns, selection, null, null, null, null);
                if (cursor.moveToFirst()) {
                    final String idSelection = "_id = " + cursor.getLong(0);
                    final ContentValues values = new ContentValues();
                    // The sum is computed in int, and a negative amount lowers the stored counter.
                    values.put(column, cursor.getInt(cursor.getColumnIndexOrThrow(column)) + amount);
                    cursor.close();
                    this.database.update("analytics_counts_table", values, idSelection, null);
                }
                else {
                    cursor.close();
                    final SQLiteStatement statement = this.database.compileStatement("insert into analytics_counts_table (day_of_year, count_auth, count_config, count_decimation, count_poi, count_schedule_failed, count_connectivity_schedule_failed, count_activity_schedule_failed, count_device_schedule_failed, count_location, count_activity, count_geofence, count_profiles) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                    statement.bindLong(1, day);
                    // first the column name is mapped to an index, then the index to its bind position
                    int index;
                    switch (column) {
                        case "count_activity":
                            index = 9;
                            break;
                        case "count_profiles":
                            index = 11;
                            break;
                        case "count_auth":
                            index = 2;
                            break;
                        case "count_device_schedule_failed":
                            index = 7;
                            break;
                        case "count_decimation":
                            index = 3;
                            break;
                        case "count_connectivity_schedule_failed":
                            index = 5;
                            break;
                        case "count_config":
                            index = 0;
                            break;
                        case "count_poi":
                            index = 1;
                            break;
                        case "count_schedule_failed":
                            index = 4;
                            break;
                        case "count_geofence":
                            index = 10;
                            break;
                        case "count_activity_schedule_failed":
                            index = 6;
                            break;
                        case "count_location":
                            index = 8;
                            break;
                        default:
                            index = -1;
                            break;
                    }
                    // Uses the same index-to-placeholder mapping as incrementCount, binding amount
                    // in place of 1.
                    switch (index) {
                        case 0:
                            statement.bindLong(3, amount);
                            break;
                        case 1:
                            statement.bindLong(5, amount);
                            break;
                        case 2:
                            statement.bindLong(2, amount);
                            break;
                        case 3:
                            statement.bindLong(4, amount);
                            break;
                        case 4:
                            statement.bindLong(6, amount);
                            break;
                        case 5:
                            statement.bindLong(7, amount);
                            break;
                        case 6:
                            statement.bindLong(8, amount);
                            break;
                        case 7:
                            statement.bindLong(9, amount);
                            break;
                        case 8:
                            statement.bindLong(10, amount);
                            break;
                        case 9:
                            statement.bindLong(11, amount);
                            break;
                        case 10:
                            statement.bindLong(12, amount);
                            break;
                        case 11:
                            statement.bindLong(13, amount);
                            break;
                        default:
                            break;
                    }
                    statement.executeInsert();
                }
            }
        }
        catch (IllegalStateException ex) {}
        catch (IllegalArgumentException ex2) {}
        catch (SQLException ex3) {}
        catch (Exception ex4) {}
        finally {
            try {
                if (this.database.isOpen()) {
                    this.database.close();
                }
            }
            catch (IllegalStateException ex5) {}
            catch (SQLException ex6) {}
            catch (Exception ex7) {}
        }
    }
    
    /**
     * Returns a DailyCounts for the day, filled from that day's row. If no row exists or the open
     * or query fails, the object is returned just as constructed.
     */
    public final DailyCounts readCounts(final int day) {
        final DailyCounts dailyCounts = new DailyCounts(day);
        final String selection = "day_of_year = " + day;
        try {
            // Goes through openDatabase, so the field holds the connection from
            // readableWithPassword, which the finally block closes.
            this.openDatabase();
            if (this.database.isOpen()) {
                final Cursor cursor = this.database.query("analytics_counts_table", AnalyticsCountsDatabase.columns, selection, null, null, null, null);
                if (cursor.moveToFirst()) {
                    // Positions follow the columns array: 0 is _id and 1 is day_of_year, so the
                    // counters start at 2.
                    dailyCounts.authCount = cursor.getInt(2);
                    dailyCounts.configCount = cursor.getInt(3);
                    dailyCounts.decimationCount = cursor.getInt(4);
                    dailyCounts.poiCount = cursor.getInt(5);
                    dailyCounts.scheduleFailedCount = cursor.getInt(6);
                    dailyCounts.connectivityScheduleFailedCount = cursor.getInt(7);
                    dailyCounts.activityScheduleFailedCount = cursor.getInt(8);
                    dailyCounts.deviceScheduleFailedCount = cursor.getInt(9);
                    dailyCounts.locationCount = cursor.getInt(10);
                    dailyCounts.activityCount = cursor.getInt(11);
                    dailyCounts.geofenceCount = cursor.getInt(12);
                    dailyCounts.profilesCount = cursor.getInt(13);
                }
                cursor.close();
            }
        }
        catch (IllegalStateException ex) {}
        catch (SQLException ex2) {}
        catch (Exception ex3) {}
        finally {
            try {
                if (this.database.isOpen()) {
                    this.database.close();
                }
            }
            catch (IllegalStateException ex4) {}
            catch (SQLException ex5) {}
            catch (Exception ex6) {}
        }
        // Returned even after a swallowed exception, so a read that fails midway can leave some
        // counters set and others not.
        return dailyCounts;
    }
}

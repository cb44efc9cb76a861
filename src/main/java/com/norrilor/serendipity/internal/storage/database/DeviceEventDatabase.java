/*
 * Stores device events as JSON text in one encrypted SQLite table keyed by timestamp, then deletes
 * rows older than a cutoff, reads a time window newest first, or finds the battery percentage of
 * the latest row at or before a time. The passphrase is looked up once and shared through a static
 * field by every later instance. The delete and window-read methods each open their own handle
 * into database7 and close it in a finally block. Errors are caught, so callers get 0 or whatever
 * list was built so far.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.norrilor.serendipity.internal.storage.PassphraseProvider;
import com.norrilor.serendipity.internal.storage.model.ContainerDeviceEvent;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;

import util.DebugFlags;
import net.zetetic.database.sqlcipher.SQLiteDatabase;

@Instrumented
public final class DeviceEventDatabase extends EncryptedDatabaseHelper {

    /**
     * Shared by all instances, so only the first constructor call asks the passphrase provider.
     */
    public static String cachedEncryptionKey;

    public final String encryptionKey;
    public static final String[] columns = {
        "_id",
        "timestamp",
        "offset",
        "serialised"
    };

    /**
     * Holds the most recently opened handle and is shared by every method below, so a handle
     * opened by one call is replaced by the next.
     */
    public SQLiteDatabase database7;

    public DeviceEventDatabase(Context context) {
        // Version 1 with the file name; raising the version triggers onUpgrade.
        super(1, context, "device_event.db");
        int level = DebugFlags.level;
        if (cachedEncryptionKey == null) {
            // Takes only the first element of the returned pair as the key.
            encryptionKey = (String) PassphraseProvider.getPassphrase(context).first;
            cachedEncryptionKey = encryptionKey;
        } else {
            encryptionKey = cachedEncryptionKey;
        }
        context.getDatabasePath("device_event.db").getPath();
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        int level = DebugFlags.level;
        // Index 3 in columns is serialised, which the readers below parse as JSON.
        database.U1("create table device_event_table(_id integer primary key autoincrement, timestamp integer default 0, offset integer default 0, serialised text not null);");

    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        int level = DebugFlags.level;
        // An upgrade discards every stored event before recreating the empty table.
        database.U1("DROP TABLE IF EXISTS device_event_table");
        database.U1("create table device_event_table(_id integer primary key autoincrement, timestamp integer default 0, offset integer default 0, serialised text not null);");
    }

    @Override
    public final void close() {
        int level = DebugFlags.level;
        database7.close();
    }

    public final int deleteEventsBefore(long timestamp) {
        int level = DebugFlags.level;
        System.nanoTime();
        int rowsDeleted = 0;
        try {
            openDatabase();
            if (database7.isOpen()) {
                // If an exception skips setTransactionSuccessful, the endTransaction in finally
                // rolls the delete back and 0 is returned.
                database7.beginTransaction();
                // Strict comparison: a cutoff of 1000 removes a row at 999 but keeps one at 1000.
                String whereClause = "timestamp < " + timestamp;
                rowsDeleted = database7.delete("device_event_table", whereClause, null);
                database7.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
            level = DebugFlags.level;
        } catch (SQLException e) {
            level = DebugFlags.level;
        } catch (Exception e) {
            level = DebugFlags.level;
        } finally {
            try {
                // Ends the transaction before closing; the handle is closed even when the delete
                // failed.
                if (database7.isOpen()) {
                    database7.endTransaction();
                    database7.close();
                }
            } catch (IllegalStateException e) {
                level = DebugFlags.level;
            } catch (SQLException e) {
                level = DebugFlags.level;
            } catch (Exception e) {
                level = DebugFlags.level;
            }
        }
        return rowsDeleted;
    }

    public final void openDatabase() {
        int level = DebugFlags.level;
        database7 = writableWithPassword(encryptionKey);
    }

    public final ArrayList<ContainerDeviceEvent> getEventsBetween(long startTime, long endTime) {
        int level = DebugFlags.level;
        ArrayList<ContainerDeviceEvent> containerDeviceEvents = new ArrayList<>();
        System.nanoTime();
        // BETWEEN includes both ends, so 100 and 200 match rows at 100, 150 and 200.
        String whereClause = "timestamp BETWEEN " + startTime + " AND " + endTime;
        try {
            database7 = readableWithPassword(encryptionKey);
            if (database7.isOpen()) {
                Cursor cursor = database7.query(
                    "device_event_table", columns, whereClause, null, null, null, "timestamp DESC");
                // On an empty result, isAfterLast is already true and the list stays empty.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Gson gson = new Gson();
                    // Column 3 holds the JSON text of each event.
                    ContainerDeviceEvent container = GsonInstrumentation.fromJson(gson, cursor.getString(3), ContainerDeviceEvent.class);
                    containerDeviceEvents.add(container);
                    cursor.moveToNext();
                }

                cursor.close();
            }
        } catch (IllegalStateException e) {
            level = DebugFlags.level;
        } catch (SQLException e) {
            level = DebugFlags.level;
        } catch (Exception e) {
            level = DebugFlags.level;
        } finally {
            try {
                if (database7.isOpen()) {
                    database7.close();
                }
            } catch (IllegalStateException e) {
                level = DebugFlags.level;
            } catch (SQLException e) {
                level = DebugFlags.level;
            } catch (Exception e) {
                level = DebugFlags.level;
            }
        }
        return containerDeviceEvents;
    }

    public final int getBatteryPercentageAt(long time) {
        int level = DebugFlags.level;
        System.nanoTime();
        int value = 0;
        try {
            // Uses whatever handle database7 already holds and does not open or close one itself.
            if (database7.isOpen()) {
                Cursor cursor = database7.query(
                    "device_event_table", columns, "timestamp <= ?", new String[]{Long.toString(time)}, null, null, "timestamp DESC", "1");
                if (cursor.moveToFirst()) {
                    Gson gson = new Gson();
                    ContainerDeviceEvent container = GsonInstrumentation.fromJson(gson, cursor.getString(3), ContainerDeviceEvent.class);
                    value = container.getBatteryPercentage();
                }
                cursor.close();
            }
        } catch (IllegalStateException e) {
            level = DebugFlags.level;
        } catch (SQLException e) {
            level = DebugFlags.level;
        } catch (Exception e) {
            level = DebugFlags.level;
        }
        // Stays 0 when no row is at or before time or any error occurs.
        return value;
    }
}

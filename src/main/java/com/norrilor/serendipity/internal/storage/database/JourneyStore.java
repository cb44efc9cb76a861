/*
 * Keeps journeys in an encrypted SQLite table and tracks their upload state with two flag columns,
 * sl_queued and sl_sent. insertAll writes new rows with both flags at zero. loadUnsent reads the
 * rows whose flags are both zero and marks them queued in the same transaction. markSentStatus
 * then clears the queued flag for given journey ids and sets or clears the sent flag. deleteBefore
 * prunes rows by start time, and countBetween counts rows by start time. Each of these methods
 * opens the database into the shared database field with the cached passphrase and closes it in
 * its finally block.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.norrilor.serendipity.internal.journey.Journey;
import com.norrilor.serendipity.internal.storage.PassphraseProvider;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import util.ArrayListFactory;
import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;
import util.TimeUtils;

@Instrumented
public final class JourneyStore extends EncryptedDatabaseHelper {

    // NOTE array index is important as used in queries
    public static final String[] columnNames = {"_id", "journey_id", "start_timestamp",
            "end_timestamp", "offset", "journey_type", "journey_legs", "sl_queued", "sl_sent"};

    /**
     * Copied from the static cache at construction, so every instance created in one process uses
     * the passphrase fetched first.
     */
    public final String passphrase;
    public SQLiteDatabase database;
    /**
     * Static, so it is shared across instances and outlives them; it is null until the first
     * constructor call fills it.
     */
    public static String cachedPassphrase;

    public JourneyStore(Context context) {
        super(1,
                context,
                "journey_cvc.db");
        // The provider is asked only once per process; later instances reuse the cached value.
        if (cachedPassphrase == null) {
            cachedPassphrase = (String) PassphraseProvider.getPassphrase(context).first;
        }
        passphrase = cachedPassphrase;
        context.getDatabasePath("journey_cvc.db").getPath();

    }


    @Override
    public final void onCreate(SQLiteDatabase database) {
        // The flag columns default to 0, so a row counts as unsent unless it is marked otherwise.
        database.execSQL(
                "create table journey_cvc_table(_id integer primary key autoincrement, journey_id text not null, start_timestamp integer default 0, end_timestamp integer default 0, offset integer default 0, journey_type text not null, journey_legs text not null, sl_queued integer default 0, sl_sent integer default 0);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Upgrading wipes the table and creates a new one.
        database.execSQL("DROP TABLE IF EXISTS journey_cvc_table");
        // This must stay identical to the onCreate schema so that upgraded and fresh installs
        // share one table layout.
        database.execSQL(
                "create table journey_cvc_table(_id integer primary key autoincrement, journey_id text not null, start_timestamp integer default 0, end_timestamp integer default 0, offset integer default 0, journey_type text not null, journey_legs text not null, sl_queued integer default 0, sl_sent integer default 0);");
    }

    /**
     * This closes whatever the database field holds, so it depends on an earlier method having
     * assigned that field.
     */
    @Override
    public final void close() {
        database.close();
    }

    /**
     * Returns 0 if the database cannot be opened or any step throws, and in that case the
     * transaction is rolled back.
     */
    public final long insertAll(final List<Journey> journeys) {
        long inserted = 0;
        SQLiteStatement stmt = null;
        try {
            // Computed once with the current default time zone and stored on every row of this
            // batch, for example 7200000 for a zone two hours ahead of UTC.
            final long offsetMillis = TimeZone.getDefault().getOffset(System.currentTimeMillis());

            final Gson gson = new Gson();
            final Type arrayListType = new JourneyLegsTypeToken().getType();
            database = writableWithPassword(passphrase);
            if (database.isOpen()) {
                database.beginTransaction();
                stmt = database.compileStatement(
                        "insert into journey_cvc_table (journey_id, start_timestamp, end_timestamp, offset, journey_type, journey_legs, sl_queued, sl_sent) values (?, ?, ?, ?, ?, ?, ?, ?)");

                for (Journey entry : journeys) {
                    // Each stored row gets a fresh random id, and any id already carried by the
                    // Journey is not used.
                    stmt.bindString(1, UUID.randomUUID().toString());
                    stmt.bindLong(2, TimeUtils.parseToMillis(entry.getStartTime()));
                    stmt.bindLong(3, TimeUtils.parseToMillis(entry.getEndTime()));
                    stmt.bindLong(4, offsetMillis); // offset
                    stmt.bindString(5, entry.getJourneyType());
                    stmt.bindString(6, GsonInstrumentation.toJson(gson, entry.getLegs(), arrayListType));
                    // Both flags start at 0 so that loadUnsent will pick the row up.
                    stmt.bindDouble(7, 0.0); // false
                    stmt.bindDouble(8, 0.0); // false


                    stmt.executeInsert();
                    // Bindings are reset so that no value carries over into the next row's insert.
                    stmt.clearBindings();
                }

                database.setTransactionSuccessful();
                // This is the total row count of the table, not the number just inserted: with 5
                // existing rows and 3 new ones the result is 8.
                inserted =  DatabaseUtils.queryNumEntries(database, "journey_cvc_table");
            }
        }catch (IllegalStateException e){
        }catch (SQLException e){
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    // endTransaction commits only if setTransactionSuccessful was reached, and
                    // otherwise rolls back the whole batch.
                    database.endTransaction();
                    database.close();
                }
            } catch (IllegalStateException e){
            } catch (SQLException e){
            } catch (Exception e){
            }
        }
        return inserted;
    }

    public final int markSentStatus(final ArrayList<Journey> journeys, final boolean becameSent) {
        int updated = 0;
        try {
            database = writableWithPassword(passphrase);
            if (database.isOpen()) {
                database.beginTransaction();

                final int numJourneys = journeys.size();
                // One placeholder per journey, e.g. 3 journeys give "?,?,?" and the clause
                // journey_id IN (?,?,?), bound from whereArgs in list order.
                String placeholders = TextUtils.join(",", Collections.nCopies(numJourneys, "?"));
                String where = "journey_id IN (" + placeholders + ")";

                String[] whereArgs = new String[numJourneys];
                for (int i = 0 ; i<numJourneys; i++){
                    whereArgs[i] = journeys.get(i).getJourneyId();
                }

                final ContentValues values = new ContentValues();
                // Clearing sl_queued with becameSent false puts rows back in the unsent pool, so
                // the next loadUnsent returns them again.
                values.put("sl_queued", 0);
                values.put("sl_sent", becameSent ? 1 : 0);

                // The result is the number of rows whose journey_id matched, which can be fewer
                // than the list size if some ids are not stored.
                updated = database.update("journey_cvc_table", values, where, whereArgs);

                database.setTransactionSuccessful();
            }


return updated;


        } catch (IllegalStateException e){
        } catch (SQLException e){
        } catch (Exception e){
        } finally {
            try {
                if (database.isOpen()) {
                    database.endTransaction();
                    database.close();
                }
            } catch (IllegalStateException e){
            } catch (SQLException e){
            } catch (Exception e){
            }
        }
        return updated;
    }

    public final int deleteBefore(final long timestampMillis) {
        int deleted = 0;

        // The comparison is strict: a row starting exactly at timestampMillis is kept.
        final String where = "start_timestamp < " + timestampMillis;

        try {
            database = writableWithPassword(passphrase);
            if (database.isOpen()) {

                database.beginTransaction();

                deleted = database.delete("journey_cvc_table", where, null);
                database.setTransactionSuccessful();
            }
        } catch (IllegalStateException e){
        } catch (SQLException e){
        } catch (Exception e){
        } finally {
            try {
                if (database.isOpen()) {
                    database.endTransaction();
                    database.close();
                }
            } catch (IllegalStateException e){
            } catch (SQLException e){
            } catch (Exception e){
            }
        }
        return deleted;
    }


    /**
     * Returns an empty list if the database cannot be opened, and possibly a partial list if
     * reading throws, in which case the queued marking is rolled back.
     */
    public final ArrayList<Journey> loadUnsent() {
        ArrayList<Journey> journeys = ArrayListFactory.create();

        try {
            database = writableWithPassword(passphrase);
            if (database.isOpen()) {
                database.beginTransaction();

                // Only rows that are neither queued nor sent are selected.
                Cursor cursor = database.query("journey_cvc_table",
                        columnNames,
                        "sl_queued = 0 AND sl_sent = 0",
                        null, null, null, null
                );

                final Gson gson = new Gson();
                Type arrayListType = new JourneyLegsReadTypeToken().getType();

                // With no matching rows, moveToFirst leaves the cursor after the last row, so the
                // loop body never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    final Journey journey = new Journey();
                    // Indices follow the order of columnNames: 1 id, 2 start, 3 end, 5 type, 6
                    // legs. The stored offset in column 4 is not read back.
                    journey.setStartTime(TimeUtils.formatMillis(cursor.getLong(2)));
                    journey.setEndTime(TimeUtils.formatMillis(cursor.getLong(3)));

                    journey.setJourneyId(cursor.getString(1));
                    journey.setJourneyType(cursor.getString(5));

                    String legsString = cursor.getString(6);
                    // The legs JSON written by insertAll is parsed back with the read-side type
                    // token.
                    journey.setLegs(GsonInstrumentation.fromJson(gson, legsString, arrayListType));

                    journeys.add(journey);

                    cursor.moveToNext();
                }
                cursor.close();

                final ContentValues values = new ContentValues();
                values.put("sl_queued", 1);

                final String where = "sl_queued = 0 AND sl_sent = 0";

                // This uses the same filter inside the same transaction, so exactly the rows just
                // read become queued and are skipped by later calls until markSentStatus resets
                // them.
                database.update("journey_cvc_table", values,
                        where, null);

                database.setTransactionSuccessful();
            }
        } catch (IllegalStateException e0){
        } catch (SQLException e0){
        } catch (Exception e0){
        } finally {
            try {
                if (database.isOpen()) {
                    database.endTransaction();
                    database.close();
                }
            } catch (IllegalStateException e1){
            } catch (SQLException e1){
            } catch (Exception e1){
            }
        }

        return journeys;
    }

    public final long countBetween(final long fromMillis, final long toMillis) {
        long count = 0;
        // BETWEEN is inclusive at both ends: from 1000 to 2000 counts rows starting at 1000 and at
        // 2000.
        String where = "start_timestamp BETWEEN " + fromMillis + " AND " + toMillis;
        // where is built by concatenation and is never null, so the query always gets a where
        // clause.
        String whereClause = (where == null) ? "" : (" where " + where);
        try {
            database = writableWithPassword(passphrase);
            // A plain read needs no transaction, so the finally block only closes the database.
            if (database.isOpen()) {
                String countQuery = "select count(*) from journey_cvc_table" + whereClause;
                count = DatabaseUtils.longForQuery(database, countQuery, null);
            }
        } catch (IllegalStateException e){
        } catch (SQLException e){
        } catch (Exception e){
        } finally {
            try {
                if (database.isOpen()) {
                    database.close();
                }
            } catch (IllegalStateException e){
            } catch (SQLException e){
            } catch (Exception e){
            }
        }
        return count;
    }
}

/*
 * Keeps session records in an encrypted SQLCipher table and moves each one through unsent, queued
 * and sent states using two integer flag columns. Every public operation opens the database
 * writable through writableWithPassword with the shared passphrase, does its work, then closes the
 * handle in a finally block, so the helper reopens a fresh handle on the next call. insertSession
 * adds rows with both flags 0. takeUnsentSessions reads those rows and flags them queued in one
 * transaction. markSessionsSent clears the queued flag and sets the sent flag from its argument,
 * and resetSessionFlags clears both flags so the rows are taken again. Caught errors are
 * swallowed, leaving empty lists or 0 counts.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.norrilor.serendipity.internal.application.model.ContainerSession;
import com.norrilor.serendipity.internal.servicelayer.serialisable.session.RetrofitSession;
import com.norrilor.serendipity.internal.storage.PassphraseProvider;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Collections;

import util.ArrayListFactory;

import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Encrypted store for session records, tracking whether each one has been queued or sent.
 */
@Instrumented
public final class SessionDatabase extends EncryptedDatabaseHelper {
    private static final String DATABASE_NAME = "norrilor_session.db";
    /**
     * A stored file with a lower version goes through onUpgrade when opened, which discards all
     * existing rows.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String TABLE_SESSION = "norrilor_session_table";

    // table session
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_SESSION_ID = "session_id";
    private static final String COLUMN_ACTIVITY_NAME = "activity_name";
    private static final String COLUMN_FRAGMENT_NAME = "fragment_name";
    private static final String COLUMN_ACTIVITY_HASH = "activity_hash";
    private static final String COLUMN_STARTED = "started";
    private static final String COLUMN_TIMESTAMP = "timestamp";
    private static final String COLUMN_OFFSET = "offset";
    /**
     * Set to 1 by takeUnsentSessions and back to 0 by markSessionsSent and resetSessionFlags.
     */
    private static final String COLUMN_SL_QUEUED = "sl_queued";
    /**
     * Set only by markSessionsSent; takeUnsentSessions skips any row where this is 1.
     */
    private static final String COLUMN_SL_SENT = "sl_sent";

    /**
     * Query projection; cursorToSession reads by position, so this order must keep matching its
     * indexes 1 to 7.
     */
    public static final String[] sessionColumns = {
            COLUMN_ID,
            COLUMN_SESSION_ID,
            COLUMN_ACTIVITY_NAME,
            COLUMN_FRAGMENT_NAME,
            COLUMN_ACTIVITY_HASH,
            COLUMN_STARTED,
            COLUMN_TIMESTAMP,
            COLUMN_OFFSET,
            COLUMN_SL_QUEUED,
            COLUMN_SL_SENT
    };

    /**
     * Handle from the latest operation; each operation closes it before returning, and close()
     * acts on it.
     */
    public SQLiteDatabase database;
    /**
     * Passphrase for this instance, copied from cachedKey at construction.
     */
    public final String key;
    /**
     * Shared by all instances, so the passphrase provider is asked only once per process.
     */
    public static String cachedKey;

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Old rows are not migrated: the table is dropped and rebuilt empty, so sessions not yet
        // sent are lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SESSION);

        onCreate(db);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Every flag and number column defaults to 0, so a row with no explicit flags counts as
        // unsent.
        db.execSQL("create table " +
                TABLE_SESSION + "(" +
                COLUMN_ID + " integer primary key autoincrement, " +
                COLUMN_SESSION_ID + " text not null, " +
                COLUMN_ACTIVITY_NAME + " text not null, " +
                COLUMN_FRAGMENT_NAME + " text not null, " +
                COLUMN_ACTIVITY_HASH + " integer default 0, " +
                COLUMN_STARTED + " integer default 0, " +
                COLUMN_TIMESTAMP + " integer default 0, " +
                COLUMN_OFFSET + " integer default 0, " +
                COLUMN_SL_QUEUED + " integer default 0, " +
                COLUMN_SL_SENT + " integer default 0" +
                ");");
    }

    public SessionDatabase(Context context) {
        super(DATABASE_VERSION, context, DATABASE_NAME);

        // Only the first construction fetches; later instances reuse the value even when given
        // another context.
        if (cachedKey == null) {
            cachedKey = PassphraseProvider.getPassphrase(context).first;
        }

        key = cachedKey;
    }

    /**
     * Maps the row at the cursor's current position; index 0 (_id) and the flag columns at 8 and 9
     * are not read, and started is true only for a stored 1.
     */
    private ContainerSession cursorToSession(Cursor cursor) {
        ContainerSession containerSession = new ContainerSession();

        containerSession.setSessionId(cursor.getString(1));
        containerSession.setActivityName(cursor.getString(2));
        containerSession.setFragmentName(cursor.getString(3));
        containerSession.setActivityHash(cursor.getInt(4));
        containerSession.setStarted(cursor.getInt(5) == 1);
        containerSession.setTimestamp(cursor.getLong(6));
        containerSession.setOffset(cursor.getLong(7));

        return containerSession;
    }

    @Override
    public final void close() {
        database.close();
    }

    public final void insertSession(ContainerSession containerSession) {
        long start = System.nanoTime();

        try {
            // Encodes the passphrase as UTF-8 bytes into mKey before openDatabase(true); a cached
            // handle that an earlier call closed is dropped and reopened there.
            database = writableWithPassword(key);
            if (!database.isOpen())
                return;

            SQLiteStatement sqLiteStatement = database.compileStatement(
                    "insert into " + TABLE_SESSION + " ("
                            + COLUMN_SESSION_ID + ", "
                            + COLUMN_ACTIVITY_NAME + ", "
                            + COLUMN_FRAGMENT_NAME + ", "
                            + COLUMN_ACTIVITY_HASH + ", "
                            + COLUMN_STARTED + ", "
                            + COLUMN_TIMESTAMP + ", "
                            + COLUMN_OFFSET + ", "
                            + COLUMN_SL_QUEUED + ", "
                            + COLUMN_SL_SENT
                            + ") values (?, ?, ?, ?, ?, ?, ?, ?, ?)"
            );

            sqLiteStatement.bindString(1, containerSession.getSessionId());
            sqLiteStatement.bindString(2, containerSession.getActivityName());
            sqLiteStatement.bindString(3, containerSession.getFragmentName());
            sqLiteStatement.bindLong(4, containerSession.getActivityHash());
            sqLiteStatement.bindLong(5, containerSession.isStarted() ? 1 : 0);
            sqLiteStatement.bindLong(6, containerSession.getTimestamp());
            sqLiteStatement.bindLong(7, containerSession.getOffset());
            // Both flags start at 0; the integer column affinity stores 0.0 as integer 0, so the
            // new row matches the unsent filter of takeUnsentSessions.
            sqLiteStatement.bindDouble(8, 0.0);
            sqLiteStatement.bindDouble(9, 0.0);

            sqLiteStatement.executeInsert();

            DatabaseUtils.queryNumEntries(database, TABLE_SESSION);
        } catch (IllegalStateException e) {
            // Errors are ignored; the database is closed below.
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            // Runs on success and on failure alike, so no handle stays open between operations.
            try {
                if (database.isOpen()) {
                    database.close();
                }
            } catch (IllegalStateException e) {
                // Ignored.
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the number of rows updated, or 0 when the database was not open or an error was
     * caught before the update finished.
     */
    public final int markSessionsSent(ArrayList<RetrofitSession> sessions, boolean sent) {
        long start = System.nanoTime();
        int transactionSuccessful = 0;

        try {
            database = writableWithPassword(key);
            if (!database.isOpen()) {
                return 0;
            }

            database.beginTransaction();
            ArrayList<String> listOfRetrofitSessions = new ArrayList<>();
            // Each remote session carries two local ids, its start and its end, so both rows are
            // matched; for example two sessions give four arguments and the clause session_id IN
            // (?,?,?,?).
            for (RetrofitSession containerSession : sessions) {
                listOfRetrofitSessions.add(containerSession.getSessionIdStart());
                listOfRetrofitSessions.add(containerSession.getSessionIdEnd());
            }

            int numArgs = listOfRetrofitSessions.size();
            String questionMarks = TextUtils.join(",", Collections.nCopies(numArgs, "?"));
            String whereClause = COLUMN_SESSION_ID + " IN (" + questionMarks + ")";
            String[] whereArgs = new String[numArgs];

            for (int i = 0; i < numArgs; i++) {
                whereArgs[i] = listOfRetrofitSessions.get(i);
            }

            ContentValues contentValues = new ContentValues();
            // With sent false the rows go back to the unsent pool; with sent true they stay out of
            // takeUnsentSessions until resetSessionFlags clears them.
            contentValues.put(COLUMN_SL_QUEUED, 0);
            contentValues.put(COLUMN_SL_SENT, sent ? 1 : 0);
            transactionSuccessful = database.update(
                    TABLE_SESSION,
                    contentValues,
                    whereClause,
                    whereArgs
            );
            // Without this call, endTransaction in the finally block rolls the update back, which
            // is what happens when any step above throws.
            database.setTransactionSuccessful();
        } catch (IllegalStateException e) {
            // Errors are ignored; the transaction is ended and the database closed below.
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    // Ends the transaction before closing the handle; it commits only if
                    // setTransactionSuccessful was reached.
                    database.endTransaction();
                    database.close();
                }
            } catch (IllegalStateException e) {
                // Ignored.
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }

        return transactionSuccessful;
    }

    /**
     * Clears both flags for the given sessions, one argument per session id, so they are eligible
     * for takeUnsentSessions again; returns the rows updated or 0.
     */
    public final int resetSessionFlags(ArrayList<ContainerSession> sessions) {
        long start = System.nanoTime();
        int transactionSuccessful = 0;

        try {
            database = writableWithPassword(key);
            if (!database.isOpen()) {
                return 0;
            }

            database.beginTransaction();
            int numArgs = sessions.size();
            String questionMarks = TextUtils.join(",", Collections.nCopies(numArgs, "?"));
            String whereClause = COLUMN_SESSION_ID + " IN (" + questionMarks + ")";
            String[] whereArgs = new String[numArgs];

            for (int i = 0; i < numArgs; i++) {
                whereArgs[i] = sessions.get(i).getSessionId();
            }

            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_SL_QUEUED, 0);
            contentValues.put(COLUMN_SL_SENT, 0);
            transactionSuccessful = database.update(
                    TABLE_SESSION,
                    contentValues,
                    whereClause,
                    whereArgs
            );
            database.setTransactionSuccessful();
        } catch (IllegalStateException e) {
            // Errors are ignored; the transaction is ended and the database closed below.
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    database.endTransaction();

                    database.close();
                }
            } catch (IllegalStateException e) {
                // Ignored.
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }

        return transactionSuccessful;
    }

    public final ArrayList<ContainerSession> takeUnsentSessions() {
        ArrayList<ContainerSession> sessions = ArrayListFactory.create();

        try {
            database = writableWithPassword(key);
            if (!database.isOpen())
                return sessions;

            // The read and the queued update below run in one transaction and commit together.
            database.beginTransaction();
            // Oldest timestamp first, so the returned list is in time order.
            Cursor cursor = database.query(
                    TABLE_SESSION,
                    sessionColumns,
                    COLUMN_SL_QUEUED + " = 0 AND " + COLUMN_SL_SENT + " = 0",
                    null,
                    null,
                    null,
                    COLUMN_TIMESTAMP + " ASC"
            );

            // On an empty result the cursor is already after the last row, so the loop is skipped
            // and the list stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ContainerSession session = cursorToSession(cursor);
                sessions.add(session);
                cursor.moveToNext();
            }

            cursor.close();

            // Mark the returned sessions as queued.
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_SL_QUEUED, 1);
            // Uses the same filter as the query rather than the ids just read, so every row
            // returned is flagged queued and is not taken again until markSessionsSent or
            // resetSessionFlags clears the flag.
            database.update(
                    TABLE_SESSION,
                    contentValues,
                    COLUMN_SL_QUEUED + " = 0 AND " + COLUMN_SL_SENT + " = 0",
                    null
            );

            database.setTransactionSuccessful();
        } catch (IllegalStateException e) {
            // Errors are ignored; the transaction is ended and the database closed below.
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    database.endTransaction();
                    database.close();
                }
            } catch (IllegalStateException e) {
                // Ignored.
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }

        // Empty when the database was not open or the query failed.
        return sessions;
    }
}

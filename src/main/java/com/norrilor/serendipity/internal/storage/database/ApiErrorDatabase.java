/*
 * Stores API error records as JSON text in an encrypted SQLite table, each tagged with a
 * day-of-year number. Every operation opens the database with the shared passphrase, runs one
 * insert, query or delete, and closes the connection in a finally block, so no call depends on a
 * connection left open by another. The loaders turn each row's JSON back into an APIError with
 * Gson. Failures are swallowed: an insert does nothing, a load returns whatever rows it had
 * already read, possibly none, and clearErrors returns false.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.storage.PassphraseProvider;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;
import util.ArrayListFactory;

@Instrumented
public final class ApiErrorDatabase extends EncryptedDatabaseHelper {
    /**
     * Column order matters: index 2 is the serialised JSON, which both loaders read with
     * cursor.getString(2).
     */
    public static final String[] columns = new String[] { "_id", "day_of_year", "serialised" };
    /**
     * Static, so the first constructor call fetches the passphrase and every later instance in the
     * process reuses it.
     */
    public static String cachedKey;

    public final String key;
    /**
     * Holds the connection of the most recent operation; each method reassigns it before use and
     * closes it afterwards.
     */
    public SQLiteDatabase database;

    public ApiErrorDatabase(final Context context) {
        // Schema version 1; opening a file with an older stored version runs onUpgrade.
        super(1, context, "api_error.db");
        // The passphrase is looked up once and shared by all instances
        if(cachedKey == null) {
            cachedKey = PassphraseProvider.getPassphrase(context).first;
            key = cachedKey;
        } else {
            key = cachedKey;
        }

        context.getDatabasePath("api_error.db").getPath();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table api_error_table(_id integer primary key autoincrement, day_of_year integer default 0, serialised text not null);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards all stored errors rather than migrating them, then recreates the
        // same schema as onCreate.
        db.execSQL("DROP TABLE IF EXISTS api_error_table");
        db.execSQL("create table api_error_table(_id integer primary key autoincrement, day_of_year integer default 0, serialised text not null);");
    }

    public void insertError(final String errorJson, final int dayOfYear) {

        System.nanoTime();

        try {
            this.database = this.writableWithPassword(this.key);

            if (this.database.isOpen()) {
                SQLiteStatement insertStmt = this.database.compileStatement("insert into api_error_table (day_of_year, serialised) values (?, ?)");
                insertStmt.bindLong(1, dayOfYear);
                insertStmt.bindString(2, errorJson);
                // The _id column is assigned automatically, so only the day number and the JSON
                // are bound.
                insertStmt.executeInsert();
            }

        } catch (final IllegalStateException ise) {
        } catch (final SQLException sqle) {
        } catch (final Exception e) {
        } finally {
            try {
                if (this.database.isOpen()) {
                    this.database.close();
                }
            } catch (final IllegalStateException ise) {
            } catch (final SQLException sqle) {
            } catch (final Exception e) {
            }
        }
    }

    public ArrayList<APIError> loadAllErrors() {
        final ArrayList<APIError> errors = ArrayListFactory.create();

        try {
            this.database = this.readableWithPassword(this.key);

            if (this.database.isOpen()) {
                final Gson gson = new Gson();

                Cursor cursor = this.database.query("api_error_table", columns, null, null, null, null, null);
                // On an empty result moveToFirst leaves the cursor after the last row, so the loop
                // never runs and an empty list is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Gson throws on malformed JSON; the exception is caught below and ends the
                    // loop, but rows already added stay in the returned list.
                    APIError error = GsonInstrumentation.fromJson(gson, cursor.getString(2), APIError.class);
                    errors.add(error);
                    cursor.moveToNext();
                }
                cursor.close();
            }

        } catch (final IllegalStateException ise) {
        } catch (final SQLException sqle) {
        } catch (final Exception e) {
        } finally {
            try {
                if (this.database.isOpen()) {
                    this.database.close();
                }
            } catch (final IllegalStateException ise) {
            } catch (final SQLException sqle) {
            } catch (final Exception e) {
            }
        }

        return errors;
    }

    public ArrayList<APIError> loadErrorsForDay(int dayOfYear) {
        final ArrayList<APIError> errors = ArrayListFactory.create();
        // The filter is built as literal SQL text, so dayOfYear 42 gives "day_of_year = 42" and
        // matches rows inserted with that same number.
        String clause = "day_of_year = " + dayOfYear;

        try {
            this.database = this.readableWithPassword(this.key);

            if (this.database.isOpen()) {
                final Gson gson = new Gson();

                Cursor cursor = this.database.query("api_error_table", columns, clause, null, null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    APIError error = GsonInstrumentation.fromJson(gson, cursor.getString(2), APIError.class);
                    errors.add(error);
                    cursor.moveToNext();
                }
                cursor.close();
            }

        } catch (final IllegalStateException ise) {
        } catch (final SQLException sqle) {
        } catch (final Exception e) {
        } finally {
            try {
                if (this.database.isOpen()) {
                    this.database.close();
                }
            } catch (final IllegalStateException ise) {
            } catch (final SQLException sqle) {
            } catch (final Exception e) {
            }
        }
        return errors;
    }


    public boolean clearErrors() {
        try {
            this.database = this.writableWithPassword(this.key);

            if (this.database.isOpen()) {
                // A null where clause removes every row in the table.
                this.database.delete("api_error_table", null, null);
                // The finally block still runs and closes the connection before true reaches the
                // caller.
                return true;
            }
        } catch (final IllegalStateException ise) {
        } catch (final SQLException sqle) {
        } catch (final Exception e) {
        } finally {
            try {
                if (this.database.isOpen()) {
                    this.database.close();
                }
            } catch (final IllegalStateException ise) {
            } catch (final SQLException sqle) {
            } catch (final Exception e) {
            }
        }
        // Reached when the database did not open or an exception was caught.
        return false;
    }

    @Override
    public void close() {
        // Closes the connection stored by the most recent operation.
        this.database.close();
    }

}

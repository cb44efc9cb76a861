/*
 * Stores visited clusters in an encrypted SQLite table and reads back the recent tail of them. All
 * instances share one passphrase, fetched on first construction and kept in a static field. Each
 * data method opens the database with that passphrase, keeps the handle in the shared database
 * field and closes it in a finally block. Tags and journey events are stored as JSON text, and the
 * cluster type as its enum name. The three data methods swallow every exception, so callers see
 * only empty, zero or partial results.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import util.ArrayListFactory;
import com.norrilor.serendipity.internal.lifecycle.cluster.VisitedCluster;
import com.norrilor.serendipity.internal.storage.PassphraseProvider;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

@Instrumented
public final class VisitedClusterStore extends EncryptedDatabaseHelper {

    private static final String DATABASE_NAME = "visited_cluster_cvc.db";
    private static final int DATABASE_VERSION = 1;

    static final String VISITED_CLUSTER_TABLE = "visited_cluster_table";

    static final String COLUMN_ID = "_id";
    static final String COLUMN_VISITED_CLUSTER_ID = "visited_cluster_id";
    static final String COLUMN_VISITED_CLUSTER_LABEL = "visited_cluster_label";
    static final String COLUMN_LATITUDE = "latitude";
    static final String COLUMN_LONGITUDE = "longitude";
    static final String COLUMN_START = "start";
    static final String COLUMN_END = "end";
    static final String COLUMN_OFFSET = "offset";
    static final String COLUMN_VISITED_CLUSTER_TYPE = "visited_cluster_type";
    static final String COLUMN_VISITED_CLUSTER_TAGS = "visited_cluster_tags";
    static final String COLUMN_JOURNEY_EVENTS = "journey_events";
    static final String COLUMN_DURATION = "duration";

    /**
     * Numeric time fields default to 0 and the text fields are required; the column order here
     * matches COLUMNS, whose positions loadClusters reads by index.
     */
    private static final String DATABASE_CREATE = "create table " + VISITED_CLUSTER_TABLE
            + "("
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_VISITED_CLUSTER_ID + " text not null, "
            + COLUMN_VISITED_CLUSTER_LABEL + " text not null, "
            + COLUMN_LATITUDE + " real not null, "
            + COLUMN_LONGITUDE + " real not null, "
            + COLUMN_START + " integer default 0, "
            + COLUMN_END + " integer default 0, "
            + COLUMN_OFFSET + " integer default 0, "
            + COLUMN_VISITED_CLUSTER_TYPE + " text not null, "
            + COLUMN_VISITED_CLUSTER_TAGS + " text not null, "
            + COLUMN_JOURNEY_EVENTS + " text not null, "
            + COLUMN_DURATION + " integer default 0"
            + ");";

    /**
     * Shared across all instances: set by the first constructor that finds it null and reused
     * afterwards, so the provider is asked only while this stays null.
     */
    public static String cachedPassphrase;

    /**
     * Projection used by both queries in loadClusters; cursor index n is the nth entry here, e.g.
     * 6 is end and 11 is duration.
     */
    public static final String[] COLUMNS = new String[]
            {COLUMN_ID,
                    COLUMN_VISITED_CLUSTER_ID,
                    COLUMN_VISITED_CLUSTER_LABEL,
                    COLUMN_LATITUDE,
                    COLUMN_LONGITUDE,
                    COLUMN_START,
                    COLUMN_END,
                    COLUMN_OFFSET,
                    COLUMN_VISITED_CLUSTER_TYPE,
                    COLUMN_VISITED_CLUSTER_TAGS,
                    COLUMN_JOURNEY_EVENTS,
                    COLUMN_DURATION};

    /**
     * Holds the most recently opened connection, replaced by each data method and by openDatabase;
     * close() acts on whichever handle it holds at the time.
     */
    public SQLiteDatabase database;
    public final String passphrase;

    public VisitedClusterStore(Context context) {
        super(DATABASE_VERSION, context, DATABASE_NAME);
        // Only the first instance pays for the provider lookup; the key is the first element of
        // the returned pair.
        if (cachedPassphrase == null) {
            String key = (String) PassphraseProvider.getPassphrase(context).first;
            cachedPassphrase = key;
            passphrase = key;
        } else {
            passphrase = cachedPassphrase;
        }
        context.getDatabasePath(DATABASE_NAME).getPath();
    }

    /**
     * Inserts every cluster in one transaction with a single compiled statement that is re-bound
     * for each row, so the batch is written all or nothing.
     */
    public final void saveClusters(ArrayList<VisitedCluster> clusters) {
        System.nanoTime();

        try {
            database = writableWithPassword(passphrase);

            if (database.isOpen()) {
                Gson gson = new Gson();
                Type typeJourneyEvents = new JourneyEventsTypeTokenForWrite().getType();
                Type typeClusterTags = new ClusterTagsTypeTokenForWrite().getType();

                database.beginTransaction();
                SQLiteStatement sqLiteStatement = database.compileStatement("insert into " +
                        VISITED_CLUSTER_TABLE + " (" + COLUMN_VISITED_CLUSTER_ID +
                        ", " + COLUMN_VISITED_CLUSTER_LABEL +
                        ", " + COLUMN_LATITUDE +
                        ", " + COLUMN_LONGITUDE +
                        ", " + COLUMN_START +
                        ", " + COLUMN_END +
                        ", " + COLUMN_OFFSET +
                        ", " + COLUMN_VISITED_CLUSTER_TYPE +
                        ", " + COLUMN_VISITED_CLUSTER_TAGS +
                        ", " + COLUMN_JOURNEY_EVENTS +
                        ", " + COLUMN_DURATION +
                        ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

                // Bind indices follow the placeholder order of the insert above, which is the
                // COLUMNS order shifted by one because _id is left out and filled by
                // autoincrement.
                for (VisitedCluster cluster : clusters) {
                    sqLiteStatement.bindString(1, cluster.getVisitedClusterId());
                    sqLiteStatement.bindString(2, cluster.getClusterLabel());
                    sqLiteStatement.bindDouble(3, cluster.getLatitude());
                    sqLiteStatement.bindDouble(4, cluster.getLongitude());
                    sqLiteStatement.bindLong(5, cluster.getStartTime());
                    sqLiteStatement.bindLong(6, cluster.getEndTime());
                    sqLiteStatement.bindLong(7, cluster.getOffset());
                    sqLiteStatement.bindString(8, cluster.getVisitedClusterType().name());
                    sqLiteStatement.bindString(9, GsonInstrumentation.toJson(gson, cluster.getClusterTags(), typeClusterTags));
                    sqLiteStatement.bindString(10, GsonInstrumentation.toJson(gson, cluster.getJourneyEvents(), typeJourneyEvents));
                    sqLiteStatement.bindLong(11, cluster.getDuration());
                    sqLiteStatement.executeInsert();
                }

                // Without this mark, endTransaction in the finally block rolls the whole batch
                // back; e.g. if the third insert throws, the first two rows are discarded too.
                database.setTransactionSuccessful();
            }

        } catch (IllegalStateException e) {
            // Failures are ignored.
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                // Runs after success and failure alike, committing or rolling back the transaction
                // and then closing the connection opened at the top.
                if (database.isOpen()) {
                    database.endTransaction();
                    database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the latest VISITED cluster together with every cluster that ends at or after it,
     * earliest end first. The list is empty when no VISITED row exists and partial when reading a
     * row throws.
     */
    public final ArrayList<VisitedCluster> loadClusters() {
        ArrayList<VisitedCluster> clusters = ArrayListFactory.create();

        try {
            openDatabase();

            if (database.isOpen()) {
                // Find the most recent visited cluster.
                Cursor cursor = database.query(VISITED_CLUSTER_TABLE, COLUMNS,
                        COLUMN_VISITED_CLUSTER_TYPE + " LIKE ?",
                        new String[]{VisitedCluster.VisitedClusterType.VISITED.name()},
                        null, null, COLUMN_END + " DESC", "1");

                // LIKE without wildcards matches the type name itself; sorting by end descending
                // with a limit of 1 picks the VISITED row with the largest end time.
                if (cursor.moveToFirst()) {
                    // Get end time of the latest visited cluster.
                    long endTime = cursor.getLong(6);

                    // Closing here matters because the variable is reassigned next, and the check
                    // further down only reaches the second cursor.
                    cursor.close();

                    // Load clusters ending at or after the latest visited cluster's end time.
                    cursor = database.query(VISITED_CLUSTER_TABLE, COLUMNS, COLUMN_END + " >= ?",
                            new String[]{Long.toString(endTime)},
                            null, null, COLUMN_END + " ASC");

                    Gson gson = new Gson();
                    Type typeJourneyEvents = new JourneyEventsTypeToken().getType();
                    Type typeClusterTags = new ClusterTagsTypeToken().getType();

                    // If the latest VISITED cluster ends at 1000, rows ending at 1000 and 1500
                    // come back in that order whatever their type, while a row ending at 900 is
                    // skipped.
                    cursor.moveToFirst();

                    while (!cursor.isAfterLast()) {
                        // The constructor takes duration (index 11) before offset (index 7), so
                        // these two arguments are deliberately out of column order.
                        VisitedCluster visitedCluster = new VisitedCluster(cursor.getString(1),
                                cursor.getString(2),
                                cursor.getDouble(3),
                                cursor.getDouble(4),
                                cursor.getLong(5),
                                cursor.getLong(6),
                                cursor.getLong(11),
                                cursor.getLong(7));

                        // valueOf throws on an unknown stored name; the catch below then ends the
                        // loop and returns the clusters read so far.
                        visitedCluster.setVisitedClusterType(
                                VisitedCluster.VisitedClusterType.valueOf(
                                        cursor.getString(8)));

                        visitedCluster.setJourneyEvents(
                                (List) GsonInstrumentation.fromJson(gson,
                                        cursor.getString(10), typeJourneyEvents));

                        visitedCluster.setClusterTags(
                                (List) GsonInstrumentation.fromJson(gson,
                                        cursor.getString(9), typeClusterTags));

                        clusters.add(visitedCluster);
                        cursor.moveToNext();
                    }
                }

                // Also closes the first cursor when no VISITED row was found, because the branch
                // above did not close it in that case.
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (IllegalStateException e) {
            // Failures are ignored; whatever was loaded is returned.
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }
        return clusters;
    }

    /**
     * Deletes rows whose start is strictly before time and returns how many were removed, or 0
     * when the database is not open or anything throws. E.g. time 5000 removes a row starting at
     * 4999 but keeps one starting at 5000.
     */
    public final int deleteClustersBefore(long time) {
        System.nanoTime();
        int deletedClustersCount = 0;

        try {
            database = writableWithPassword(passphrase);

            if (database.isOpen()) {
                database.beginTransaction();

                // The time is concatenated as a literal rather than bound as an argument; being a
                // long, it can only add digits and a sign to the clause.
                String clause = COLUMN_START + " < " + time;
                deletedClustersCount = database.delete(VISITED_CLUSTER_TABLE, clause, null);
                database.setTransactionSuccessful();
            }

        } catch (IllegalStateException e) {
            // Failures are ignored.
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    database.endTransaction();
                    database.close();
                }
            } catch (IllegalStateException e) {
            } catch (SQLException e) {
            } catch (Exception e) {
            }
        }
        return deletedClustersCount;
    }

    /**
     * Opens for reading and stores the handle in the shared field that loadClusters and close rely
     * on.
     */
    public final void openDatabase() {
        database = readableWithPassword(passphrase);
    }

    @Override
    public final void close() {
        database.close();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all stored clusters and starts again from an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + VISITED_CLUSTER_TABLE);
        db.execSQL(DATABASE_CREATE);
    }
}

/*
 * Persists Cluster objects in one table of an encrypted SQLite database, opened with a passphrase
 * that is fetched once and then shared through a static field. Each public operation opens its own
 * read or write handle in database5, does its work, and closes it in a finally block, so callers
 * need no open or close sequence. Writes run inside a transaction. Point sets and tag lists are
 * stored as JSON text and rebuilt with Gson on load, with columns read by their position in the
 * columns array. Failures are swallowed and show up only as default results: 0, an empty or
 * partial list, null or false.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Pair;

import com.norrilor.serendipity.internal.dbscan.apache.Cluster;
import com.norrilor.serendipity.internal.storage.PassphraseProvider;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

@Instrumented
public final class ClusterDatabase extends EncryptedDatabaseHelper {
    /**
     * Handle opened by the most recent method call; each method reassigns it, and close() closes
     * whichever handle it holds.
     */
    public SQLiteDatabase database5;
    /**
     * Stays null until the first constructor runs the passphrase provider.
     */
    public static String cachedKey = null;
    public final String key3;

//  CLUSTER TABLE STRUCTURE
//    +-------------------------------------------------------------+
//    + id | cluster_label | point_count | points (total) | cluster_type |
//    +-------------------------------------------------------------+

    private static final String DATABASE_NAME = "cluster_cvc.db";
    private static final String TABLE_NAME = "cluster_cvc_table";
    private static final int DATABASE_VERSION = 3;

    /**
     * Order matters: the loaders read label, points, type, visit count and tags at indexes 1, 3,
     * 4, 5 and 6 of this array, so inserting or moving a name here shifts those reads.
     */
    public static final String[] columns = {"_id", "cluster_label", "point_count", "points", "cluster_type",
            "cluster_visit_count", "cluster_tags", "sl_queued", "sl_sent"};

    public ClusterDatabase(Context context) {
        super(DATABASE_VERSION, context, DATABASE_NAME);

        // The passphrase is fetched once and shared by all instances
        String key = cachedKey;
        if (key == null) {
            // The first instance takes the first element of the provider's pair and stores it in
            // both fields; later instances copy the cached value without calling the provider.
            cachedKey = key3 = (String) PassphraseProvider.getPassphrase(context).first;
        } else {
            key3 = key;
        }
        context.getDatabasePath(DATABASE_NAME).getPath();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The text columns are declared not null, so an insert fails if a label, type or JSON
        // value is null; counts and the sl_queued and sl_sent flags default to 0.
        db.execSQL("create table " + TABLE_NAME + "(" +
                "_id integer primary key autoincrement, " +
                "cluster_label text not null, " +
                "point_count integer default 0, " +
                "points text not null, " +
                "cluster_type text not null, " +
                "cluster_visit_count integer default 0, " +
                "cluster_tags text not null, " +
                "sl_queued integer default 0, " +
                "sl_sent integer default 0);");
    }

    /**
     * Inserts every cluster in the list inside one transaction and returns the table's total row
     * count afterwards, not the number added: with 3 stored rows and a list of 2, it returns 5. If
     * any insert throws, the transaction is never marked successful, endTransaction rolls back
     * every row, and 0 is returned.
     */
    public final long insertClusters(List clusterList) {

        System.nanoTime();
        long res = 0;
        try {
            database5 = writableWithPassword(key3);
            if (database5.isOpen()) {
                database5.beginTransaction();
                String sql = "insert into "
                        + TABLE_NAME + " (" +
                        "cluster_label, " +
                        "point_count, " +
                        "points, " +
                        "cluster_type, " +
                        "cluster_visit_count, " +
                        "cluster_tags, " +
                        "sl_queued, " +
                        "sl_sent) values (?, ?, ?, ?, ?, ?, ?, ?)";

                // One compiled statement is reused for every row; each bind overwrites the
                // previous row's values before executeInsert.
                SQLiteStatement statement = database5.compileStatement(sql);

                Gson gson = new Gson();
                // These Types tell Gson how to write the point set and tag list as JSON text; the
                // loaders decode with their own tokens, which must describe the same shapes.
                final Type setPointType = new PointSetTypeToken().getType();
                final Type listTagsType = new StringListToken().getType();

                Iterator<Cluster> iterator = clusterList.iterator();

                while (iterator.hasNext()) {
                    Cluster cluster = (Cluster) iterator.next();
                    statement.bindString(1, cluster.getLabel());                // cluster_label
                    // Counts are bound as doubles; the column's integer affinity stores a whole
                    // value such as 12.0 as the integer 12.
                    statement.bindDouble(2, cluster.getPointsCount());  // point_count
                    statement.bindString(3, GsonInstrumentation.toJson(gson, cluster.getPoints(), setPointType)); // points in cluster
                    statement.bindString(4, cluster.getType().name());          // cluster_type
                    statement.bindDouble(5, cluster.getVisitCount());            // cluster_visit_count
                    statement.bindString(6, GsonInstrumentation.toJson(gson, cluster.getTags(), listTagsType)); // cluster tags
                    // New rows always start unqueued and unsent.
                    statement.bindDouble(7, 0.0);   //sl_queued
                    statement.bindDouble(8, 0.0);   //sl_sent
                    statement.executeInsert();
                }

                // Marking success only after the loop is what makes endTransaction commit instead
                // of rolling back.
                database5.setTransactionSuccessful();

                // Return count of clusters
                res = DatabaseUtils.queryNumEntries(database5, TABLE_NAME);
            }
        } catch (IllegalStateException ise) {
        } catch (android.database.SQLException sqe) {
        } catch (Exception e) {
        } finally {
            // Runs on both success and failure, so the handle is released even after a caught
            // exception.
            try {
                if (database5.isOpen()) {
                    database5.endTransaction();   // End database transaction
                    database5.close();    // Close database5 if open
                }
            } catch (IllegalStateException ise) {
            } catch (android.database.SQLException sqe) {
            } catch (Exception e) {
            }
        }
        return res;
    }

    /**
     * Replaces the tags of clusters matched by label; each element pairs a label (first) with its
     * new tag list (second). All updates share one transaction, and a label with no matching row
     * simply updates zero rows.
     */
    public final void updateClusterTags(ArrayList list) {
        System.nanoTime();
        try {
            database5 = writableWithPassword(key3);
            if (database5.isOpen()) {
                database5.beginTransaction();
                // One ContentValues is reused; put overwrites its single cluster_tags entry for
                // each pair.
                ContentValues values = new ContentValues();
                Gson gson = new Gson();
                final Type listTagsType3 = new StringListTypeToken2().getType();
                Iterator<Pair<String, List<String>>> iterator = list.iterator();

                while (iterator.hasNext()) {
                    Pair<String, List<String>> pair = (Pair) iterator.next();
                    values.put("cluster_tags", GsonInstrumentation.toJson(gson, pair.second, listTagsType3));
                    // LIKE makes the match case-insensitive for ASCII letters and treats % and _
                    // in a label as wildcards, so one pair can update several rows.
                    database5.update(TABLE_NAME, values, "cluster_label LIKE ?", new String[] {  pair.first });
                }
                database5.setTransactionSuccessful();
            }
        } catch (IllegalStateException ise) {
        } catch (android.database.SQLException sqe) {
        } catch (Exception e) {
        } finally {
            try {
                if (database5.isOpen()) {
                    database5.endTransaction();   // End database transaction
                    database5.close();    // Close database5 if open
                }
            } catch (IllegalStateException ise) {
            } catch (android.database.SQLException sqe) {
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets, rather than increments, cluster_visit_count for each label key to its mapped value,
     * all in one transaction; labels match with LIKE as in updateClusterTags.
     */
    public final void updateVisitCounts(HashMap map) {
        System.nanoTime();
        try {
            database5 = writableWithPassword(key3);
            if (database5.isOpen()) {
                database5.beginTransaction();
                Iterator<Map.Entry<String, Integer>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Integer> entry = (Map.Entry) iterator.next();
                    ContentValues values = new ContentValues();
                    values.put("cluster_visit_count", entry.getValue());
                    database5.update(TABLE_NAME, values, "cluster_label LIKE ?", new String[] { entry.getKey() });
                }
                database5.setTransactionSuccessful();
            }
        } catch (IllegalStateException ise) {
        } catch (android.database.SQLException sqe) {
        } catch (Exception e) {
        } finally {
            try {
                if (database5.isOpen()) {
                    database5.endTransaction();   // End database transaction
                    database5.close();    // Close database5 if open
                }
            } catch (IllegalStateException ise) {
            } catch (android.database.SQLException sqe) {
            } catch (Exception e) {
            }
        }
    }


    /**
     * Counts rows through a read-only handle, returning 0 if opening or counting throws.
     */
    public final long countClusters() {
        System.nanoTime();
        long l = 0L;
        try {
            database5 = readableWithPassword(key3);
            if (database5.isOpen()) l = DatabaseUtils.queryNumEntries(database5, TABLE_NAME);
        } catch (IllegalStateException ise) {
        } catch (SQLException sqe) {
        } catch (Exception e) {
        } finally {
            try {
                if (database5.isOpen()) database5.close();
            } catch (IllegalStateException ise) {
            } catch (SQLException sqe) {
            } catch (Exception e) {
            }
        }
        return l;
    }

    /**
     * Returns the clusters whose stored type text matches the given enum's name, largest
     * point_count first.
     */
    public final ArrayList<Cluster> loadClustersByType(Cluster.ClusterType clusterType) {
        ArrayList<Cluster> list = new ArrayList();

        try {
            database5 = readableWithPassword(key3);
            if (database5.isOpen()) {
                Cursor cursor = null;
                cursor = database5.query(TABLE_NAME, columns, "cluster_type LIKE ?", new String[]{clusterType.name()}, null, null, "point_count DESC");

                Gson gson = new Gson();
                final Type setPoints = new ClusterPointsSetType().getType();
                final Type setTags = new ClusterTagsListType().getType();

                // On an empty result, moveToFirst leaves the cursor after the last row, so the
                // loop is skipped and an empty list is returned.
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    // An unknown type string makes valueOf throw; the catch blocks then return the
                    // clusters built before that row.
                    list.add(new Cluster(cursor.getString(1), (Set) GsonInstrumentation.fromJson(gson, cursor.getString(3), setPoints), Cluster.ClusterType.valueOf(cursor.getString(4)), cursor.getInt(5), (List) GsonInstrumentation.fromJson(gson, cursor.getString(6), setTags)));
                    cursor.moveToNext();
                }

                cursor.close();
            }
        } catch (IllegalStateException ise) {
        } catch (SQLException sqe) {
        } catch (Exception e) {
        } finally {
            try {
                if (database5.isOpen()) database5.close();
            } catch (IllegalStateException ise) {
            } catch (SQLException sqe) {
            } catch (Exception e) {
            }
        }
        return list;
    }

    /**
     * Uses the same decoding as loadClustersByType but with no filter, so every stored cluster
     * comes back ordered by point_count descending.
     */
    public final ArrayList<Cluster> loadAllClusters() {
        ArrayList<Cluster> list = new ArrayList();
        try {
            database5 = readableWithPassword(key3);
            if (database5.isOpen()) {
                Cursor cursor = database5.query(TABLE_NAME, columns, null, null, null, null, "point_count DESC");
                Gson gson = new Gson();
                final Type setPoints = new PointSetToken().getType();
                final Type setTags = new StringListTypeToken().getType();

                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    list.add(new Cluster(cursor.getString(1), (Set) GsonInstrumentation.fromJson(gson, cursor.getString(3), setPoints), Cluster.ClusterType.valueOf(cursor.getString(4)), cursor.getInt(5), (List) GsonInstrumentation.fromJson(gson, cursor.getString(6), setTags)));
                    cursor.moveToNext();
                }

                cursor.close();
            }
        } catch (IllegalStateException ise) {
        } catch (SQLException sqe) {
        } catch (Exception e) {
        } finally {
            try {
                if (database5.isOpen()) database5.close();
            } catch (IllegalStateException ise) {
            } catch (SQLException sqe) {
            } catch (Exception e) {
            }
        }

        return list;
    }

    /**
     * Returns the first row whose label matches home under LIKE, so Home or HOME match too, or
     * null when there is none or reading fails. There is no order clause, so when several rows
     * match, SQLite decides which one comes back.
     */
    public final Cluster loadHomeCluster() {
        System.nanoTime();
        Cluster res = null;
        Cursor cursor = null;
        try {
            database5 = readableWithPassword(key3);
            if (database5.isOpen()) {
                cursor = database5.query(TABLE_NAME, columns, "cluster_label LIKE ?", new String[]{"home"}, null, null, null, "1");

                Gson gson = new Gson();
                final Type setPoints = new HomePointSetType().getType();
                final Type setTags = new HomeTagsListType().getType();
                if (cursor.moveToFirst()) {
                    res = new Cluster(cursor.getString(1), (Set) GsonInstrumentation.fromJson(gson, cursor.getString(3), setPoints), Cluster.ClusterType.valueOf(cursor.getString(4)), cursor.getInt(5), (List) GsonInstrumentation.fromJson(gson, cursor.getString(6), setTags) );
                }
                cursor.close();
            }
        } catch (IllegalStateException ise) {
        } catch (SQLException sqe) {
        } catch (Exception e) {
        } finally {
            try {
                if (database5.isOpen()) database5.close();
            } catch (IllegalStateException ise) {
            } catch (SQLException sqe) {
            } catch (Exception e) {
            }
        }
        return res;
    }

    /**
     * Deletes every row but keeps the table; true means the delete ran, false that opening or
     * deleting threw.
     */
    public final boolean clearClusters() {
        boolean clear = false;
        try {
            database5 = writableWithPassword(key3);
            if (database5.isOpen()) {
                database5.delete(TABLE_NAME, null, null);
                clear = true;
            }
        } catch (IllegalStateException ise) {
        } catch (SQLException sqe) {
        } catch (Exception e) {
        } finally {
            try {
                if (database5.isOpen()) database5.close();
            } catch (IllegalStateException ise) {
            } catch (SQLException sqe) {
            } catch (Exception e) {
            }
        }
        return clear;
    }

    /**
     * Closes only the handle last stored in database5; each operation above already closes the one
     * it opened.
     */
    @Override
    public final void close() {
        database5.close();
    }

    /**
     * Any version change discards all clusters: the table is dropped and then rebuilt empty by
     * onCreate.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}

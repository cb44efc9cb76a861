/*
 * Keeps location fixes in an encrypted SQLite table and hands them to clustering code as
 * ContainerLocation objects. Each insert stores a fix with projected y/x coordinates, a fresh
 * cluster label, UNKNOWN cluster type and point status, and a seen flag of 0. takeUnseenLocations
 * reads every unseen row and sets the flag in the same transaction, and no shown code clears it
 * again, so that method does not return a row twice. getLocationsSince reads by time without
 * touching the flag, and markAsNoise changes point status by location id. Each operation opens its
 * own connection into the shared database field and closes it in a finally block that swallows
 * errors, so failures show up only as a zero count or a short or empty list.
 */
package com.norrilor.serendipity.internal.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.location.Location;
import android.text.TextUtils;

import com.norrilor.serendipity.internal.dbscan.apache.Cluster;
import com.norrilor.serendipity.internal.dbscan.apache.Point;
import com.norrilor.serendipity.internal.modules.location.model.ContainerLocation;
import com.norrilor.serendipity.internal.storage.PassphraseProvider;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import geo.GeoConstants;
import util.ArrayListFactory;
import net.zetetic.database.DatabaseUtils;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

@Instrumented
public final class LocationCvcDatabase extends EncryptedDatabaseHelper {
    /**
     * Column order matters: every query projects this array, so cursor reads depend on these
     * positions (location_id at 1, provider at 19, offset at 21), and the insert's bind indexes
     * match them because _id at 0 is left to autoincrement.
     */
    public static final String[] columns = {"_id",
            "location_id",
            "alert_time",
            "epoch_time",
            "elapsed_nanos",
            "latitude", "longitude",
            "y_latitude", "x_longitude",
            "cluster_label",
            "cluster_type",
            "point_status",
            "altitude", "speed", "bearing", "horizontal_accuracy",
            "vertical_accuracy", "speed_accuracy", "bearing_accuracy",
            "provider", "seen", "offset"};
    /**
     * Shared by all instances: the first constructor call fills it from PassphraseProvider, and
     * later instances reuse it whatever context they receive.
     */
    public static String cachedPassphrase;
    public final String passphrase;
    /**
     * Replaced by each operation with the connection it opens; close() and the finally blocks act
     * on whatever this holds at that moment.
     */
    public SQLiteDatabase database;

    public LocationCvcDatabase(Context context) {
        super(1, context, "location_cvc.db");
        if (cachedPassphrase == null) {
            cachedPassphrase = this.passphrase = (String) PassphraseProvider.obtain(context).first;
        } else {
            this.passphrase = cachedPassphrase;
        }
        context.getDatabasePath("location_cvc.db").getPath();
    }

    @Override
    public final void close() {
        this.database.close();
    }


    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table location_cvc_table(_id integer primary key autoincrement, location_id text not null, alert_time integer default 0, epoch_time integer default 0, elapsed_nanos integer default 0, latitude real not null, longitude real not null, y_latitude real not null, x_longitude real not null, cluster_label text not null, cluster_type text not null, point_status text not null, altitude real not null, speed real not null, bearing real not null, horizontal_accuracy real not null, vertical_accuracy real not null, speed_accuracy real not null, bearing_accuracy real not null, provider text not null, seen integer default 0, offset integer default 0);");

    }


    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so stored fixes are not
        // carried over.
        db.execSQL("DROP TABLE IF EXISTS location_cvc_table");
        onCreate(db);
    }

    /**
     * Read-only path used by getLocationsSince; the write paths open their own writable connection
     * instead.
     */
    public final void openDatabase() {
        this.database = readableWithPassword(passphrase);
    }

    public final long insertLocations(ArrayList<Location> locations, long alertTimeNanos, long offsetNanos) {


        long rowsCount = 0L;
        SQLiteDatabase sqLiteDatabase = null;
        try {

            sqLiteDatabase = writableWithPassword(this.passphrase);
            this.database = sqLiteDatabase;


            if (!sqLiteDatabase.isOpen())
                return rowsCount;


            // One transaction covers the whole batch: if any insert throws,
            // setTransactionSuccessful is skipped and endTransaction in finally rolls every row
            // back.
            sqLiteDatabase.beginTransaction();


            // Compiled once and rebound for each fix; each bind overwrites the previous row's
            // value at that index before executeInsert.
            SQLiteStatement sqLiteStatement = sqLiteDatabase.compileStatement
                    ("insert into location_cvc_table (location_id, alert_time, epoch_time, elapsed_nanos, latitude, longitude, y_latitude, x_longitude, cluster_label, cluster_type, point_status, altitude, speed, bearing, horizontal_accuracy, vertical_accuracy, speed_accuracy, bearing_accuracy, provider, seen, offset) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");


            for (Location location : locations) {
                // A fresh UUID per fix becomes location_id, the key that markAsNoise matches on.
                sqLiteStatement.bindString(1, UUID.randomUUID().toString());


                sqLiteStatement.bindLong(2, alertTimeNanos);


                // Location.getTime is UTC milliseconds, the unit getLocationsSince compares
                // against.
                sqLiteStatement.bindLong(3, location.getTime());


                sqLiteStatement.bindLong(4, location.getElapsedRealtimeNanos());


                sqLiteStatement.bindDouble(5, location.getLatitude());


                sqLiteStatement.bindDouble(6, location.getLongitude());


                // Projected coordinates used for clustering
                double locationLatitude = GeoConstants.LATITUDE_SCALE * Math.sin(Math.toRadians(location.getLatitude()));
                // Latitude is stored as the sine of its angle times a scale, so a fix at 30
                // degrees gives y = 0.5 * LATITUDE_SCALE and the poles give plus or minus the full
                // scale.
                sqLiteStatement.bindDouble(7, locationLatitude);


                // Longitude stays linear in radians: 180 degrees gives pi * LONGITUDE_SCALE and 0
                // degrees gives 0.
                double locationLongitude = GeoConstants.LONGITUDE_SCALE * Math.toRadians(location.getLongitude());
                sqLiteStatement.bindDouble(8, locationLongitude);


                // A second, separate UUID starts every fix in its own cluster, so no two fresh
                // rows share a label.
                sqLiteStatement.bindString(9, UUID.randomUUID().toString());


                sqLiteStatement.bindString(10, Cluster.ClusterType.UNKNOWN.name());


                sqLiteStatement.bindString(11, Point.PointStatus.UNKNOWN.name());


                sqLiteStatement.bindDouble(12, location.getAltitude());


                sqLiteStatement.bindDouble(13, location.getSpeed());
                sqLiteStatement.bindDouble(14, location.getBearing());
                sqLiteStatement.bindDouble(15, location.getAccuracy());


                sqLiteStatement.bindDouble(16, location.getVerticalAccuracyMeters());


                sqLiteStatement.bindDouble(17, location.getSpeedAccuracyMetersPerSecond());


                sqLiteStatement.bindDouble(18, location.getBearingAccuracyDegrees());


                sqLiteStatement.bindString(19, location.getProvider());


                // seen starts at 0 so the fix is picked up by takeUnseenLocations.
                sqLiteStatement.bindLong(20, 0L);


                sqLiteStatement.bindLong(21, offsetNanos);
                sqLiteStatement.executeInsert();
            }

            sqLiteDatabase.setTransactionSuccessful();


            String str = "seen = 0";

            // Counted inside the still-open transaction, so the total includes the rows just
            // inserted plus unseen rows from earlier calls, e.g. 5 earlier and 3 new give 8; it
            // stays 0 if anything above threw.
            rowsCount = DatabaseUtils.queryNumEntries(sqLiteDatabase, "location_cvc_table", str);
        } catch (IllegalStateException illegalStateException) {
        } catch (SQLException sQLException) {
        } catch (Exception exception) {
        } finally {
            boolean bool;
            try {
                // Checking isOpen covers the early return, where no transaction was begun and
                // nothing needs ending.
                bool = this.database.isOpen();

                if (bool) {
                    // Commits only if setTransactionSuccessful ran; otherwise the batch is rolled
                    // back.
                    this.database.endTransaction();

                    this.database.close();
                }
            } catch (IllegalStateException illegalStateException) {
            } catch (SQLException sQLException) {
            } catch (Exception exception) {
            }
        }
        return rowsCount;
    }


    public final ArrayList<ContainerLocation> takeUnseenLocations() {

        ArrayList<ContainerLocation> arrayList = ArrayListFactory.create();
        SQLiteDatabase sQLiteDatabase = null;
        try {

            sQLiteDatabase = writableWithPassword(this.passphrase);
            this.database = sQLiteDatabase;


            if (!sQLiteDatabase.isOpen())
                return arrayList;

            sQLiteDatabase.beginTransaction();


            // Ordered by epoch_time so callers receive fixes oldest first.
            Cursor cursor = sQLiteDatabase.query(
                    "location_cvc_table", columns, "seen = 0", null, null, null, "epoch_time ASC"

            );
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {


                // Positions follow the columns array; _id (0) and seen (20) are not passed on.
                // valueOf rebuilds the enums from names written with name(); an unknown name
                // throws, which skips the update below, so the rows stay unseen while the list
                // built so far is still returned.
                arrayList.add(new ContainerLocation(cursor.getString(1), cursor.getLong(2), cursor.getString(19), cursor.getLong(3), cursor.getLong(4), cursor.getDouble(5), cursor.getDouble(6), cursor.getDouble(7), cursor.getDouble(8), cursor.getString(9), Cluster.ClusterType.valueOf(cursor.getString(10)), Point.PointStatus.valueOf(cursor.getString(11)), cursor.getDouble(12), cursor.getFloat(13), cursor.getFloat(14), cursor.getFloat(15), cursor.getFloat(16), cursor.getFloat(17), cursor.getFloat(18), cursor.getLong(21)));
                cursor.moveToNext();
            }

            cursor.close();


            ContentValues contentValues = new ContentValues();
            contentValues.put("seen", Integer.valueOf(1));
            // Flags the same seen = 0 set that was just read, and since both steps share one
            // transaction the flags are committed only if the whole read finished.
            sQLiteDatabase.update("location_cvc_table", contentValues, "seen = 0", null);

            sQLiteDatabase.setTransactionSuccessful();
        } catch (IllegalStateException illegalStateException) {
        } catch (SQLException sQLException) {
        } catch (Exception exception) {
        } finally {
            boolean bool;
            try {
                bool = this.database.isOpen();

                if (bool) {
                    this.database.endTransaction();

                    this.database.close();
                }
            } catch (IllegalStateException illegalStateException) {
            } catch (SQLException sQLException) {
            } catch (Exception exception) {
            }
        }
        return arrayList;
    }

    public final ArrayList<ContainerLocation> getLocationsSince(long epochTime, int limit) {
        ArrayList<ContainerLocation> arrayList = ArrayListFactory.create();

        try {
            openDatabase();
            if (database.isOpen()) {

                String str = "epoch_time ASC";

                // The bound is inclusive, so epochTime 1000 matches a row stamped exactly 1000;
                // limit becomes the SQL LIMIT, keeping the oldest matching rows.
                Cursor cursor = database.query("location_cvc_table",
                        columns,
                        "epoch_time >= ?",
                        new String[]{Long.toString(epochTime)},
                        null, null,
                        str,
                        String.valueOf(limit)
                );
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {

                    arrayList.add(new ContainerLocation(cursor.getString(1), cursor.getLong(2), cursor.getString(19), cursor.getLong(3), cursor.getLong(4), cursor.getDouble(5), cursor.getDouble(6), cursor.getDouble(7), cursor.getDouble(8), cursor.getString(9), Cluster.ClusterType.valueOf(cursor.getString(10)), Point.PointStatus.valueOf(cursor.getString(11)), cursor.getDouble(12), cursor.getFloat(13), cursor.getFloat(14), cursor.getFloat(15), cursor.getFloat(16), cursor.getFloat(17), cursor.getFloat(18), cursor.getLong(21)));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (IllegalStateException illegalStateException) {
        } catch (SQLException sQLException) {
        } catch (Exception exception) {
        } finally {
            boolean bool;
            try {
                bool = database.isOpen();
                // This read path began no transaction, so closing is all that is needed.
                if (bool)
                    database.close();
            } catch (IllegalStateException illegalStateException) {
            } catch (SQLException sQLException) {
            } catch (Exception exception) {
            }
        }
        return arrayList;
    }

    public final int markAsNoise(ArrayList<Point> points) {


        int n = 0;
        SQLiteDatabase sQLiteDatabase = null;
        try {

            sQLiteDatabase = writableWithPassword(this.passphrase);
            this.database = sQLiteDatabase;


            if (!sQLiteDatabase.isOpen())
                return 0;


            sQLiteDatabase.beginTransaction();


            int i = points.size();
            // Builds one placeholder per point, e.g. three points give location_id IN (?,?,?),
            // with the ids bound separately below.
            String str = "location_id IN (" + TextUtils.join(",", Collections.nCopies(i, "?")) + ")";

            String[] arrayOfString = new String[i];
            for (int b = 0; b < i; b++)
                arrayOfString[b] = ((Point) points.get(b)).getLocationId();

            ContentValues contentValues = new ContentValues();
            contentValues.put("point_status", Point.PointStatus.NOISE.name());

            // Returns the number of rows changed; ids missing from the table add nothing, and a
            // repeated id still changes its row once.
            n = sQLiteDatabase.update("location_cvc_table", contentValues, str, arrayOfString);

            sQLiteDatabase.setTransactionSuccessful();
        } catch (IllegalStateException illegalStateException) {
        } catch (SQLException sQLException) {
        } catch (Exception exception) {
        } finally {
            boolean bool;
            try {
                bool = this.database.isOpen();

                if (bool) {
                    this.database.endTransaction();

                    this.database.close();
                }
            } catch (IllegalStateException illegalStateException) {
            } catch (SQLException sQLException) {
            } catch (Exception exception) {
            }
        }
        // Stays 0 when the database was not open or the update itself threw.
        return n;
    }
}

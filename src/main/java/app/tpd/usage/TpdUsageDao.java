/*
 * Implements TpdUsageDaoBase against the tpd_usage table of a Room database. Writes go through
 * adapters and a shared statement built in the constructor, each run inside its own transaction.
 * Reads bind arguments, walk a cursor and rebuild TpdUsage objects, converting the time column
 * with DateConverter and the tpdSegments column with MapConverter. observeAll returns a Flowable
 * that runs its query again when the table changes. insertAndTrim wraps the base class logic in a
 * single transaction.
 */
package app.tpd.usage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welredor.android.common.room.converters.DateConverter;
import com.welredor.android.common.room.converters.MapConverter;

import io.reactivex.Flowable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.tpd.entity.TpdUsage;

/**
 * Room implementation of the tpd_usage data access object
 */
public final class TpdUsageDao extends TpdUsageDaoBase {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<TpdUsage> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<TpdUsage> deletionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public TpdUsageDao(RoomDatabase db) {
        this.db = db;
        insertionAdapter = new EntityInsertionAdapter<TpdUsage>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity not yet stored is written
                // with a NULL id rather than 0. OR ABORT makes a constraint conflict fail the
                // statement and throw.
                return "INSERT OR ABORT INTO `tpd_usage` (`id`,`time`,`userId`,`tpdSegments`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TpdUsage value) {
                // Binding is positional and must follow the column order of the query: id, time,
                // userId, tpdSegments.
                stmt.bindLong(1, value.getId());
                // A null Date is written as SQL NULL.
                Long time = DateConverter.toTimestamp(value.getTime());
                if (time == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, time);
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserId());
                }
                // The segments column may hold NULL; the readers hand NULL to MapConverter.fromJson as null.
                String segments = MapConverter.toJson(value.getTpdSegments());
                if (segments == null) {
                    stmt.bindNull(4);
                    return;
                }
                stmt.bindString(4, segments);
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<TpdUsage>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `tpd_usage` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TpdUsage value) {
                // Only the id selects the row to delete; the entity's other fields are ignored.
                stmt.bindLong(1, value.getId());
            }
        };
        // Compiled once and shared; deleteAll releases each acquired statement so later calls can
        // reuse it.
        deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "\n        DELETE FROM tpd_usage\n    ";
            }
        };
    }

    /**
     * Returns an empty list; the converters used here are called directly as static methods.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public int count() {
        int result = 0;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT COUNT(*) from tpd_usage \n        ", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // COUNT(*) returns one row even for an empty table (0 in that case), so the fallback
            // only covers a cursor with no row.
            return cursor.moveToFirst() ? cursor.getInt(0) : result;
        } finally {
            cursor.close();
            // Returns the query object to Room's pool; it must not be used after this.
            query.release();
        }
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        // Commits only if executeUpdateDelete returns normally. If it throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public int delete(final TpdUsage usage) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        int count;
        try {
            // Number of rows removed; 0 when no row has this id.
            count = deletionAdapter.handle(usage);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @Override
    public Flowable<List<TpdUsage>> observeAll() {
        // Acquired once and reused for every emission, so it is released only when the callable is
        // finalized, not after each run.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * from tpd_usage \n        ORDER BY time ASC\n        ",
                0);
        // Room calls the callable again whenever tpd_usage changes and emits the new list.
        // Ascending order on time puts rows with NULL time first, since SQLite sorts NULL lowest.
        return RxRoom.createFlowable(db, true, new String[]{"tpd_usage"}, new Callable<List<TpdUsage>>() {
            @Override
            public List<TpdUsage> call() throws Exception {
                db.beginTransaction();
                List<TpdUsage> list;
                try {
                    Cursor cursor = DBUtil.query(db, query, false, null);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                        int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                        int segmentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tpdSegments");
                        // Column indexes are looked up by name on each run, so the mapping does
                        // not depend on the column order of SELECT *.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            // A NULL time becomes a null Date through DateConverter; NULL userId
                            // and tpdSegments values are passed on as null.
                            Long timestamp = cursor.isNull(timeIndex) ? null : Long.valueOf(cursor.getLong(timeIndex));
                            Date date = DateConverter.fromTimestamp(timestamp);
                            String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                            String segments = cursor.isNull(segmentsIndex) ? null : cursor.getString(segmentsIndex);
                            Map<String, Object> map = MapConverter.fromJson(segments);
                            list.add(new TpdUsage(id, date, userId, map));
                        }
                        // Marked successful only after every row is read; an exception while
                        // mapping skips this, and the transaction ends without success.
                        db.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
                return list;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public long insert(final TpdUsage usage) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        long id;
        try {
            // Returns the row id the insert reports for the new row.
            id = insertionAdapter.insertAndReturnId(usage);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return id;
    }

    @Override
    public List<Long> insertAndTrim(final int limit, final TpdUsage onInsert)
            throws IOException {
        // Everything super.insertAndTrim does commits together or not at all. If it throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        db.beginTransaction();
        List<Long> list;
        try {
            list = super.insertAndTrim(limit, onInsert);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return list;
    }

    @Override
    public List<TpdUsage> findLatestByUserId(final String userId)
            throws IOException {
        // ORDER BY time DESC with LIMIT 1 keeps only the newest row for the user, so the list has
        // zero or one element.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * from tpd_usage \n        WHERE userId = ?\n        ORDER BY time DESC\n        LIMIT 1\n        ",
                1);
        if (userId == null) {
            // A null userId binds NULL, and userId = NULL is never true in SQL, so the result is
            // empty rather than rows with a null user.
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        List<TpdUsage> list;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int segmentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tpdSegments");
            list = new ArrayList<>(cursor.getCount());
            // Rows are mapped the same way as in observeAll, without a transaction around the
            // read.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                Long timestamp = cursor.isNull(timeIndex) ? null : Long.valueOf(cursor.getLong(timeIndex));
                Date date = DateConverter.fromTimestamp(timestamp);
                String rowUserId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                String segments = cursor.isNull(segmentsIndex) ? null : cursor.getString(segmentsIndex);
                Map<String, Object> map = MapConverter.fromJson(segments);
                list.add(new TpdUsage(id, date, rowUserId, map));
            }
        } finally {
            cursor.close();
            // Releasing in finally returns the query to the pool even when mapping throws.
            query.release();
        }
        return list;
    }
}

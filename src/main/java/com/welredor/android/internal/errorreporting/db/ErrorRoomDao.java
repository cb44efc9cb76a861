/*
 * Stores error records in the SQLite table errors through Room and reads them back. Writes run
 * through CoroutinesRoom.execute or RoomDatabaseKt.withTransaction. Reads either run once, as in
 * countErrorsSince, or become flows that rerun their query whenever Room reports a change to
 * errors. The constructor prepares one insert adapter and two reusable delete statements, all tied
 * to the same database that every method shares. markErrorsPublished sets a row's isPublished flag
 * to 1, and deleteStaleErrors removes published rows along with rows older than a cutoff.
 */
package com.welredor.android.internal.errorreporting.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welredor.android.common.room.converters.DateConverter;
import com.welredor.android.common.room.converters.PlatformConverter;
import com.welredor.android.context.Platform;
import com.welredor.android.internal.errorreporting.db.model.HostApp;

import errorlog.ErrorEntity;
import errorlog.HostAppConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Overrides ErrorDao methods with Room-backed versions. cullAndAttemptToReportError keeps
 * ErrorDao's own body and only wraps it in a transaction.
 */
public final class ErrorRoomDao extends ErrorDao {

    /**
     * Every query and statement below uses this database, and every transaction here begins and
     * ends on it.
     */
    public final RoomDatabase database;

    /**
     * Prepared insert for one ErrorEntity. Its bind method fills the 13 placeholders in the column
     * order of its INSERT text.
     */
    public final EntityInsertionAdapter<ErrorEntity> insertionAdapter;

    /**
     * Reusable DELETE of every row, used only by deleteAllErrors.
     */
    public final SharedSQLiteStatement clearAllStatement;

    /**
     * Reusable DELETE with one placeholder for the cutoff time, used by deleteStaleErrors.
     */
    public final SharedSQLiteStatement deleteOldStatement;

    /**
     * Builds the statement objects once. Each one is bound to the given database, so this DAO
     * works only against that database.
     */
    public ErrorRoomDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ErrorEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is inserted
                // without an explicit key rather than with the value 0. OR ABORT makes a
                // constraint conflict fail the statement, so an existing row is never overwritten
                // by an insert.
                return "INSERT OR ABORT INTO `errors` (`id`,`platform`,`sdkVersion`,`qlRuntimeVersion`,`welredorJavascriptVersion`,`timeStamp`,`userId`,`errorMessage`,`stackTrace`,`additionDetails`,`hostApp`,`device`,`isPublished`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ErrorEntity value) {
                // Placeholder numbers follow the column list in the query: 1 is id and 13 is
                // isPublished. Adding a column means changing the query and every index after it.
                stmt.bindLong(1, value.getId());
                // Platform is stored as the name that PlatformConverter returns, and a null name
                // is stored as NULL. The same null check guards every nullable column below, so a
                // missing value never reaches bindString.
                String platformName = PlatformConverter.INSTANCE.toPlatformName(value.getPlatform());
                if (platformName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, platformName);
                }

                if (value.getSdkVersion() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSdkVersion());
                }

                if (value.getQlRuntimeVersion() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getQlRuntimeVersion());
                }

                if (value.getWelredorJavascriptVersion() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getWelredorJavascriptVersion());
                }

                // Time is stored as the Long from DateConverter. The comparisons in
                // countErrorsSince and deleteStaleErrors work on this number.
                Long timestamp = DateConverter.toTimestamp(value.getTimeStamp());
                if (timestamp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, timestamp);
                }

                if (value.getUserId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUserId());
                }

                if (value.getErrorMessage() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getErrorMessage());
                }

                if (value.getStackTrace() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getStackTrace());
                }

                if (value.getAdditionDetails() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAdditionDetails());
                }

                // HostApp is stored as the JSON string from HostAppConverter, and the read path
                // parses it back with fromJsonString.
                String hostAppJson = HostAppConverter.INSTANCE.toJsonString(value.getHostApp());
                if (hostAppJson == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, hostAppJson);
                }

                if (value.getDevice() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDevice());
                }

                // The boolean is stored as 1 or 0, which are the only values the queries test for
                // with isPublished = 1 and isPublished = 0.
                stmt.bindLong(13, (long)(value.isPublished() ? 1 : 0));
            }
        };
        this.clearAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        DELETE FROM errors\n    ";
            }
        };
        this.deleteOldStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A row is removed if it is older than the cutoff or already published. Example: a
                // cutoff of 1000 with rows (900, unpublished), (1100, published) and (1200,
                // unpublished) removes the first two rows and keeps the third.
                return "\n        DELETE FROM errors\n        WHERE timeStamp < ? OR isPublished = 1\n    ";
            }
        };
    }

    /**
     * Returns the shared immutable empty list. Calling add on it throws
     * UnsupportedOperationException.
     */
    public static List<Class<?>> getEmptyClassList() {
        return Collections.EMPTY_LIST;
    }

    /**
     * Counts rows whose stored time is at or after fromTime, reading without a transaction.
     * Example: rows at 100, 200 and 300 with fromTime 200 give a count of 2.
     */
    @Override
    public Object countErrorsSince(final Date fromTime, Continuation<? super Integer> continuation) {
        String sql = "\n        SELECT count(*) FROM errors\n        WHERE timeStamp >= ?\n        ";
        // The acquired query holds one argument. It goes back to Room's pool in the finally block
        // below, after the cursor is closed.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        Long timestamp = DateConverter.toTimestamp(fromTime);
        // If the converter yields null, the argument is NULL. In SQL, timeStamp >= NULL is never
        // true, so the count is then 0.
        if (timestamp == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, timestamp);
        }

        // This signal lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag means no transaction is opened, since a single SELECT is enough here.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);

                Integer count;
                try {
                    // count(*) returns exactly one row, so the null branch applies only if no row
                    // or a NULL value comes back.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        count = cursor.getInt(0);
                    } else {
                        count = null;
                    }
                } finally {
                    // This block runs on both success and failure, so the cursor is always closed
                    // and the query is always returned to the pool.
                    cursor.close();
                    query.release();
                }

                return count;
            }
        }, continuation);
    }

    /**
     * Runs the superclass's cullAndAttemptToReportError inside one Room transaction by way of
     * insertIfUnderQuota. All of its reads and writes therefore commit or roll back together, and
     * the method returns the Long that the call produces.
     */
    @Override
    public Object cullAndAttemptToReportError(final ErrorEntity error, final Date fromTime, final int errorQuotaLimit, Continuation<? super Long> continuation) {
        // The lambda receives the transaction's continuation and must pass it on, so that the
        // inner work suspends within the transaction.
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> insertIfUnderQuota(error, fromTime, errorQuotaLimit, transactionContinuation), continuation);
    }

    @Override
    public Object deleteAllErrors(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire hands out the shared compiled statement. Releasing it in the finally
                // block lets later calls reuse it.
                SupportSQLiteStatement statement = clearAllStatement.acquire();
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the delete back.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    clearAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Deletes rows older than cutoffDate together with all published rows.
     */
    @Override
    public Object deleteStaleErrors(final Date cutoffDate, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = deleteOldStatement.acquire();
                // If the conversion yields null, the cutoff is NULL. timeStamp < NULL then matches
                // nothing, so only published rows are removed.
                Long timestamp = DateConverter.toTimestamp(cutoffDate);
                if (timestamp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, timestamp);
                }

                // The cutoff is bound before the transaction starts, but the statement runs only
                // inside it, so a failure rolls the delete back.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteOldStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Returns a flow of every row. Room runs the callable when collection starts and again
     * whenever the errors table changes, emitting a fresh list each time.
     */
    @Override
    public kotlinx.coroutines.flow.Flow<List<ErrorEntity>> getAllErrors() {
        String sql = "\n        SELECT * FROM errors\n        ";
        // This one query object serves every rerun of the callable. It is therefore released in
        // finalize rather than after each call.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        Callable<List<ErrorEntity>> callable = new Callable<List<ErrorEntity>>() {
            @Override
            public List<ErrorEntity> call() throws Exception {
                // Reading inside a transaction means the row count and every row of one emission
                // come from the same database state.
                database.beginTransaction();

                List<ErrorEntity> result;
                try {
                    Cursor cursor = DBUtil.query(database, query, false, null);

                    try {
                        // Column indexes are looked up by name, so the mapping does not depend on
                        // the table's column order. A missing column throws
                        // IllegalArgumentException.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int platformIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
                        int sdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sdkVersion");
                        int qlRuntimeVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "qlRuntimeVersion");
                        int welredorJavascriptVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "welredorJavascriptVersion");
                        int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
                        int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                        int errorMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorMessage");
                        int stackTraceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stackTrace");
                        int additionDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "additionDetails");
                        int hostAppIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hostApp");
                        int deviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device");
                        int isPublishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
                        // The list is sized to the row count, so it does not grow while being
                        // filled.
                        ArrayList<ErrorEntity> errors = new ArrayList<>(cursor.getCount());

                        // Each row maps back to an ErrorEntity by reversing the conversions in
                        // insertionAdapter.bind.
                        while(cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            String stringValue;
                            // stringValue is reused for three values: first the platform name,
                            // then the host app JSON, then the device string passed to the
                            // constructor. Each use must come right after its reassignment.
                            if (cursor.isNull(platformIndex)) {
                                stringValue = null;
                            } else {
                                stringValue = cursor.getString(platformIndex);
                            }

                            Platform platform = PlatformConverter.INSTANCE.fromPlatformName(stringValue);
                            String sdkVersion;
                            if (cursor.isNull(sdkVersionIndex)) {
                                sdkVersion = null;
                            } else {
                                sdkVersion = cursor.getString(sdkVersionIndex);
                            }

                            String qlRuntimeVersion;
                            if (cursor.isNull(qlRuntimeVersionIndex)) {
                                qlRuntimeVersion = null;
                            } else {
                                qlRuntimeVersion = cursor.getString(qlRuntimeVersionIndex);
                            }

                            String welredorJavascriptVersion;
                            if (cursor.isNull(welredorJavascriptVersionIndex)) {
                                welredorJavascriptVersion = null;
                            } else {
                                welredorJavascriptVersion = cursor.getString(welredorJavascriptVersionIndex);
                            }

                            Long timeStampMillis;
                            if (cursor.isNull(timeStampIndex)) {
                                timeStampMillis = null;
                            } else {
                                timeStampMillis = cursor.getLong(timeStampIndex);
                            }

                            Date timeStamp = DateConverter.fromTimestamp(timeStampMillis);
                            String userId;
                            if (cursor.isNull(userIdIndex)) {
                                userId = null;
                            } else {
                                userId = cursor.getString(userIdIndex);
                            }

                            String errorMessage;
                            if (cursor.isNull(errorMessageIndex)) {
                                errorMessage = null;
                            } else {
                                errorMessage = cursor.getString(errorMessageIndex);
                            }

                            String stackTrace;
                            if (cursor.isNull(stackTraceIndex)) {
                                stackTrace = null;
                            } else {
                                stackTrace = cursor.getString(stackTraceIndex);
                            }

                            String additionDetails;
                            if (cursor.isNull(additionDetailsIndex)) {
                                additionDetails = null;
                            } else {
                                additionDetails = cursor.getString(additionDetailsIndex);
                            }

                            if (cursor.isNull(hostAppIndex)) {
                                stringValue = null;
                            } else {
                                stringValue = cursor.getString(hostAppIndex);
                            }

                            HostApp hostApp = HostAppConverter.INSTANCE.fromJsonString(stringValue);
                            if (cursor.isNull(deviceIndex)) {
                                stringValue = null;
                            } else {
                                stringValue = cursor.getString(deviceIndex);
                            }

                            boolean isPublished;
                            // Any nonzero value reads as true.
                            if (cursor.getInt(isPublishedIndex) != 0) {
                                isPublished = true;
                            } else {
                                isPublished = false;
                            }

                            // Argument order matches the column order of the insert, and the
                            // device string is the current value of stringValue.
                            ErrorEntity error = new ErrorEntity(id, platform, sdkVersion, qlRuntimeVersion, welredorJavascriptVersion, timeStamp, userId, errorMessage, stackTrace, additionDetails, hostApp, stringValue, isPublished);
                            errors.add(error);
                        }

                        // The transaction is marked successful only after every row has been
                        // mapped. An exception skips this line, so the transaction ends
                        // unsuccessful.
                        database.setTransactionSuccessful();
                        result = errors;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }

                return result;
            }

            // The garbage collector calls this when the callable is collected, which returns the
            // shared query to Room's pool once the flow no longer holds the callable.
            @Override
            public void finalize() {
                query.release();
            }
        };
        // The true flag and the table list containing errors make Room run the callable in a
        // transaction and rerun it on any change to that table.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"errors"}, callable);
    }

    /**
     * Uses the same row mapping as getAllErrors but returns only rows with isPublished = 0.
     * Marking rows published changes the errors table, so the next emission leaves those rows out.
     */
    @Override
    public kotlinx.coroutines.flow.Flow<List<ErrorEntity>> getUnpublishedErrors() {
        String sql = "\n        SELECT * FROM errors\n        WHERE isPublished = 0\n        ";
        // Released in finalize for the same reason as in getAllErrors, because every rerun reuses
        // this query.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        Callable<List<ErrorEntity>> callable = new Callable<List<ErrorEntity>>() {
            @Override
            public List<ErrorEntity> call() throws Exception {
                database.beginTransaction();

                List<ErrorEntity> result;
                try {
                    Cursor cursor = DBUtil.query(database, query, false, null);

                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int platformIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
                        int sdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sdkVersion");
                        int qlRuntimeVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "qlRuntimeVersion");
                        int welredorJavascriptVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "welredorJavascriptVersion");
                        int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
                        int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                        int errorMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorMessage");
                        int stackTraceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stackTrace");
                        int additionDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "additionDetails");
                        int hostAppIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hostApp");
                        int deviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device");
                        int isPublishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
                        ArrayList<ErrorEntity> errors = new ArrayList<>(cursor.getCount());

                        while(cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            String stringValue;
                            if (cursor.isNull(platformIndex)) {
                                stringValue = null;
                            } else {
                                stringValue = cursor.getString(platformIndex);
                            }

                            Platform platform = PlatformConverter.INSTANCE.fromPlatformName(stringValue);
                            String sdkVersion;
                            if (cursor.isNull(sdkVersionIndex)) {
                                sdkVersion = null;
                            } else {
                                sdkVersion = cursor.getString(sdkVersionIndex);
                            }

                            String qlRuntimeVersion;
                            if (cursor.isNull(qlRuntimeVersionIndex)) {
                                qlRuntimeVersion = null;
                            } else {
                                qlRuntimeVersion = cursor.getString(qlRuntimeVersionIndex);
                            }

                            String welredorJavascriptVersion;
                            if (cursor.isNull(welredorJavascriptVersionIndex)) {
                                welredorJavascriptVersion = null;
                            } else {
                                welredorJavascriptVersion = cursor.getString(welredorJavascriptVersionIndex);
                            }

                            Long timeStampMillis;
                            if (cursor.isNull(timeStampIndex)) {
                                timeStampMillis = null;
                            } else {
                                timeStampMillis = cursor.getLong(timeStampIndex);
                            }

                            Date timeStamp = DateConverter.fromTimestamp(timeStampMillis);
                            String userId;
                            if (cursor.isNull(userIdIndex)) {
                                userId = null;
                            } else {
                                userId = cursor.getString(userIdIndex);
                            }

                            String errorMessage;
                            if (cursor.isNull(errorMessageIndex)) {
                                errorMessage = null;
                            } else {
                                errorMessage = cursor.getString(errorMessageIndex);
                            }

                            String stackTrace;
                            if (cursor.isNull(stackTraceIndex)) {
                                stackTrace = null;
                            } else {
                                stackTrace = cursor.getString(stackTraceIndex);
                            }

                            String additionDetails;
                            if (cursor.isNull(additionDetailsIndex)) {
                                additionDetails = null;
                            } else {
                                additionDetails = cursor.getString(additionDetailsIndex);
                            }

                            if (cursor.isNull(hostAppIndex)) {
                                stringValue = null;
                            } else {
                                stringValue = cursor.getString(hostAppIndex);
                            }

                            HostApp hostApp = HostAppConverter.INSTANCE.fromJsonString(stringValue);
                            if (cursor.isNull(deviceIndex)) {
                                stringValue = null;
                            } else {
                                stringValue = cursor.getString(deviceIndex);
                            }

                            boolean isPublished;
                            if (cursor.getInt(isPublishedIndex) != 0) {
                                isPublished = true;
                            } else {
                                isPublished = false;
                            }

                            ErrorEntity error = new ErrorEntity(id, platform, sdkVersion, qlRuntimeVersion, welredorJavascriptVersion, timeStamp, userId, errorMessage, stackTrace, additionDetails, hostApp, stringValue, isPublished);
                            errors.add(error);
                        }

                        database.setTransactionSuccessful();
                        result = errors;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }

                return result;
            }

            @Override
            public void finalize() {
                query.release();
            }
        };
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"errors"}, callable);
    }

    /**
     * Inserts one entity in a write transaction and returns the new row id from insertAndReturnId.
     */
    @Override
    public Object insertError(final ErrorEntity error, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();

                Long result;
                try {
                    // A constraint conflict throws here, so the transaction ends without
                    // setTransactionSuccessful and no row is kept.
                    long rowId = insertionAdapter.insertAndReturnId(error);
                    database.setTransactionSuccessful();
                    result = rowId;
                } finally {
                    database.endTransaction();
                }

                return result;
            }
        }, continuation);
    }

    /**
     * Sets isPublished to 1 for each id in ids. An id with no matching row changes nothing, and a
     * duplicate id only repeats a placeholder.
     */
    @Override
    public Object markErrorsPublished(final long[] ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The SQL is built on each call because the number of placeholders equals
                // ids.length. Example: three ids produce WHERE id IN (?,?,?), bound at positions
                // 1, 2 and 3.
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("\n");
                builder.append("        UPDATE errors SET isPublished = 1");
                builder.append("\n");
                builder.append("        WHERE id IN (");
                StringUtil.appendPlaceholders(builder, ids.length);
                builder.append(")");
                builder.append("\n");
                builder.append("        ");
                String sql = builder.toString();
                // The statement is compiled fresh each time rather than held as a shared
                // statement, because its text changes with ids.length.
                SupportSQLiteStatement statement = database.compileStatement(sql);
                long[] idArray = ids;
                int count = idArray.length;
                int bindIndex = 1;

                // bindIndex starts at 1 because SQL placeholders are numbered from 1, while the
                // array index starts at 0.
                for(int position = 0; position < count; ++position) {
                    long id = idArray[position];
                    statement.bindLong(bindIndex, id);
                    ++bindIndex;
                }

                Unit result;
                // Only the update runs inside the transaction. If it throws, nothing is committed.
                database.beginTransaction();

                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }

                return result;
            }
        }, continuation);
    }

    /**
     * Calls the superclass's cullAndAttemptToReportError directly, bypassing this class's
     * override. The override would otherwise open another transaction and call back here without
     * end.
     */
    public final Object insertIfUnderQuota(ErrorEntity error, Date fromTime, int errorQuotaLimit, Continuation continuation) {
        return super.cullAndAttemptToReportError(error, fromTime, errorQuotaLimit, continuation);
    }
}

/*
 * Persists metrics and their contexts in SQLite through Room, using two tables: metric_contexts,
 * and metrics, whose rows name a context by contextId. Inserts and deletes go through adapters
 * built once in the constructor, and each call runs in its own transaction that commits only if
 * the adapter returns without throwing. Single-shot lookups run a bound query, map cursor rows to
 * MetricContext or a count, then close the cursor and release the statement.
 * insertMetricsWithContext and trackMetric delegate to MetricDao inside one transaction, and the
 * two Flowable queries re-run whenever their table changes.
 */
package app.metrics.storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welredor.android.common.room.converters.DateConverter;
import com.welredor.android.common.room.converters.MapConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import metricentities.Metric;
import metricentities.MetricContext;

public final class RoomMetricDao extends MetricDao {
  /**
   * Shared by every method; writes and the Flowable queries begin and end their transactions on
   * it.
   */
  public final RoomDatabase __db;

  /**
   * OR IGNORE means a context that conflicts with an existing row is skipped rather than raising
   * an error.
   */
  public final EntityInsertionAdapter<MetricContext> __insertionAdapterOfMetricContext;

  /**
   * OR ABORT: a conflicting metric row makes the insert throw, so insertMetric's transaction is
   * never marked successful and rolls back.
   */
  public final EntityInsertionAdapter<Metric> __insertionAdapterOfMetric;

  public final EntityDeletionOrUpdateAdapter<Metric> __deletionAdapterOfMetric;

  public final EntityDeletionOrUpdateAdapter<MetricContext> __deletionAdapterOfMetricContext;

  /**
   * The constructor only builds the four adapters and runs no SQL; each adapter keeps its
   * statement text and binding for reuse.
   */
  public RoomMetricDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMetricContext = new EntityInsertionAdapter<MetricContext>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0; any other id is inserted as given.
        return "INSERT OR IGNORE INTO `metric_contexts` (`id`,`eventCount`,`segmentCount`,`referrer`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MetricContext entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getEventCount());
        statement.bindLong(3, entity.getSegmentCount());
        // A null referrer is stored as SQL NULL, which findContexts can never match.
        if (entity.getReferrer() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getReferrer());
        }
      }
    };
    this.__insertionAdapterOfMetric = new EntityInsertionAdapter<Metric>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `metrics` (`id`,`name`,`value`,`time`,`contextId`,`dimensions`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Metric entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindDouble(3, entity.getValue());
        final DateConverter _dateConverter = DateConverter.INSTANCE;
        // Time is stored as the Long from DateConverter and dimensions as the JSON string from
        // MapConverter; a null result from either becomes SQL NULL.
        final Long _tmp = DateConverter.toTimestamp(entity.getTime());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        statement.bindLong(5, entity.getContextId());
        final MapConverter _mapConverter = MapConverter.INSTANCE;
        final String _tmp_1 = MapConverter.toJson(entity.getDimensions());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfMetric = new EntityDeletionOrUpdateAdapter<Metric>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so only the id of the passed metric matters.
        return "DELETE FROM `metrics` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Metric entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__deletionAdapterOfMetricContext = new EntityDeletionOrUpdateAdapter<MetricContext>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `metric_contexts` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MetricContext entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  /**
   * Returns the shared immutable empty list, so callers cannot add to it.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  @Override
  public long insertContext(final MetricContext metricContext) {
    // Refuses to run inside a suspending transaction, then wraps the insert in its own
    // transaction; if the insert throws, setTransactionSuccessful is skipped and endTransaction
    // rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the row id SQLite reports for this insert.
      final long _result = __insertionAdapterOfMetricContext.insertAndReturnId(metricContext);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertMetric(final Metric metric) {
    // Same single-insert transaction as insertContext, returning the metric's row id.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMetric.insertAndReturnId(metric);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteMetrics(final Metric... metric) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per metric and sums the affected rows, so ids with no
      // row add nothing and an empty array returns 0.
      final int _result = __deletionAdapterOfMetric.handleMultiple(metric);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteContext(final MetricContext metricContext) {
    // Same guard and own transaction as the inserts; the delete commits only if handle returns.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of context rows removed, 0 when no context has that id.
      final int _result = __deletionAdapterOfMetricContext.handle(metricContext);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MetricContext> findContexts(final int metricSegmentCount, final int metricEventCount,
      final String metricReferrer) {
    // All three fields must match, and LIMIT 1 caps the list at one context. referrer = NULL is
    // never true in SQL, so a null metricReferrer always gives an empty list.
    final String _sql = "\n        SELECT * from metric_contexts\n        WHERE segmentCount = ?\n        AND eventCount = ?\n        AND referrer = ?\n        LIMIT 1\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metricSegmentCount);
    _argIndex = 2;
    _statement.bindLong(_argIndex, metricEventCount);
    _argIndex = 3;
    if (metricReferrer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, metricReferrer);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventCount = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCount");
      final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentCount");
      final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
      // The list is presized to the cursor's row count, which here is at most one.
      final List<MetricContext> _result = new ArrayList<MetricContext>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MetricContext _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpEventCount;
        _tmpEventCount = _cursor.getInt(_cursorIndexOfEventCount);
        final int _tmpSegmentCount;
        _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
        final String _tmpReferrer;
        // Referrer is checked for NULL before reading; id and the counts are read straight as
        // primitives.
        if (_cursor.isNull(_cursorIndexOfReferrer)) {
          _tmpReferrer = null;
        } else {
          _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
        }
        _item = new MetricContext(_tmpId,_tmpEventCount,_tmpSegmentCount,_tmpReferrer);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both return and exception: the cursor is closed and the statement goes back to
      // Room's pool, so neither may be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertMetricsWithContext(final MetricContext metricContext, final List<Metric> metrics) {
    // The transaction spans all of MetricDao's steps, so its inserts commit together or, if any
    // throws, roll back together.
    __db.beginTransaction();
    try {
      super.insertMetricsWithContext(metricContext, metrics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void trackMetric(final int eventCount, final int segmentCount,
      final String referrer, final String name, final double value, final Map<String, ?> dimensions,
      final Date time) {
    // Same all-or-nothing transaction around MetricDao's trackMetric logic.
    __db.beginTransaction();
    try {
      super.trackMetric(eventCount, segmentCount, referrer, name, value, dimensions, time);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countMetrics() {
    // Counts every metric row across all contexts.
    final String _sql = "\n        SELECT count(*) from metrics\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) returns a single row, read at column 0; the 0 fallback covers only a cursor with
      // no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countMetricsForContext(final long contextId) {
    // Counts only metrics whose contextId equals the argument; an unknown id gives 0.
    final String _sql = "\n        SELECT count(*) from metrics\n        WHERE contextId = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contextId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Metric>> metricsForContext(final long contextId) {
    final String _sql = "\n        SELECT * from metrics\n        WHERE contextId = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contextId);
    // The Flowable watches the metrics table and re-runs the callable after each change to it,
    // emitting a fresh list; true asks Room to run the query in a transaction.
    return RxRoom.createFlowable(__db, true, new String[] {"metrics"}, new Callable<List<Metric>>() {
      @Override
      public List<Metric> call() throws Exception {
        // The read sits in a transaction so the rows come from one consistent state; nothing is
        // written, so marking it successful just ends it cleanly.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfContextId = CursorUtil.getColumnIndexOrThrow(_cursor, "contextId");
            final int _cursorIndexOfDimensions = CursorUtil.getColumnIndexOrThrow(_cursor, "dimensions");
            final List<Metric> _result = new ArrayList<Metric>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Metric _item;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpName;
              // name is read as null when the column is NULL; value and contextId are read as
              // primitives.
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final double _tmpValue;
              _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfTime);
              }
              // A NULL time column reaches fromTimestamp as null, and a NULL dimensions column
              // reaches fromJson as null; what they return for null is up to the converters.
              final DateConverter _dateConverter = DateConverter.INSTANCE;
              final Date _tmpTime;
              _tmpTime = DateConverter.fromTimestamp(_tmp);
              final long _tmpContextId;
              _tmpContextId = _cursor.getLong(_cursorIndexOfContextId);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDimensions)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDimensions);
              }
              final MapConverter _mapConverter = MapConverter.INSTANCE;
              final Map<String, Object> _tmpDimensions;
              _tmpDimensions = MapConverter.fromJson(_tmp_1);
              _item = new Metric(_tmpId,_tmpName,_tmpValue,_tmpTime,_tmpContextId,_tmpDimensions);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The one bound statement is reused by every re-run of call(), so it is released only when
      // this callable is finalized, not in a finally block.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<MetricContext>> allContexts() {
    // Ordered by id ascending; emits again after each change to metric_contexts, with the same row
    // mapping as findContexts.
    final String _sql = "\n        SELECT * from metric_contexts\n        ORDER BY id ASC\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, true, new String[] {"metric_contexts"}, new Callable<List<MetricContext>>() {
      @Override
      public List<MetricContext> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEventCount = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCount");
            final int _cursorIndexOfSegmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentCount");
            final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
            final List<MetricContext> _result = new ArrayList<MetricContext>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final MetricContext _item;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final int _tmpEventCount;
              _tmpEventCount = _cursor.getInt(_cursorIndexOfEventCount);
              final int _tmpSegmentCount;
              _tmpSegmentCount = _cursor.getInt(_cursorIndexOfSegmentCount);
              final String _tmpReferrer;
              if (_cursor.isNull(_cursorIndexOfReferrer)) {
                _tmpReferrer = null;
              } else {
                _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
              }
              _item = new MetricContext(_tmpId,_tmpEventCount,_tmpSegmentCount,_tmpReferrer);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}

/*
 * Implements AliasDao against a RoomDatabase, turning each abstract query into SQLite statements
 * bound by position. Each write first calls assertNotSuspendingTransaction, then runs between
 * beginTransaction and endTransaction and marks success only after the statement completes. Reads
 * use pooled RoomSQLiteQuery objects that are released after use. getAliases instead hands its
 * query to an RxRoom Flowable that re-runs it whenever the aliases table changes. popExpiredTags
 * wraps the inherited read-then-delete in its own transaction.
 */
package app.alias.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.alias.entity.Alias;

import com.welredor.android.common.room.converters.DateConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AliasDaoImpl extends AliasDao {
  public final RoomDatabase database;

  // Maps an Alias onto the four placeholders of the INSERT OR REPLACE statement, in tag, name,
  // priority, expiry order.
  public final EntityInsertionAdapter<Alias> insertionAdapter;

  // Reusable compiled DELETE for a single tag, acquired and released around each deleteByTag call.
  public final SharedSQLiteStatement deleteStatement;

  public AliasDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Alias>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `aliases` (`tag`,`name`,`priority`,`expiry`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Alias entity) {
        // Each nullable property binds NULL in place of a value; positions 1 to 4 follow the
        // column list in createQuery.
        if (entity.getTag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTag());
        }

        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }

        if (entity.getPriority() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getPriority());
        }

        // Expiry is converted through DateConverter.toTimestamp; a null result is stored as NULL.
        final Long _tmp = DateConverter.toTimestamp(entity.getExpiry());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        DELETE FROM aliases");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE tag = ?");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        return _stringBuilder.toString();
      }
    };
  }

  // No type converters have to be supplied from outside for this implementation.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }

  @Override
  public Flowable<List<Alias>> getAliases() {
    final String _sql = "SELECT * FROM aliases";
    // Sized for zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true flag runs each query in a transaction, and naming the aliases table makes the
    // Flowable emit a fresh list whenever that table is invalidated.
    return RxRoom.createFlowable(database, true, new String[]{"aliases"}, new Callable<List<Alias>>() {
      @Override
      public List<Alias> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            // Columns are found by name, so the order in which SELECT * returns them does not
            // matter.
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
            final List<Alias> _result = new ArrayList<Alias>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Alias _item;
              final String _tmpTag;
              if (_cursor.isNull(_cursorIndexOfTag)) {
                _tmpTag = null;
              } else {
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final Integer _tmpPriority;
              if (_cursor.isNull(_cursorIndexOfPriority)) {
                _tmpPriority = null;
              } else {
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
              }
              final Date _tmpExpiry;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfExpiry)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfExpiry);
              }
              // A NULL expiry column is passed to DateConverter.fromTimestamp as null.
              _tmpExpiry = DateConverter.fromTimestamp(_tmp);
              _item = new Alias(_tmpTag,_tmpName,_tmpPriority,_tmpExpiry);
              _result.add(_item);
            }
            // Success is marked only after every row is mapped; an exception skips it, and
            // endTransaction then rolls back.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query only when the Callable is finalized, because the Flowable may
        // run it many times before then.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteByTag(final String tag) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    // The shared statement is bound on each call and released in the finally block even if the
    // delete throws. A null tag binds NULL, and tag = NULL never matches, so no row is deleted.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    if (tag == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, tag);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<String> popExpiredTags(final long time) {
    // Opened before the base method runs, so the nested transaction in deleteTags joins this one.
    // The tags are read and deleted together, and a failure in deleteTags rolls back the whole
    // pop.
    database.beginTransaction();
    try {
      final List<String> _result = super.popExpiredTags(time);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteTags(final List<String> tags) {
    database.assertNotSuspendingTransaction();
    // The SQL is rebuilt on every call because the number of placeholders equals tags.size(). For
    // three tags it reads WHERE tag IN(?,?,?), and each tag is bound from position 1 in list
    // order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        DELETE FROM aliases");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE tag IN(");
    final int _inputSize = tags.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : tags) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<String> getExpiredTags(final long time) {
    // A NULL expiry never satisfies expiry <= ?, so such rows are never returned. time must use
    // the same scale as the values DateConverter.toTimestamp stores.
    final String _sql = "\n"
            + "            SELECT tag FROM aliases\n"
            + "            WHERE expiry <= ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the only selected column, tag.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released only after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public List<Long> insertAliases(final Alias... aliases) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns one row id per alias in argument order; if any insert throws, success is not
      // marked and the whole batch rolls back.
      final List<Long> _result = insertionAdapter.insertAndReturnIdsList(aliases);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}

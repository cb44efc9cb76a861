/*
 * Implements data access for events and sessions on one RoomDatabase. Whole model objects are
 * written through insert, update and delete adapters. Bulk and filtered writes run SQL held by
 * per-query statement objects that are acquired and handed back around each call, and
 * deleteEventsByIds alone compiles its SQL on the spot. Reads copy each cursor row, with columns
 * located by name, into a new SessionModel or EventModel. Each DAO method asserts, before touching
 * the database, that no suspending transaction is active, so every call blocks its thread and
 * fails if it is made from inside one.
 */
package eventdb;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import o2.EventModel;
import o2.SessionModel;

/**
 * Data access for the events and sessions tables. Every write sits between beginTransaction() and
 * endTransaction(), with setTransactionSuccessful() reached only on the success path. Reads skip that pair and always close their cursor and release
 * their query in a finally block.
 */
public final class EventSessionDao implements SessionEventDao {
   /**
    * Single database shared by every adapter and statement built in the constructor; all
    * transactions below are begun and ended on it.
    */
   public final RoomDatabase __db;
   public final SessionInsertionAdapter __insertionAdapterOfSessionModel;
   public final EventInsertionAdapter __insertionAdapterOfEventModel;
   public final SessionDeletionAdapter __deletionAdapterOfSessionModel;
   public final EventDeletionAdapter __deletionAdapterOfEventModel;
   public final SessionUpdateAdapter __updateAdapterOfSessionModel;
   public final EventUpdateAdapter __updateAdapterOfEventModel;
   /**
    * Statement with two bound long arguments, used only by deleteExpiredSessions().
    */
   public final DeleteExpiredSessionsStatement __preparedStmtOfDeleteExpiredSessions;
   /**
    * Holds a DeleteAllSessionsStatement and is used only by deleteAllSessions().
    */
   public final DeleteAllSessionsStatement __preparedStmtOfClearEvents;
   /**
    * Holds a DeleteAllEventsStatement and is used only by deleteAllEvents().
    */
   public final DeleteAllEventsStatement __preparedStmtOfResetLockedEvents;
   /**
    * Holds an UnlockEventsStatement and is used only by unlockEvents().
    */
   public final UnlockEventsStatement __preparedStmtOfClearSessions;
   /**
    * Holds a DeleteTriggeredEventsStatement and is used only by deleteExpiredEvents(), which binds
    * two longs to it.
    */
   public final DeleteTriggeredEventsStatement __preparedStmtOfLockEvents;

   public EventSessionDao(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      // Every helper is created once here from the same database and reused on every later call.
      this.__insertionAdapterOfSessionModel = new SessionInsertionAdapter(__db);
      this.__insertionAdapterOfEventModel = new EventInsertionAdapter(__db);
      this.__deletionAdapterOfSessionModel = new SessionDeletionAdapter(__db);
      this.__deletionAdapterOfEventModel = new EventDeletionAdapter(__db);
      this.__updateAdapterOfSessionModel = new SessionUpdateAdapter(__db);
      this.__updateAdapterOfEventModel = new EventUpdateAdapter(__db);
      this.__preparedStmtOfDeleteExpiredSessions = new DeleteExpiredSessionsStatement(__db);
      this.__preparedStmtOfClearEvents = new DeleteAllSessionsStatement(__db);
      this.__preparedStmtOfResetLockedEvents = new DeleteAllEventsStatement(__db);
      this.__preparedStmtOfClearSessions = new UnlockEventsStatement(__db);
      this.__preparedStmtOfLockEvents = new DeleteTriggeredEventsStatement(__db);
   }

   @Override
   public final void insertEvent(final EventModel event) {
      // setTransactionSuccessful() is reached only when the adapter call returns normally.
      // endTransaction() in the finally runs on every path, including when insert() throws. The update, delete and insertSession methods below
      // follow the same order.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfEventModel.insert(event);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public final void updateEvent(final EventModel event) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // Nothing that handle() reports about matched rows reaches the caller, so the caller
         // cannot tell whether any row changed. The same holds for updateSession(), deleteEvent()
         // and deleteSession().
         this.__updateAdapterOfEventModel.handle(event);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public final void updateSession(final SessionModel session) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__updateAdapterOfSessionModel.handle(session);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public final void insertSession(final SessionModel session) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfSessionModel.insert(session);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public final List<SessionModel> getAllSessions() {
      // WHERE 1 is always true, so every row comes back, and with no ORDER BY the list order is
      // whatever SQLite yields. Zero arguments are declared because nothing is bound.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sessions WHERE 1", 0);
      this.__db.assertNotSuspendingTransaction();
      // The false flag tells DBUtil not to copy the cursor into memory first, and the null means
      // no cancellation signal.
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List<SessionModel> _resultList;
      try {
         // Column positions are looked up by name once, before the loop, so the mapping does not
         // depend on the column order of SELECT *. A missing column throws before any row is read.
         int _cursorIndexOfPodcastUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrl");
         int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
         int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
         int _cursorIndexOfLastread = CursorUtil.getColumnIndexOrThrow(_cursor, "lastread");
         // getCount() sizes the list to the row count; an empty table yields an empty list, not
         // null.
         List<SessionModel> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String _item_1;
            if (_cursor.isNull(_cursorIndexOfPodcastUrl)) {
               _item_1 = null;
            } else {
               _item_1 = _cursor.getString(_cursorIndexOfPodcastUrl);
            }

            String _item_2;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
               _item_2 = null;
            } else {
               _item_2 = _cursor.getString(_cursorIndexOfSessionId);
            }

            long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            long _tmpLastread;
            _tmpLastread = _cursor.getLong(_cursorIndexOfLastread);
            // Arguments go in the positional order podcastUrl, sessionId, timestamp, lastread,
            // which must match SessionModel's constructor.
            SessionModel _item = new SessionModel(_item_1, _item_2, _tmpTimestamp, _tmpLastread);
            _result.add(_item);
         }

         _resultList = _result;
      } finally {
         // Close and release run even when mapping throws. release() returns the query object to
         // Room's shared pool, so it must not be touched afterwards.
         _cursor.close();
         _statement.release();
      }

      return _resultList;
   }

   @Override
   public final List<EventModel> getAllEvents() {
      // Returns every event, locked or not, unlike getTrackingUrls() and
      // getUnlockedEventsByTrackingUrl(), which keep only rows whose lockedTimestamp is 0.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE 1", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
         int _cursorIndexOfTrackingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingUrl");
         int _cursorIndexOfEventTimeUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
         int _cursorIndexOfTriggerTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerTimestamp");
         int _cursorIndexOfTopLevelParams = CursorUtil.getColumnIndexOrThrow(_cursor, "topLevelParams");
         int _cursorIndexOfCustomParams = CursorUtil.getColumnIndexOrThrow(_cursor, "customParams");
         int _cursorIndexOfLockedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedTimestamp");
         List<EventModel> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            int _tmpId = _cursor.getInt(_cursorIndexOfId);
            String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
               _tmpSessionId = null;
            } else {
               _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }

            String _tmpTrackingUrl;
            if (_cursor.isNull(_cursorIndexOfTrackingUrl)) {
               _tmpTrackingUrl = null;
            } else {
               _tmpTrackingUrl = _cursor.getString(_cursorIndexOfTrackingUrl);
            }

            String _tmpEventTimeUtc;
            if (_cursor.isNull(_cursorIndexOfEventTimeUtc)) {
               _tmpEventTimeUtc = null;
            } else {
               _tmpEventTimeUtc = _cursor.getString(_cursorIndexOfEventTimeUtc);
            }

            long _tmpTriggerTimestamp;
            _tmpTriggerTimestamp = _cursor.getLong(_cursorIndexOfTriggerTimestamp);
            String _tmpTopLevelParams;
            if (_cursor.isNull(_cursorIndexOfTopLevelParams)) {
               _tmpTopLevelParams = null;
            } else {
               _tmpTopLevelParams = _cursor.getString(_cursorIndexOfTopLevelParams);
            }

            String _tmpCustomParams;
            if (_cursor.isNull(_cursorIndexOfCustomParams)) {
               _tmpCustomParams = null;
            } else {
               _tmpCustomParams = _cursor.getString(_cursorIndexOfCustomParams);
            }

            long _tmpLockedTimestamp;
            _tmpLockedTimestamp = _cursor.getLong(_cursorIndexOfLockedTimestamp);
            // There are eight positional arguments in table column order. If EventModel's
            // constructor parameters were reordered without changing this call, same-typed values
            // such as sessionId and trackingUrl would swap without any error.
            EventModel _item = new EventModel(_tmpId, _tmpSessionId, _tmpTrackingUrl, _tmpEventTimeUtc, _tmpTriggerTimestamp, _tmpTopLevelParams, _tmpCustomParams, _tmpLockedTimestamp);
            _result.add(_item);
         }

         // Returning from inside try still runs the finally, so the cursor is closed and the
         // statement released before the caller gets the list.
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public final SessionModel getSessionByPodcastUrl(final String podcastUrl) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sessions WHERE podcastUrl=?", 1);
      // A null podcastUrl is bound as SQL NULL, and podcastUrl=NULL is never true in SQL, so that
      // call returns null.
      if (podcastUrl == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, podcastUrl);
      }

      this.__db.assertNotSuspendingTransaction();
      SessionModel _result = null;
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         int _cursorIndexOfPodcastUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrl");
         int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
         int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
         int _cursorIndexOfLastread = CursorUtil.getColumnIndexOrThrow(_cursor, "lastread");
         // podcastUrl is the primary key, so at most one row matches. When moveToFirst() finds no
         // row, _result stays null.
         if (_cursor.moveToFirst()) {
            String _tmpPodcastUrl;
            if (_cursor.isNull(_cursorIndexOfPodcastUrl)) {
               _tmpPodcastUrl = null;
            } else {
               _tmpPodcastUrl = _cursor.getString(_cursorIndexOfPodcastUrl);
            }

            String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
               _tmpSessionId = null;
            } else {
               _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }

            long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            long _tmpLastread;
            _tmpLastread = _cursor.getLong(_cursorIndexOfLastread);
            _result = new SessionModel(_tmpPodcastUrl, _tmpSessionId, _tmpTimestamp, _tmpLastread);
         }

         // Null means no session for that URL; the cursor is still closed and the statement
         // released first.
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public final void deleteExpiredSessions(final long timestampToDelete, final long lastreadToDelete) {
      this.__db.assertNotSuspendingTransaction();
      // The statement taken by acquire() goes back through release() in the outer finally, even
      // when beginTransaction(), executeUpdateDelete() or setTransactionSuccessful() throws.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteExpiredSessions.acquire();
      // Argument 1 is timestampToDelete and argument 2 is lastreadToDelete; this order must match
      // the placeholders in DeleteExpiredSessionsStatement's SQL.
      _stmt.bindLong(1, timestampToDelete);
      _stmt.bindLong(2, lastreadToDelete);

      try {
         this.__db.beginTransaction();

         try {
            // The count of deleted rows is discarded.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.endTransaction();
         }
      } finally {
         this.__preparedStmtOfDeleteExpiredSessions.release(_stmt);
      }

   }

   @Override
   public final void deleteEvent(final EventModel event) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__deletionAdapterOfEventModel.handle(event);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public final void deleteSession(final SessionModel session) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__deletionAdapterOfSessionModel.handle(session);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public final List<String> getTrackingUrls() {
      // Only rows whose lockedTimestamp is 0 are considered, and GROUP BY leaves one row per
      // distinct trackingUrl. Unlocked events with URLs A, A, B plus one with lockedTimestamp set
      // and URL C give [A, B], in no guaranteed order.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT trackingUrl FROM events WHERE lockedTimestamp=0 GROUP BY trackingUrl", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List<String> _resultList;
      try {
         List<String> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String _item;
            // The query selects a single column, so index 0 is read directly rather than looked up
            // by name.
            if (_cursor.isNull(0)) {
               _item = null;
            } else {
               _item = _cursor.getString(0);
            }

            _result.add(_item);
         }

         _resultList = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _resultList;
   }

   @Override
   public final void unlockEvents() {
      this.__db.assertNotSuspendingTransaction();
      // No arguments are bound. The statement is handed back through release() on every path.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfClearSessions.acquire();

      try {
         this.__db.beginTransaction();

         try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.endTransaction();
         }
      } finally {
         this.__preparedStmtOfClearSessions.release(_stmt);
      }

   }

   @Override
   public final void deleteEventsByIds(final List<Integer> eventIds) {
      this.__db.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE FROM events WHERE id IN (");
      // One ? is added per id: for eventIds [4, 7, 9] the SQL becomes DELETE FROM events WHERE id
      // IN (?,?,?). eventIds must not be null, since size() is called on it first.
      StringUtil.appendPlaceholders(_stringBuilder, eventIds.size());
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // Compiled fresh on each call, because the placeholder count changes with the list size,
      // unlike the shared statements used elsewhere.
      SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
      // SQLite parameters are numbered from 1. Each id, in list order, takes the next index, and a
      // null element binds NULL, which matches no id.
      int _argIndex = 1;
      Iterator<Integer> _iterator = eventIds.iterator();

      while(_iterator.hasNext()) {
         Integer _item = _iterator.next();
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindLong(_argIndex, _item);
         }

         ++_argIndex;
      }

      // Binding happens before beginTransaction(), so the transaction covers only
      // executeUpdateDelete() and setTransactionSuccessful().
      this.__db.beginTransaction();

      try {
         // Only ids that exist are deleted; ids with no row are ignored, and the count of deleted
         // rows is not returned.
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public final void deleteAllSessions() {
      this.__db.assertNotSuspendingTransaction();
      // Same acquire, transaction and release pattern as unlockEvents(), with no bound arguments.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfClearEvents.acquire();

      try {
         this.__db.beginTransaction();

         try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.endTransaction();
         }
      } finally {
         this.__preparedStmtOfClearEvents.release(_stmt);
      }

   }

   @Override
   public final List<EventModel> getUnlockedEventsByTrackingUrl(final String trackingUrl, final int eventLimit) {
      // There are two placeholders: 1 for the URL and 2 for the LIMIT. With no ORDER BY, which
      // unlocked rows fill the limit is not fixed.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE lockedTimestamp=0 and trackingUrl=? LIMIT ?", 2);
      // As in getSessionByPodcastUrl(), a null trackingUrl binds NULL and matches no row.
      if (trackingUrl == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, trackingUrl);
      }

      // eventLimit is widened to long. A value of 0 returns an empty list, and in SQLite a
      // negative LIMIT imposes no cap.
      _statement.bindLong(2, eventLimit);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
         int _cursorIndexOfTrackingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingUrl");
         int _cursorIndexOfEventTimeUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
         int _cursorIndexOfTriggerTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerTimestamp");
         int _cursorIndexOfTopLevelParams = CursorUtil.getColumnIndexOrThrow(_cursor, "topLevelParams");
         int _cursorIndexOfCustomParams = CursorUtil.getColumnIndexOrThrow(_cursor, "customParams");
         int _cursorIndexOfLockedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedTimestamp");
         ArrayList<EventModel> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            // Same per-row mapping as getAllEvents(), including the positional EventModel
            // constructor call.
            int _tmpId = _cursor.getInt(_cursorIndexOfId);
            String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
               _tmpSessionId = null;
            } else {
               _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }

            String _tmpTrackingUrl;
            if (_cursor.isNull(_cursorIndexOfTrackingUrl)) {
               _tmpTrackingUrl = null;
            } else {
               _tmpTrackingUrl = _cursor.getString(_cursorIndexOfTrackingUrl);
            }

            String _tmpEventTimeUtc;
            if (_cursor.isNull(_cursorIndexOfEventTimeUtc)) {
               _tmpEventTimeUtc = null;
            } else {
               _tmpEventTimeUtc = _cursor.getString(_cursorIndexOfEventTimeUtc);
            }

            long _tmpTriggerTimestamp;
            _tmpTriggerTimestamp = _cursor.getLong(_cursorIndexOfTriggerTimestamp);
            String _tmpTopLevelParams;
            if (_cursor.isNull(_cursorIndexOfTopLevelParams)) {
               _tmpTopLevelParams = null;
            } else {
               _tmpTopLevelParams = _cursor.getString(_cursorIndexOfTopLevelParams);
            }

            String _tmpCustomParams;
            if (_cursor.isNull(_cursorIndexOfCustomParams)) {
               _tmpCustomParams = null;
            } else {
               _tmpCustomParams = _cursor.getString(_cursorIndexOfCustomParams);
            }

            long _tmpLockedTimestamp;
            _tmpLockedTimestamp = _cursor.getLong(_cursorIndexOfLockedTimestamp);
            EventModel _item = new EventModel(_tmpId, _tmpSessionId, _tmpTrackingUrl, _tmpEventTimeUtc, _tmpTriggerTimestamp, _tmpTopLevelParams, _tmpCustomParams, _tmpLockedTimestamp);
            _result.add(_item);
         }

         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public final void deleteExpiredEvents(final long timestampToLock, final long lastreadToLock) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfLockEvents.acquire();
      // timestampToLock goes to argument 1 and lastreadToLock to argument 2; this order must match
      // that statement's placeholders.
      _stmt.bindLong(1, timestampToLock);
      _stmt.bindLong(2, lastreadToLock);

      try {
         this.__db.beginTransaction();

         try {
            // The count of affected rows is discarded, so the caller learns nothing about how many
            // rows changed.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.endTransaction();
         }
      } finally {
         this.__preparedStmtOfLockEvents.release(_stmt);
      }

   }

   @Override
   public final void deleteAllEvents() {
      this.__db.assertNotSuspendingTransaction();
      // No arguments are bound. The statement is handed back through release() on every path.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfResetLockedEvents.acquire();

      try {
         this.__db.beginTransaction();

         try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.endTransaction();
         }
      } finally {
         this.__preparedStmtOfResetLockedEvents.release(_stmt);
      }

   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      // No type converters are needed, because every column above is read directly as a String,
      // int or long.
      return Collections.emptyList();
   }
}

/*
 * Builds the SQLite open helper, the invalidation tracker and the DAO of the RAD event database,
 * and empties both tables on request. Opening goes through RoomOpenHelper with
 * EventDatabaseOpenDelegate, which calls back into the static helpers to store the handle and
 * start the tracker. The DAO is made once per database and shared by every caller.
 */
package com.obleno.core.podcast.internal.rad.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import eventdb.EventDatabaseOpenDelegate;
import eventdb.EventSessionDao;
import eventdb.SessionEventDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database over the events and sessions tables; the schema and its checks are in
 * EventDatabaseOpenDelegate, which reaches the protected state of this class through the static
 * helpers below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RadEventDatabase_Impl extends RadEventDatabase {
  // Filled lazily, under the lock on this, by radEventDao(). Volatile so the unsynchronized null
  // check never sees a DAO that is only partly constructed.
  public volatile SessionEventDao _sessionEventDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares this identity hash with the one stored in the database file when it
    // opens, so it has to change with every schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration,
        new EventDatabaseOpenDelegate(this), "0c14e7400baf7014368a26628922227b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the configuration makes the actual helper, so the builder's choice of
    // factory decides how the file is opened.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables or views, observers are told about changes to the events and sessions
    // tables and no others.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "events", "sessions");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so the two tables are emptied together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `sessions`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws; the checkpoint then copies the write-ahead log back into
      // the main file before space is reclaimed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's own
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SessionEventDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public SessionEventDao radEventDao() {
    // Lock-free fast path; the second null check under the lock keeps two racing threads from each
    // making an EventSessionDao.
    if (_sessionEventDao != null) {
      return _sessionEventDao;
    } else {
      synchronized (this) {
        if (_sessionEventDao == null) {
          _sessionEventDao = new EventSessionDao(this);
        }
        return _sessionEventDao;
      }
    }
  }

  /** The callbacks registered on the builder; may be null. */
  public static List<? extends RoomDatabase.Callback> getCallbacks(RadEventDatabase_Impl database) {
    return database.mCallbacks;
  }

  /** Keeps the opened handle, before the invalidation tracker is set up and callbacks run. */
  public static void setDatabase(RadEventDatabase_Impl database, SupportSQLiteDatabase db) {
    database.mDatabase = db;
  }

  public static void initInvalidationTracker(RadEventDatabase_Impl database, SupportSQLiteDatabase db) {
    database.internalInitInvalidationTracker(db);
  }
}

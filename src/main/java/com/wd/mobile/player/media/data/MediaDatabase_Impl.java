/*
 * Gives the app's Room database its concrete SQLite schema and data-access entry points across
 * seven tables: time_map, media_history, Podcasts, Episodes, episodes_remote_keys, live_stations
 * and stations_config. createOpenHelper wraps a RoomOpenHelper delegate at schema version 11. Room
 * calls that delegate to create every table on a fresh file, drop them on a destructive migration,
 * and compare the on-disk layout with the expected one after opening or migrating. Each execSQL
 * call is routed through SQLiteInstrumentation when the handle is a framework SQLiteDatabase, and
 * is otherwise run directly. DAO objects are built lazily, once per database instance, and share
 * this instance; clearAllTables empties all tables in one transaction, then checkpoints and
 * vacuums the file.
 */
package com.wd.mobile.player.media.data;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The seven table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding or renaming an entity table means
 * changing all five places in step or opening, validation or change notification will disagree.
 */
@Instrumented
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaDatabase_Impl extends MediaDatabase {
  // Set once by mediaPlaybackDao() and null until then; volatile so a DAO assigned inside the
  // synchronized block is visible to threads reading it on the unlocked fast path.
  public volatile MediaPlaybackDao _mediaPlaybackDao;

  // Cached by lastPlayedMediaDao(), using the same volatile lazy pattern as the field above.
  public volatile LastPlayedMediaDao _lastPlayedMediaDao;

  // Cached by podcasts(); null until the first call.
  public volatile PodcastsDao _podcastsDao;

  // Cached by episodes(); null until the first call.
  public volatile EpisodesDao _episodesDao;

  // Cached by episodesRemoteKeys(); null until the first call.
  public volatile EpisodesRemoteKeysDao _episodesRemoteKeysDao;

  // Cached by liveStation(); null until the first call.
  public volatile LiveStationDao _liveStationDao;

  // Cached by configDao(); null until the first call.
  public volatile ConfigDao _configDao;

  // Room calls this when the database is built; the configuration supplies the context, the file
  // name and the factory that produces the real SQLite helper.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 11 is the schema version RoomOpenHelper compares with the file's stored version to
    // choose between create, migrate or open; the two hash strings passed after the delegate are
    // checked against room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      // Runs only when the file has no schema yet; IF NOT EXISTS keeps a repeated run from failing
      // on tables that are already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // A framework SQLiteDatabase handle goes through SQLiteInstrumentation.execSQL in the else
        // branch; any other SupportSQLiteDatabase runs the statement itself, and both branches
        // carry the identical SQL text.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // time and duration default to 0, so an insert that leaves them out stores 0 rather than
          // failing the NOT NULL rule.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `time_map` (`id` TEXT NOT NULL, `time` INTEGER NOT NULL DEFAULT 0, `duration` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `time_map` (`id` TEXT NOT NULL, `time` INTEGER NOT NULL DEFAULT 0, `duration` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Twelve columns: analytic_id, showImageUrl and stationId default to '' and mediaType to
          // 0, and onValidateSchema must list the same defaults or validation reports a mismatch.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `media_history` (`id` TEXT NOT NULL, `media_id` TEXT NOT NULL, `analytic_id` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL, `description` TEXT NOT NULL, `content_url` TEXT NOT NULL, `mediaType` INTEGER NOT NULL DEFAULT 0, `thumbnail` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `showImageUrl` TEXT NOT NULL DEFAULT '', `stationId` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `media_history` (`id` TEXT NOT NULL, `media_id` TEXT NOT NULL, `analytic_id` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL, `description` TEXT NOT NULL, `content_url` TEXT NOT NULL, `mediaType` INTEGER NOT NULL DEFAULT 0, `thumbnail` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `showImageUrl` TEXT NOT NULL DEFAULT '', `stationId` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Every column is NOT NULL with no default, so each insert must supply all five values.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Podcasts` (`id` TEXT NOT NULL, `brand_id` TEXT NOT NULL, `image_url` TEXT NOT NULL, `podcast_title` TEXT NOT NULL, `podcast_description` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Podcasts` (`id` TEXT NOT NULL, `brand_id` TEXT NOT NULL, `image_url` TEXT NOT NULL, `podcast_title` TEXT NOT NULL, `podcast_description` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // podcast_id is a plain TEXT column with no FOREIGN KEY clause, so SQLite itself does
          // not tie episodes to a Podcasts row or delete them along with it.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `Episodes` (`id` TEXT NOT NULL, `podcast_id` TEXT NOT NULL, `image_url` TEXT NOT NULL, `episode_title` TEXT NOT NULL, `episode_description` TEXT NOT NULL, `episode_date` TEXT NOT NULL, `stream_url` TEXT NOT NULL, `stream_duration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Episodes` (`id` TEXT NOT NULL, `podcast_id` TEXT NOT NULL, `image_url` TEXT NOT NULL, `episode_title` TEXT NOT NULL, `episode_description` TEXT NOT NULL, `episode_date` TEXT NOT NULL, `stream_url` TEXT NOT NULL, `stream_duration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // nextPage is the only nullable column in this schema; there is at most one row per
          // podcastId because it is the primary key.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `episodes_remote_keys` (`podcastId` TEXT NOT NULL, `nextPage` INTEGER, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`podcastId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `episodes_remote_keys` (`podcastId` TEXT NOT NULL, `nextPage` INTEGER, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`podcastId`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Keyed by streamUrl rather than stationId, so two rows may share a stationId;
          // startTime, endTime and lastUpdated are TEXT here, unlike the INTEGER times in
          // media_history.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `live_stations` (`streamUrl` TEXT NOT NULL, `analytics_Id` TEXT NOT NULL DEFAULT '', `stationId` TEXT NOT NULL, `brandId` TEXT NOT NULL, `title` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `presenterUrl` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `hasLiveGames` INTEGER NOT NULL, `liveVideoType` TEXT NOT NULL, `videoId` TEXT NOT NULL, `description` TEXT NOT NULL, `lastUpdated` TEXT NOT NULL, PRIMARY KEY(`streamUrl`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `live_stations` (`streamUrl` TEXT NOT NULL, `analytics_Id` TEXT NOT NULL DEFAULT '', `stationId` TEXT NOT NULL, `brandId` TEXT NOT NULL, `title` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `presenterUrl` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `hasLiveGames` INTEGER NOT NULL, `liveVideoType` TEXT NOT NULL, `videoId` TEXT NOT NULL, `description` TEXT NOT NULL, `lastUpdated` TEXT NOT NULL, PRIMARY KEY(`streamUrl`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // One row per stationId; the is/has flags are stored as INTEGER, and mobileStreamUrl is
          // the only column with a default ('').
          _db.execSQL("CREATE TABLE IF NOT EXISTS `stations_config` (`stationId` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `mobileStreamUrl` TEXT NOT NULL DEFAULT '', `description` TEXT NOT NULL, `logoUrl` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `isScheduleEnabled` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `hasRecentlyPlayed` INTEGER NOT NULL, `hasLiveGames` INTEGER NOT NULL, PRIMARY KEY(`stationId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `stations_config` (`stationId` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `mobileStreamUrl` TEXT NOT NULL DEFAULT '', `description` TEXT NOT NULL, `logoUrl` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `isScheduleEnabled` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `hasRecentlyPlayed` INTEGER NOT NULL, `hasLiveGames` INTEGER NOT NULL, PRIMARY KEY(`stationId`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Room keeps its schema identity hash in this table, outside the entity tables.
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // INSERT OR REPLACE on a fixed id keeps a single row; the stored hash is the same string
          // passed as the first hash at the end of the delegate, which Room compares on every
          // open.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4ae73c59428d1b854a97fec709ea42da')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4ae73c59428d1b854a97fec709ea42da')");
        }
      }

      // Used for a destructive migration: it drops the seven entity tables but leaves
      // room_master_table, whose row the following createAllTables overwrites with INSERT OR
      // REPLACE.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `time_map`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `time_map`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `media_history`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `media_history`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `Podcasts`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Podcasts`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `Episodes`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `Episodes`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `episodes_remote_keys`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `episodes_remote_keys`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `live_stations`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `live_stations`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `stations_config`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `stations_config`");
        }
        // The callbacks list is null when none were registered on the builder, so the loop is
        // guarded; each callback hears about the destructive migration only after all tables are
        // gone.
        final List<? extends Callback> _callbacks = MediaDatabase_Impl.this.callbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a new file; it does no schema work itself and only
      // forwards to the registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends Callback> _callbacks = MediaDatabase_Impl.this.callbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration, so the steps here apply to each
      // connection the helper hands out.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle as mDatabase, the connection the rest of RoomDatabase uses for
        // queries and transactions.
        mDatabase = _db;
        // Change tracking is set up on this connection before the user callbacks below run.
        internalInitInvalidationTracker(_db);
        final List<? extends Callback> _callbacks = MediaDatabase_Impl.this.callbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      // Runs before migrations; dropFtsSyncTriggers removes any FTS sync triggers so migration
      // statements are not affected by them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is needed after migrating; onValidateSchema still checks the result.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table, reads the actual one with TableInfo.read,
      // and returns a failure at the first mismatch in the order time_map through stations_config,
      // so later tables are not checked once one fails.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, notNull, primary-key position and default; for
        // time_map, id is TEXT, NOT NULL, key position 1 with no default, and the map capacity 3
        // matches its column count.
        final HashMap<String, TableInfo.Column> _columnsTimeMap = new HashMap<String, TableInfo.Column>(3);
        _columnsTimeMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is the SQL text "0", matching DEFAULT 0 in the CREATE statement; a position
        // of 0 means the column is not part of the key.
        _columnsTimeMap.put("time", new TableInfo.Column("time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeMap.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an index added to the live table by hand
        // would make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeMap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeMap = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeMap = new TableInfo("time_map", _columnsTimeMap, _foreignKeysTimeMap, _indicesTimeMap);
        // Reads the table's current columns, foreign keys and indices from the open database.
        final TableInfo _existingTimeMap = TableInfo.read(_db, "time_map");
        // On mismatch the message names the table and its entity class and prints both layouts,
        // for example "time_map(...MediaPlaybackEntity).\n Expected:\n..." followed by "
        // Found:\n...".
        if (!_infoTimeMap.equals(_existingTimeMap)) {
          return new RoomOpenHelper.ValidationResult(false, "time_map(com.wd.mobile.core.data.model.MediaPlaybackEntity).\n"
                  + " Expected:\n" + _infoTimeMap + "\n"
                  + " Found:\n" + _existingTimeMap);
        }
        // Capacity 12 matches the twelve media_history columns, with id alone as key position 1.
        final HashMap<String, TableInfo.Column> _columnsMediaHistory = new HashMap<String, TableInfo.Column>(12);
        _columnsMediaHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaHistory.put("media_id", new TableInfo.Column("media_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is stored as the SQL literal with its quotes, "''", matching DEFAULT '' in
        // the CREATE statement; null means no default.
        _columnsMediaHistory.put("analytic_id", new TableInfo.Column("analytic_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaHistory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaHistory.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaHistory.put("content_url", new TableInfo.Column("content_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaHistory.put("mediaType", new TableInfo.Column("mediaType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaHistory.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaHistory.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaHistory.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaHistory.put("showImageUrl", new TableInfo.Column("showImageUrl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaHistory.put("stationId", new TableInfo.Column("stationId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaHistory = new TableInfo("media_history", _columnsMediaHistory, _foreignKeysMediaHistory, _indicesMediaHistory);
        final TableInfo _existingMediaHistory = TableInfo.read(_db, "media_history");
        if (!_infoMediaHistory.equals(_existingMediaHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "media_history(com.wd.mobile.core.data.model.LastPlayedMediaEntity).\n"
                  + " Expected:\n" + _infoMediaHistory + "\n"
                  + " Found:\n" + _existingMediaHistory);
        }
        // Five columns, all NOT NULL with no default, keyed by id.
        final HashMap<String, TableInfo.Column> _columnsPodcasts = new HashMap<String, TableInfo.Column>(5);
        _columnsPodcasts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcasts.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcasts.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcasts.put("podcast_title", new TableInfo.Column("podcast_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPodcasts.put("podcast_description", new TableInfo.Column("podcast_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcasts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPodcasts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPodcasts = new TableInfo("Podcasts", _columnsPodcasts, _foreignKeysPodcasts, _indicesPodcasts);
        final TableInfo _existingPodcasts = TableInfo.read(_db, "Podcasts");
        if (!_infoPodcasts.equals(_existingPodcasts)) {
          return new RoomOpenHelper.ValidationResult(false, "Podcasts(com.wd.mobile.core.data.model.podcasts.PodcastsEntity).\n"
                  + " Expected:\n" + _infoPodcasts + "\n"
                  + " Found:\n" + _existingPodcasts);
        }
        // Eight columns keyed by id; stream_duration is the only INTEGER column.
        final HashMap<String, TableInfo.Column> _columnsEpisodes = new HashMap<String, TableInfo.Column>(8);
        _columnsEpisodes.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("podcast_id", new TableInfo.Column("podcast_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_title", new TableInfo.Column("episode_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_description", new TableInfo.Column("episode_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("episode_date", new TableInfo.Column("episode_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("stream_url", new TableInfo.Column("stream_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("stream_duration", new TableInfo.Column("stream_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodes = new TableInfo("Episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes);
        final TableInfo _existingEpisodes = TableInfo.read(_db, "Episodes");
        if (!_infoEpisodes.equals(_existingEpisodes)) {
          return new RoomOpenHelper.ValidationResult(false, "Episodes(com.wd.mobile.core.data.model.podcasts.EpisodesEntity).\n"
                  + " Expected:\n" + _infoEpisodes + "\n"
                  + " Found:\n" + _existingEpisodes);
        }
        // Three columns keyed by podcastId.
        final HashMap<String, TableInfo.Column> _columnsEpisodesRemoteKeys = new HashMap<String, TableInfo.Column>(3);
        _columnsEpisodesRemoteKeys.put("podcastId", new TableInfo.Column("podcastId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false here matches the nullable nextPage column; it is the only Column built
        // with false in this method.
        _columnsEpisodesRemoteKeys.put("nextPage", new TableInfo.Column("nextPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodesRemoteKeys.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodesRemoteKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodesRemoteKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodesRemoteKeys = new TableInfo("episodes_remote_keys", _columnsEpisodesRemoteKeys, _foreignKeysEpisodesRemoteKeys, _indicesEpisodesRemoteKeys);
        final TableInfo _existingEpisodesRemoteKeys = TableInfo.read(_db, "episodes_remote_keys");
        if (!_infoEpisodesRemoteKeys.equals(_existingEpisodesRemoteKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "episodes_remote_keys(com.wd.mobile.core.data.model.podcasts.EpisodesRemoteKeys).\n"
                  + " Expected:\n" + _infoEpisodesRemoteKeys + "\n"
                  + " Found:\n" + _existingEpisodesRemoteKeys);
        }
        // Fourteen live_stations columns, keyed at position 1 by streamUrl.
        final HashMap<String, TableInfo.Column> _columnsDrateNia = new HashMap<String, TableInfo.Column>(14);
        _columnsDrateNia.put("streamUrl", new TableInfo.Column("streamUrl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The column name is analytics_Id with a capital I, unlike analytic_id in media_history;
        // the names must match the CREATE statement exactly.
        _columnsDrateNia.put("analytics_Id", new TableInfo.Column("analytics_Id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsDrateNia.put("stationId", new TableInfo.Column("stationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrateNia.put("brandId", new TableInfo.Column("brandId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrateNia.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrateNia.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrateNia.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrateNia.put("presenterUrl", new TableInfo.Column("presenterUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrateNia.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrateNia.put("hasLiveGames", new TableInfo.Column("hasLiveGames", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrateNia.put("liveVideoType", new TableInfo.Column("liveVideoType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrateNia.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrateNia.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrateNia.put("lastUpdated", new TableInfo.Column("lastUpdated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrateNia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrateNia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrateNia = new TableInfo("live_stations", _columnsDrateNia, _foreignKeysDrateNia, _indicesDrateNia);
        final TableInfo _existingDrateNia = TableInfo.read(_db, "live_stations");
        if (!_infoDrateNia.equals(_existingDrateNia)) {
          return new RoomOpenHelper.ValidationResult(false, "live_stations(com.wd.mobile.core.data.live.local.LiveStationEntity).\n"
                  + " Expected:\n" + _infoDrateNia + "\n"
                  + " Found:\n" + _existingDrateNia);
        }
        // Ten stations_config columns keyed by stationId; only mobileStreamUrl carries a default.
        final HashMap<String, TableInfo.Column> _columnsStationsConfig = new HashMap<String, TableInfo.Column>(10);
        _columnsStationsConfig.put("stationId", new TableInfo.Column("stationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationsConfig.put("streamUrl", new TableInfo.Column("streamUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationsConfig.put("mobileStreamUrl", new TableInfo.Column("mobileStreamUrl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsStationsConfig.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationsConfig.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationsConfig.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationsConfig.put("isScheduleEnabled", new TableInfo.Column("isScheduleEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationsConfig.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationsConfig.put("hasRecentlyPlayed", new TableInfo.Column("hasRecentlyPlayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStationsConfig.put("hasLiveGames", new TableInfo.Column("hasLiveGames", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStationsConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStationsConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStationsConfig = new TableInfo("stations_config", _columnsStationsConfig, _foreignKeysStationsConfig, _indicesStationsConfig);
        final TableInfo _existingStationsConfig = TableInfo.read(_db, "stations_config");
        if (!_infoStationsConfig.equals(_existingStationsConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "stations_config(com.wd.mobile.core.data.brand.local.StationConfigEntity).\n"
                  + " Expected:\n" + _infoStationsConfig + "\n"
                  + " Found:\n" + _existingStationsConfig);
        }
        // Reached only when all seven tables matched, so the open can go on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4ae73c59428d1b854a97fec709ea42da", "e08992bca282ebc371dc87bcd8eea89d");
    // Combines the context and database name from the configuration with the callback above; a
    // null name gives an in-memory database under SupportSQLiteOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory picks the concrete helper; the delegate methods above run only when
    // that helper first opens the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tracks all seven tables by name so observers of a table are told when writes change it.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty maps: no FTS shadow tables and no database views to link to base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "time_map","media_history","Podcasts","Episodes","episodes_remote_keys","live_stations","stations_config");
  }

  // Deletes every row in all seven tables, keeping the schema and the room_master_table row.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction means an exception in any DELETE rolls back all of them instead of leaving
      // some tables empty.
      super.beginTransaction();
      // No foreign keys link these tables, so the delete order does not affect the result.
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `time_map`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `time_map`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `media_history`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `media_history`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `Podcasts`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `Podcasts`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `Episodes`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `Episodes`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `episodes_remote_keys`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `episodes_remote_keys`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `live_stations`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `live_stations`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `stations_config`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `stations_config`");
      }
      // Without this mark, endTransaction below would roll the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, committing only if
      // setTransactionSuccessful was reached.
      super.endTransaction();
      // A full WAL checkpoint writes pending pages back into the main file; the cursor is closed
      // at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if the caller had an outer transaction open,
      // inTransaction stays true and the vacuum is skipped.
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Rebuilds the database file so the pages freed by the deletes are given back.
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        }
      }
    }
  }

  // Maps each of the seven DAO interfaces to the type converter classes its implementation reports
  // as required.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MediaPlaybackDao.class, MediaPlaybackDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LastPlayedMediaDao.class, LastPlayedMediaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PodcastsDao.class, PodcastsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpisodesDao.class, EpisodesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpisodesRemoteKeysDao.class, EpisodesRemoteKeysDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LiveStationDao.class, LiveStationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConfigDao.class, ConfigDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set: no AutoMigrationSpec classes are needed.
  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The spec map argument is not read; the list holds seven Migration objects in the order they
  // are added.
  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new MediaMigration1());
    _autoMigrations.add(new MediaMigration2());
    _autoMigrations.add(new MediaMigration3());
    _autoMigrations.add(new MediaMigration4());
    _autoMigrations.add(new MediaMigration5());
    _autoMigrations.add(new MediaMigration6());
    _autoMigrations.add(new MediaServiceRepository());
    return _autoMigrations;
  }

  // Double-checked lazy creation: one MediaPlaybackDao_Impl per database, built with this instance
  // on first call.
  @Override
  public MediaPlaybackDao mediaPlaybackDao() {
    // Fast path without locking once the volatile field is set.
    if (_mediaPlaybackDao != null) {
      return _mediaPlaybackDao;
    } else {
      // Every DAO getter locks on this same instance, so creating different DAOs also serializes
      // briefly.
      synchronized(this) {
        // Checked again inside the lock because another thread may have built the DAO between the
        // first test and acquiring the lock.
        if(_mediaPlaybackDao == null) {
          _mediaPlaybackDao = new MediaPlaybackDao_Impl(this);
        }
        return _mediaPlaybackDao;
      }
    }
  }

  // Same lazy pattern as mediaPlaybackDao(), giving one LastPlayedMediaDao_Impl per database.
  @Override
  public LastPlayedMediaDao lastPlayedMediaDao() {
    if (_lastPlayedMediaDao != null) {
      return _lastPlayedMediaDao;
    } else {
      synchronized(this) {
        if(_lastPlayedMediaDao == null) {
          _lastPlayedMediaDao = new LastPlayedMediaDao_Impl(this);
        }
        return _lastPlayedMediaDao;
      }
    }
  }

  // Same lazy pattern, giving one PodcastsDao_Impl per database.
  @Override
  public PodcastsDao podcasts() {
    if (_podcastsDao != null) {
      return _podcastsDao;
    } else {
      synchronized(this) {
        if(_podcastsDao == null) {
          _podcastsDao = new PodcastsDao_Impl(this);
        }
        return _podcastsDao;
      }
    }
  }

  // Same lazy pattern, giving one EpisodesDao_Impl per database.
  @Override
  public EpisodesDao episodes() {
    if (_episodesDao != null) {
      return _episodesDao;
    } else {
      synchronized(this) {
        if(_episodesDao == null) {
          _episodesDao = new EpisodesDao_Impl(this);
        }
        return _episodesDao;
      }
    }
  }

  // Same lazy pattern, giving one EpisodesRemoteKeysDao_Impl per database.
  @Override
  public EpisodesRemoteKeysDao episodesRemoteKeys() {
    if (_episodesRemoteKeysDao != null) {
      return _episodesRemoteKeysDao;
    } else {
      synchronized(this) {
        if(_episodesRemoteKeysDao == null) {
          _episodesRemoteKeysDao = new EpisodesRemoteKeysDao_Impl(this);
        }
        return _episodesRemoteKeysDao;
      }
    }
  }

  // Same lazy pattern, giving one LiveStationDao_Impl per database.
  @Override
  public LiveStationDao liveStation() {
    if (_liveStationDao != null) {
      return _liveStationDao;
    } else {
      synchronized(this) {
        if(_liveStationDao == null) {
          _liveStationDao = new LiveStationDao_Impl(this);
        }
        return _liveStationDao;
      }
    }
  }

  // Same lazy pattern, giving one ConfigDao_Impl per database.
  @Override
  public ConfigDao configDao() {
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }
}

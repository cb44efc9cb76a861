/*
 * Backs a Room database of ten tables and two views. It hands out one lazily built DAO per
 * interface, creates, drops and checks the version-15 schema through an open delegate, and tells
 * Room which tables to watch, clear and migrate. Room asks createOpenDelegate for the delegate
 * when it opens the file: createAllTables fills a file that has no schema, while an older file
 * goes through onPreMigrate and the migration list and is then compared with the expected schema
 * in onValidateSchema. onOpen starts invalidation tracking on every open. The same table names
 * appear in clearAllTables, createInvalidationTracker, createAllTables, dropAllTables and
 * onValidateSchema, so adding or renaming a table means editing all of these lists together. Each
 * view's SQL is written twice, once to create it and once to validate it, and the two copies must
 * stay identical.
 */
package com.velvatix.mobile.core.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.ViewInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.velvatix.mobile.core.database.dao.EpisodeRemoteKeysDao
import com.velvatix.mobile.core.database.dao.DrateNiaDao
import com.velvatix.mobile.core.database.dao.MediaHistoryDao
import com.velvatix.mobile.core.database.dao.PodcastEpisodesDao
import com.velvatix.mobile.core.database.dao.PodcastsDao
import com.velvatix.mobile.core.database.dao.PodcastsDao_Impl
import com.velvatix.mobile.core.database.dao.ReelsDao
import com.velvatix.mobile.core.database.dao.StationConfigDao
import com.velvatix.mobile.core.database.dao.TimeMapDao
import com.velvatix.mobile.core.database.dao.TimeMapDao_Impl
import com.velvatix.mobile.core.database.dao.StationConfigDaoImpl
import com.velvatix.mobile.core.database.dao.EpisodeDaoImpl
import com.velvatix.mobile.core.database.dao.RemoteKeyDaoImpl
import com.velvatix.mobile.core.database.dao.MediaHistoryDaoImpl
import com.velvatix.mobile.core.database.dao.LiveStationDaoImpl
import com.velvatix.mobile.core.database.dao.ReelDaoImpl
import kotlin.reflect.KClass

/**
 * The Room implementation for [MediaDatabase].
 *
 * This class provides implementation for the abstract methods of [MediaDatabase] and manages database lifecycle.
 */
class MediaDatabase_Impl : MediaDatabase() {
    // Lazy initialization for the DAOs
    private val _timeMapDao: TimeMapDao by lazy {
        // Each DAO is built on its first request and reused after that. Kotlin's default lazy is
        // synchronized, so two threads asking at once still get one instance, and each
        // implementation receives this database to run its queries on.
        TimeMapDao_Impl(this)
    }

    /**
     * Backed by MediaHistoryDaoImpl; like every DAO field here, it is created once and shared by
     * all callers of its accessor for as long as this database object lives.
     */
    private val _mediaHistoryDao: MediaHistoryDao by lazy {
        MediaHistoryDaoImpl(this)
    }

    /**
     * The implementation class named here must be the same one that
     * getRequiredTypeConverterClasses consults for PodcastsDao, or the converters checked would
     * not be the ones this DAO uses.
     */
    private val _podcastsDao: PodcastsDao by lazy {
        PodcastsDao_Impl(this)
    }

    /**
     * The interface and implementation names differ: PodcastEpisodesDao is served by
     * EpisodeDaoImpl, which is also the class paired with this interface in the converter map
     * below.
     */
    private val _episodesDao: PodcastEpisodesDao by lazy {
        EpisodeDaoImpl(this)
    }

    /**
     * EpisodeRemoteKeysDao is served by RemoteKeyDaoImpl, and that pairing is repeated in the
     * converter map.
     */
    private val _remoteKeysDao: EpisodeRemoteKeysDao by lazy {
        RemoteKeyDaoImpl(this)
    }

    /**
     * The DrateNiaDao interface is served by LiveStationDaoImpl; the converter map below pairs the
     * same two names, so renaming either class means changing both places.
     */
    private val _drateNiaDao: DrateNiaDao by lazy {
        LiveStationDaoImpl(this)
    }

    /**
     * ReelsDao is served by ReelDaoImpl, built against this database on first use.
     */
    private val _reelsDao: ReelsDao by lazy {
        ReelDaoImpl(this)
    }

    /**
     * StationConfigDao is served by StationConfigDaoImpl, built against this database on first
     * use.
     */
    private val _stationConfigDao: StationConfigDao by lazy {
        StationConfigDaoImpl(this)
    }

    // Expose the DAOs via the abstract properties defined in MediaDatabase
    override fun timeMapDao(): TimeMapDao = _timeMapDao

    /**
     * Each accessor only returns its lazy field, so the first call builds the DAO and every later
     * call returns that same object.
     */
    override fun mediaHistoryDao(): MediaHistoryDao = _mediaHistoryDao

    override fun podcastsDao(): PodcastsDao = _podcastsDao

    /**
     * Returns the EpisodeDaoImpl instance, typed as PodcastEpisodesDao.
     */
    override fun podcastEpisodesDao(): PodcastEpisodesDao = _episodesDao

    override fun episodeRemoteKeysDao(): EpisodeRemoteKeysDao = _remoteKeysDao

    /**
     * Returns the LiveStationDaoImpl instance, typed as DrateNiaDao.
     */
    override fun drateNiaDao(): DrateNiaDao = _drateNiaDao

    override fun reelsDao(): ReelsDao = _reelsDao

    /**
     * Returns the StationConfigDaoImpl instance; callers can hold it across calls because it never
     * changes for this database object.
     */
    override fun stationConfigDao(): StationConfigDao = _stationConfigDao

    /**
     * Clears every table of the database.
     */
    override fun clearAllTables() {
        // The false argument states that the schema has no foreign keys, which agrees with the
        // empty foreign-key sets in onValidateSchema. The list must name every table that
        // createAllTables makes, ten here. It leaves out room_master_table, so the stored identity
        // hash is kept through a clear.
        super.performClear(
            false,
            "time_map",
            "media_history",
            "Podcasts",
            "Episodes",
            "episodes_remote_keys",
            "live_stations",
            "stations_config",
            "reels",
            "PodcastDiscovery",
            "PodcastDiscoveryCrossRef"
        )
    }

    /**
     * Watches the ten tables by name. The second map ties each view to the tables its SQL reads,
     * so observers of PodcastEpisodeView hear of writes to Episodes, time_map or Podcasts, and
     * observers of DiscoveryPodcastView hear of writes to PodcastDiscovery, the cross-reference
     * table or Podcasts. The first, empty map supplies no shadow tables. This table list has to
     * stay in step with the one in clearAllTables.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(
            this,
            mutableMapOf<String, String>(),
            mutableMapOf<String, Set<String>>(
                "podcastepisodeview" to
                    mutableSetOf(
                        "episodes",
                        "time_map",
                        "podcasts"
                    ),
                "discoverypodcastview" to
                    mutableSetOf(
                        "PodcastDiscovery",
                        "podcastdiscoverycrossref",
                        "Podcasts"
                    )
            ),
            "time_map",
            "media_history",
            "Podcasts",
            "Episodes",
            "episodes_remote_keys",
            "live_stations",
            "stations_config",
            "reels",
            "PodcastDiscovery",
            "PodcastDiscoveryCrossRef"
        )

    /**
     * Only a 14-to-15 migration is supplied, so a database at version 14 is the only one this list
     * can bring up to the version 15 declared in createOpenDelegate().
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // The spec map passed in is never read, which fits the empty set returned by
        // getRequiredAutoMigrationSpecClasses; a new migration instance is built on each call.
        return buildList {
            add(MediaDatabaseMigration14To15())
        }
    }

    /**
     * Returns the auto-migration spec classes this database requires; there are none.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * Returns, for each DAO, the type converter classes its implementation requires.
     */
    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mapOf(
            TimeMapDao::class to TimeMapDao_Impl.getRequiredConverters(),
            MediaHistoryDao::class to MediaHistoryDaoImpl.getRequiredConverters(),
            PodcastsDao::class to PodcastsDao_Impl.getRequiredConverters(),
            PodcastEpisodesDao::class to EpisodeDaoImpl.getRequiredConverters(),
            EpisodeRemoteKeysDao::class to RemoteKeyDaoImpl.getRequiredConverters(),
            DrateNiaDao::class to LiveStationDaoImpl.getRequiredConverters(),
            ReelsDao::class to ReelDaoImpl.getRequiredConverters(),
            StationConfigDao::class to StationConfigDaoImpl.getRequiredConverters()
        )

    /**
     * Creates the delegate that creates, drops and validates the schema of version 15.
     */
    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(15, "130d445910e8d9ee3811d3dd52f22fed", "86c5f70d6f974ce8cbc4eed53a7953e4") {
            // Empty: after creation, a new database holds no rows other than the identity hash
            // written in createAllTables.
            override fun onCreate(connection: SQLiteConnection) {
            }

            // Empty: nothing extra runs once the migrations have been applied.
            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Runs on a database file with no schema. Every table is created with IF NOT EXISTS
            // and keyed by a single TEXT column, except PodcastDiscoveryCrossRef, whose key spans
            // two columns.
            override fun createAllTables(connection: SQLiteConnection) {
                // time and duration default to 0, so a row inserted with only an id reads back as
                // position 0 with length 0. PodcastEpisodeView matches this id against
                // Episodes.stream_url.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `time_map` (`id` TEXT NOT NULL, `time` INTEGER NOT NULL DEFAULT 0, `duration` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))",
                )
                // Several text columns default to an empty string and mediaType defaults to 0, so
                // inserts that leave them out still satisfy NOT NULL. startTime and endTime have
                // no default and must always be given.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `media_history` " +
                        "(`id` TEXT NOT NULL, `media_id` TEXT NOT NULL, `analytic_id` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL, `sponsorText` TEXT NOT NULL DEFAULT '', " +
                        "`description` TEXT NOT NULL, `content_url` TEXT NOT NULL, `mediaType` INTEGER NOT NULL DEFAULT 0, `thumbnail` TEXT NOT NULL, `startTime` INTEGER" +
                        " NOT NULL, `endTime` INTEGER NOT NULL, `showImageUrl` TEXT NOT NULL DEFAULT '', `stationId` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))",
                )
                // Episodes.podcast_id and PodcastDiscoveryCrossRef.podcast_id refer to this id
                // only through the view joins. No foreign key enforces the link, so rows without a
                // match simply drop out of the inner joins.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `Podcasts` (`id` TEXT NOT NULL, `image_url` TEXT NOT NULL, `podcast_title` TEXT NOT NULL, " +
                        "`podcast_description` TEXT NOT NULL, PRIMARY KEY(`id`))",
                )

                // stream_url also serves as the join key into time_map. An episode without a
                // matching time_map row stays in this table but is missing from
                // PodcastEpisodeView.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `Episodes` (`id` TEXT NOT NULL, `podcast_id` TEXT NOT NULL, `image_url` TEXT NOT NULL, `episode_title` TEXT NOT NULL, " +
                        "`episode_description` TEXT NOT NULL, `episode_date` TEXT NOT NULL, `stream_url` TEXT NOT NULL, `stream_duration` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))",
                )
                // nextPage is the only nullable column, while lastUpdated must always be given;
                // the table holds one row per podcastId.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `episodes_remote_keys` (`podcastId` TEXT NOT NULL, `nextPage` INTEGER, " +
                        "`lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`podcastId`))",
                )
                // appSubTitle, sponsorshipText and liveVideoThumbnail are the nullable columns.
                // appShortTitle defaults to an empty string and isVideoStation to false, and these
                // defaults must match the text in the validation block below, or an upgraded file
                // fails validation.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `live_stations` (`station_id` TEXT NOT NULL, `analytics_id` TEXT NOT NULL, `stream_url` TEXT NOT NULL, `brand_id` TEXT NOT NULL, " +
                        "`title` TEXT NOT NULL, `start_time` TEXT NOT NULL, `end_time` TEXT NOT NULL, `presenter_url` TEXT NOT NULL, `thumbnail_url` TEXT NOT NULL, " +
                        "`has_live_games` INTEGER NOT NULL, `live_video_type` TEXT NOT NULL, `video_id` TEXT NOT NULL, `description` TEXT NOT NULL, `last_updated` TEXT NOT NULL, `appShortTitle` TEXT NOT NULL DEFAULT '', " +
                        "`appSubTitle` TEXT, `sponsorshipText` TEXT, `liveVideoThumbnail` TEXT, `isVideoStation` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`station_id`))",
                )
                // Four columns have defaults: mobileStreamUrl and brandId default to empty, and
                // isVideoRailEnabled and isVideoStation to false. The other flags, isEnabled,
                // isScheduleEnabled, hasRecentlyPlayed and hasLiveGames, have none and must be
                // given on every insert.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `stations_config` (`stationId` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `mobileStreamUrl` TEXT NOT NULL DEFAULT '', `description` TEXT NOT NULL, " +
                        "`logoUrl` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `isScheduleEnabled` INTEGER NOT NULL, " +
                        "`displayName` TEXT NOT NULL, `hasRecentlyPlayed` INTEGER NOT NULL, `hasLiveGames` INTEGER NOT NULL, `isVideoRailEnabled` INTEGER NOT NULL DEFAULT false, " +
                        "`isVideoStation` INTEGER NOT NULL DEFAULT false, `brandId` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`stationId`))",
                )
                // Every reel row stores a required pageFetchedFrom integer alongside its
                // stationId, and neither has a default.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `reels` (`id` TEXT NOT NULL, " +
                        "`title` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `thumbnailImage` TEXT NOT NULL, `dateUpdated` TEXT NOT NULL, `stationId` TEXT NOT NULL, " +
                        "`pageFetchedFrom` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                )
                // One row per brand_id, which DiscoveryPodcastView joins to the cross-reference
                // table.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `PodcastDiscovery` (`brand_id` TEXT NOT NULL, " +
                        "`display_name` TEXT NOT NULL, PRIMARY KEY(`brand_id`))",
                )
                // The composite key lets one podcast belong to many brands and one brand hold many
                // podcasts, but each pair can appear only once. order_index sets the order within
                // a brand in DiscoveryPodcastView.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `PodcastDiscoveryCrossRef` (`brand_id` TEXT NOT NULL, " +
                        "`podcast_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, PRIMARY KEY(`brand_id`, `podcast_id`))",
                )
                // The index name, its non-unique flag and its single brand_id column must match
                // the index expected in onValidateSchema.
                connection.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_PodcastDiscoveryCrossRef_brand_id` ON `PodcastDiscoveryCrossRef` (`brand_id`)",
                )
                // The inner joins keep only episodes that have both a time_map row keyed by their
                // stream_url and a Podcasts row for their podcast_id. For example, an episode with
                // stream_url u shows position and duration taken from time_map row u. SQLite
                // matches table names without regard to case, so episodes and podcasts here find
                // Episodes and Podcasts. This string, spaces and newlines included, must equal its
                // copy in onValidateSchema.
                connection.execSQL(
                    "CREATE VIEW `PodcastEpisodeView` AS SELECT e.id as episode_id, p.id as podcast_id, p.podcast_title,\n" +
                        "            e.image_url, e.episode_title, e.episode_description,\n" +
                        "            e.episode_date, e.stream_url, t.time as position, t.duration as duration \n" +
                        "    FROM episodes e\n" +
                        "    INNER JOIN time_map t ON t.id = e.stream_url\n" +
                        "    INNER JOIN podcasts p ON p.id = e.podcast_id",
                )
                // Columns are prefixed disc_ and pod_ so that names from the two tables stay
                // apart. The query orders rows by brand and then by order_index, so for one brand
                // with cross-ref rows at order_index 2 and 0, the podcast at 0 comes first. As
                // with the other view, the text must equal its copy in onValidateSchema.
                connection.execSQL(
                    "CREATE VIEW `DiscoveryPodcastView` AS SELECT \n" +
                        "        disc.brand_id AS disc_brand_id,\n" +
                        "        disc.display_name AS disc_display_name,\n" +
                        "        pod.id AS pod_id,\n" +
                        "        pod.image_url AS pod_image_url,\n" +
                        "        pod.podcast_title AS pod_podcast_title,\n" +
                        "        pod.podcast_description AS pod_podcast_description,\n" +
                        "        ref.order_index AS order_index\n" +
                        "    FROM PodcastDiscovery AS disc\n" +
                        "    INNER JOIN podcastdiscoverycrossref AS ref ON disc.brand_id = ref.brand_id\n" +
                        "    INNER JOIN Podcasts AS pod ON pod.id = ref.podcast_id\n" +
                        "    ORDER BY disc.brand_id, ref.order_index",
                )
                // Room reads the stored identity_hash on open and compares it with the hashes
                // given to RoomOpenDelegate; if they do not match, the database does not open.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
                )
                // The hash written here must equal the first hash string passed to
                // RoomOpenDelegate in createOpenDelegate(). INSERT OR REPLACE on the fixed id 42 keeps a single row
                // however many times this runs.
                connection.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '130d445910e8d9ee3811d3dd52f22fed')"
                )
            }

            // Room calls this when it discards the schema, for example on a destructive fallback,
            // so it must list every table and view created above. It leaves room_master_table in
            // place, and createAllTables replaces that table's single row.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `time_map`")
                connection.execSQL("DROP TABLE IF EXISTS `media_history`")
                connection.execSQL("DROP TABLE IF EXISTS `Podcasts`")
                connection.execSQL("DROP TABLE IF EXISTS `Episodes`")
                connection.execSQL("DROP TABLE IF EXISTS `episodes_remote_keys`")
                connection.execSQL("DROP TABLE IF EXISTS `live_stations`")
                connection.execSQL("DROP TABLE IF EXISTS `stations_config`")
                connection.execSQL("DROP TABLE IF EXISTS `reels`")
                connection.execSQL("DROP TABLE IF EXISTS `PodcastDiscovery`")
                connection.execSQL("DROP TABLE IF EXISTS `PodcastDiscoveryCrossRef`")
                // The views need DROP VIEW, because SQLite rejects DROP TABLE on a view.
                connection.execSQL("DROP VIEW IF EXISTS `PodcastEpisodeView`")
                connection.execSQL("DROP VIEW IF EXISTS `DiscoveryPodcastView`")
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Starts invalidation tracking on this connection each time the database opens.
                // Without this call, observers using the tracker from createInvalidationTracker
                // would not hear of writes.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Removes any FTS sync triggers in the file before migrations run; none of the
                // tables created here is an FTS table.
                dropFtsSyncTriggers(connection)
            }

            // Checks each table and then each view against the live schema and returns at the
            // first difference. The failure message names the table, the entity class it maps to,
            // and the expected and found descriptions. Only when all twelve match does it return a
            // valid result.
            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                val columnsTimeMapEntity =
                    mutableMapOf<String, TableInfo.Column>().also {
                        // The Column arguments are the name, the SQLite type, the not-null flag,
                        // the position in the primary key (1 for the first key column, 0 for a
                        // column outside the key), the default as SQL text, and where the
                        // definition came from. Here id is the only key column.
                        it.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                        // The default is given as the SQL text 0, matching DEFAULT 0 in
                        // createAllTables; a null in this slot means the column has no default.
                        it.put("time", TableInfo.Column("time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                        it.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                    }
                // Empty sets here mean the table is expected to have no foreign keys and no
                // indices.
                val foreignKeysTimeMapEntity = mutableSetOf<TableInfo.ForeignKey>()
                val indicesTimeMapEntity = mutableSetOf<TableInfo.Index>()
                val infoTimeMapEntity =
                    TableInfo("time_map", columnsTimeMapEntity, foreignKeysTimeMapEntity, indicesTimeMapEntity)
                // Reads the table's columns, foreign keys and indices from the open connection so
                // they can be compared.
                val existingTimeMapEntity = TableInfo.read(connection, "time_map")
                // Any difference in a column's type, nullability, key position or default makes
                // this check fail, and the open then stops with the message below instead of
                // running queries on a mismatched table.
                if (!infoTimeMapEntity.equals(existingTimeMapEntity)) {
                    // The message gives the table name and its entity class, then the expected and
                    // found descriptions; every table below uses the same layout.
                    return ValidationResult(
                        false,
                        "time_map(com.velvatix.mobile.core.database.model.MediaPlaybackEntity).\n" +
                            " Expected:\n" + infoTimeMapEntity + "\n Found:\n" + existingTimeMapEntity,
                    )
                }
                val columnsMediaHistoryEntity =
                    mutableMapOf<String, TableInfo.Column>().also {
                        it.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put("media_id", TableInfo.Column("media_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        // Defaults written as '' are the SQL text of an empty string literal,
                        // quotes included, matching DEFAULT '' in the CREATE statement.
                        it.put("analytic_id", TableInfo.Column("analytic_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
                        it.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put("sponsorText", TableInfo.Column("sponsorText", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
                        it.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put("content_url", TableInfo.Column("content_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put("mediaType", TableInfo.Column("mediaType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                        it.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        // startTime and endTime have no default text here, in step with their
                        // CREATE statement.
                        it.put("startTime", TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put("endTime", TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put("showImageUrl", TableInfo.Column("showImageUrl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
                        it.put("stationId", TableInfo.Column("stationId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
                    }
                val foreignKeysMediaHistoryEntity = mutableSetOf<TableInfo.ForeignKey>()
                val indicesMediaHistoryEntity = mutableSetOf<TableInfo.Index>()
                val infoMediaHistoryEntity =
                    TableInfo(
                        "media_history",
                        columnsMediaHistoryEntity,
                        foreignKeysMediaHistoryEntity,
                        indicesMediaHistoryEntity,
                    )
                val existingMediaHistoryEntity = TableInfo.read(connection, "media_history")
                if (!infoMediaHistoryEntity.equals(existingMediaHistoryEntity)) {
                    return ValidationResult(
                        false,
                        "media_history(com.velvatix.mobile.core.database.model.LastPlayedMediaEntity).\n" +
                            " Expected:\n" + infoMediaHistoryEntity + "\n Found:\n" + existingMediaHistoryEntity,
                    )
                }
                val columnsPodcastsEntity =
                    mutableMapOf<String, TableInfo.Column>().also {
                        it.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put("image_url", TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put(
                            "podcast_title",
                            TableInfo.Column("podcast_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                        it.put(
                            "podcast_description",
                            TableInfo.Column("podcast_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                    }
                val foreignKeysPodcastsEntity = mutableSetOf<TableInfo.ForeignKey>()
                val indicesPodcastsEntity = mutableSetOf<TableInfo.Index>()
                val infoPodcastsEntity =
                    TableInfo("Podcasts", columnsPodcastsEntity, foreignKeysPodcastsEntity, indicesPodcastsEntity)
                val existingPodcastsEntity = TableInfo.read(connection, "Podcasts")
                if (!infoPodcastsEntity.equals(existingPodcastsEntity)) {
                    return ValidationResult(
                        false,
                        "Podcasts(com.velvatix.mobile.core.database.model.podcasts.PodcastsEntity).\n" +
                            " Expected:\n" + infoPodcastsEntity + "\n Found:\n" + existingPodcastsEntity,
                    )
                }
                val columnsEpisodesEntity =
                    mutableMapOf<String, TableInfo.Column>().also {
                        // podcast_id and stream_url are ordinary columns outside the key; their
                        // links to Podcasts and time_map exist only in the view joins.
                        it.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put("podcast_id", TableInfo.Column("podcast_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put("image_url", TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put(
                            "episode_title",
                            TableInfo.Column("episode_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                        it.put(
                            "episode_description",
                            TableInfo.Column("episode_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                        it.put("episode_date", TableInfo.Column("episode_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put("stream_url", TableInfo.Column("stream_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put(
                            "stream_duration",
                            TableInfo.Column("stream_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                    }
                val foreignKeysEpisodesEntity = mutableSetOf<TableInfo.ForeignKey>()
                val indicesEpisodesEntity = mutableSetOf<TableInfo.Index>()
                val infoEpisodesEntity =
                    TableInfo("Episodes", columnsEpisodesEntity, foreignKeysEpisodesEntity, indicesEpisodesEntity)
                val existingEpisodesEntity = TableInfo.read(connection, "Episodes")
                if (!infoEpisodesEntity.equals(existingEpisodesEntity)) {
                    return ValidationResult(
                        false,
                        "Episodes(com.velvatix.mobile.core.database.model.podcasts.EpisodesEntity).\n" +
                            " Expected:\n" + infoEpisodesEntity + "\n Found:\n" + existingEpisodesEntity,
                    )
                }
                val columnsEpisodesRemoteKeys =
                    mutableMapOf<String, TableInfo.Column>().also {
                        it.put("podcastId", TableInfo.Column("podcastId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                        // nextPage is the only column in this table with the not-null flag false,
                        // matching its declaration without NOT NULL.
                        it.put("nextPage", TableInfo.Column("nextPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put(
                            "lastUpdated",
                            TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                    }
                val foreignKeysEpisodesRemoteKeys = mutableSetOf<TableInfo.ForeignKey>()
                val indicesEpisodesRemoteKeys = mutableSetOf<TableInfo.Index>()
                val infoEpisodesRemoteKeys =
                    TableInfo(
                        "episodes_remote_keys",
                        columnsEpisodesRemoteKeys,
                        foreignKeysEpisodesRemoteKeys,
                        indicesEpisodesRemoteKeys,
                    )
                val existingEpisodesRemoteKeys = TableInfo.read(connection, "episodes_remote_keys")
                if (!infoEpisodesRemoteKeys.equals(existingEpisodesRemoteKeys)) {
                    return ValidationResult(
                        false,
                        "episodes_remote_keys(com.velvatix.mobile.core.database.model.podcasts.EpisodesRemoteKeys).\n" +
                            " Expected:\n" + infoEpisodesRemoteKeys + "\n Found:\n" + existingEpisodesRemoteKeys,
                    )
                }
                // At 19 columns, live_stations is the widest table, so a column added to its
                // entity must appear both in this map and in the CREATE statement.
                val columnsLiveStationEntity =
                    mutableMapOf<String, TableInfo.Column>().also {
                        it.put("station_id", TableInfo.Column("station_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put(
                            "analytics_id",
                            TableInfo.Column("analytics_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                        it.put("stream_url", TableInfo.Column("stream_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put("brand_id", TableInfo.Column("brand_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        // start_time, end_time and last_updated are TEXT columns here, unlike the
                        // INTEGER startTime and endTime of media_history.
                        it.put("start_time", TableInfo.Column("start_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put("end_time", TableInfo.Column("end_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put(
                            "presenter_url",
                            TableInfo.Column("presenter_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                        it.put(
                            "thumbnail_url",
                            TableInfo.Column("thumbnail_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                        it.put(
                            "has_live_games",
                            TableInfo.Column("has_live_games", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                        it.put(
                            "live_video_type",
                            TableInfo.Column("live_video_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                        it.put("video_id", TableInfo.Column("video_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put(
                            "last_updated",
                            TableInfo.Column("last_updated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                        // appShortTitle must be declared NOT NULL DEFAULT '' exactly as in
                        // createAllTables for this entry to match.
                        it.put("appShortTitle", TableInfo.Column("appShortTitle", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
                        // This column and the next two are checked with the not-null flag false,
                        // matching the three nullable columns in the CREATE statement.
                        it.put("appSubTitle", TableInfo.Column("appSubTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put(
                            "sponsorshipText",
                            TableInfo.Column("sponsorshipText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                        it.put(
                            "liveVideoThumbnail",
                            TableInfo.Column("liveVideoThumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                        // This flag is stored as INTEGER, and its default is compared as the text
                        // false, the same word used in the CREATE statement rather than 0.
                        it.put(
                            "isVideoStation",
                            TableInfo.Column("isVideoStation", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY),
                        )
                    }
                val foreignKeysLiveStationEntity = mutableSetOf<TableInfo.ForeignKey>()
                val indicesLiveStationEntity = mutableSetOf<TableInfo.Index>()
                val infoLiveStationEntity =
                    TableInfo(
                        "live_stations",
                        columnsLiveStationEntity,
                        foreignKeysLiveStationEntity,
                        indicesLiveStationEntity,
                    )
                val existingLiveStationEntity = TableInfo.read(connection, "live_stations")
                if (!infoLiveStationEntity.equals(existingLiveStationEntity)) {
                    return ValidationResult(
                        false,
                        "live_stations(com.velvatix.mobile.core.database.model.live_stations.LiveStationEntity).\n" +
                            " Expected:\n" + infoLiveStationEntity + "\n Found:\n" + existingLiveStationEntity,
                    )
                }
                // stations_config is checked against 13 columns, with stationId as the only key
                // column.
                val columnsStationConfigEntity =
                    mutableMapOf<String, TableInfo.Column>().also {
                        it.put("stationId", TableInfo.Column("stationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put("streamUrl", TableInfo.Column("streamUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put(
                            "mobileStreamUrl",
                            TableInfo.Column("mobileStreamUrl", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY),
                        )
                        it.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put("logoUrl", TableInfo.Column("logoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        // isEnabled and the flags after it are INTEGER columns; the ones with a
                        // null default text have no default and must be given on insert.
                        it.put("isEnabled", TableInfo.Column("isEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put(
                            "isScheduleEnabled",
                            TableInfo.Column("isScheduleEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                        it.put(
                            "displayName",
                            TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                        it.put(
                            "hasRecentlyPlayed",
                            TableInfo.Column("hasRecentlyPlayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                        it.put(
                            "hasLiveGames",
                            TableInfo.Column("hasLiveGames", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                        // isVideoRailEnabled and isVideoStation both expect the default text
                        // false, while mobileStreamUrl and brandId expect ''.
                        it.put(
                            "isVideoRailEnabled",
                            TableInfo.Column("isVideoRailEnabled", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY),
                        )
                        it.put(
                            "isVideoStation",
                            TableInfo.Column("isVideoStation", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY),
                        )
                        it.put("brandId", TableInfo.Column("brandId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
                    }
                val foreignKeysStationConfigEntity = mutableSetOf<TableInfo.ForeignKey>()
                val indicesStationConfigEntity = mutableSetOf<TableInfo.Index>()
                val infoStationConfigEntity =
                    TableInfo(
                        "stations_config",
                        columnsStationConfigEntity,
                        foreignKeysStationConfigEntity,
                        indicesStationConfigEntity,
                    )
                val existingStationConfigEntity = TableInfo.read(connection, "stations_config")
                if (!infoStationConfigEntity.equals(existingStationConfigEntity)) {
                    return ValidationResult(
                        false,
                        "stations_config(com.velvatix.mobile.core.database.model.config.StationConfigEntity).\n" +
                            " Expected:\n" + infoStationConfigEntity + "\n Found:\n" + existingStationConfigEntity,
                    )
                }
                val columnsReelEntity =
                    mutableMapOf<String, TableInfo.Column>().also {
                        it.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put("videoUrl", TableInfo.Column("videoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put(
                            "thumbnailImage",
                            TableInfo.Column("thumbnailImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                        it.put(
                            "dateUpdated",
                            TableInfo.Column("dateUpdated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                        // stationId here has no default, unlike the column of the same name in
                        // media_history, which defaults to ''.
                        it.put("stationId", TableInfo.Column("stationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put(
                            "pageFetchedFrom",
                            TableInfo.Column("pageFetchedFrom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                    }
                val foreignKeysReelEntity = mutableSetOf<TableInfo.ForeignKey>()
                val indicesReelEntity = mutableSetOf<TableInfo.Index>()
                val infoReelEntity =
                    TableInfo("reels", columnsReelEntity, foreignKeysReelEntity, indicesReelEntity)
                val existingReelEntity = TableInfo.read(connection, "reels")
                if (!infoReelEntity.equals(existingReelEntity)) {
                    return ValidationResult(
                        false,
                        "reels(com.velvatix.mobile.core.database.model.reels.ReelEntity).\n" +
                            " Expected:\n" + infoReelEntity + "\n Found:\n" + existingReelEntity,
                    )
                }
                // Two columns with brand_id as the key, matching the table that
                // DiscoveryPodcastView reads under the alias disc.
                val columnsPodcastDiscoveryEntity =
                    mutableMapOf<String, TableInfo.Column>().also {
                        it.put("brand_id", TableInfo.Column("brand_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put(
                            "display_name",
                            TableInfo.Column("display_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                    }
                val foreignKeysPodcastDiscoveryEntity = mutableSetOf<TableInfo.ForeignKey>()
                val indicesPodcastDiscoveryEntity = mutableSetOf<TableInfo.Index>()
                val infoPodcastDiscoveryEntity =
                    TableInfo(
                        "PodcastDiscovery",
                        columnsPodcastDiscoveryEntity,
                        foreignKeysPodcastDiscoveryEntity,
                        indicesPodcastDiscoveryEntity,
                    )
                val existingPodcastDiscoveryEntity = TableInfo.read(connection, "PodcastDiscovery")
                if (!infoPodcastDiscoveryEntity.equals(existingPodcastDiscoveryEntity)) {
                    return ValidationResult(
                        false,
                        "PodcastDiscovery(com.velvatix.mobile.core.database.model.podcasts.PodcastDiscoveryEntity).\n" +
                            " Expected:\n" + infoPodcastDiscoveryEntity + "\n Found:\n" + existingPodcastDiscoveryEntity,
                    )
                }
                val columnsPodcastDiscoveryCrossRef =
                    mutableMapOf<String, TableInfo.Column>().also {
                        // Key positions 1 and 2 follow the column order in PRIMARY KEY(brand_id,
                        // podcast_id), so swapping them in either place makes validation fail.
                        it.put("brand_id", TableInfo.Column("brand_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                        it.put(
                            "podcast_id",
                            TableInfo.Column("podcast_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                        // order_index is outside the key and not unique, so two podcasts in one
                        // brand may share an index value.
                        it.put(
                            "order_index",
                            TableInfo.Column("order_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                        )
                    }
                val foreignKeysPodcastDiscoveryCrossRef = mutableSetOf<TableInfo.ForeignKey>()
                val indicesPodcastDiscoveryCrossRef = mutableSetOf<TableInfo.Index>()
                // The Index arguments are the name, the unique flag, the columns and their sort
                // orders; this must describe the index that createAllTables creates after the
                // table.
                indicesPodcastDiscoveryCrossRef.add(
                    TableInfo.Index(
                        "index_PodcastDiscoveryCrossRef_brand_id",
                        false,
                        listOf("brand_id"),
                        listOf("ASC"),
                    ),
                )
                val infoPodcastDiscoveryCrossRef =
                    TableInfo(
                        "PodcastDiscoveryCrossRef",
                        columnsPodcastDiscoveryCrossRef,
                        foreignKeysPodcastDiscoveryCrossRef,
                        indicesPodcastDiscoveryCrossRef,
                    )
                // Read after the expected set is built; the brand_id index must exist in the file
                // for this comparison to pass.
                val existingPodcastDiscoveryCrossRef = TableInfo.read(connection, "PodcastDiscoveryCrossRef")
                if (!infoPodcastDiscoveryCrossRef.equals(existingPodcastDiscoveryCrossRef)) {
                    return ValidationResult(
                        false,
                        "PodcastDiscoveryCrossRef(com.velvatix.mobile.core.database.model.podcasts.PodcastDiscoveryPodcastCrossRef).\n" +
                            " Expected:\n" + infoPodcastDiscoveryCrossRef + "\n Found:\n" + existingPodcastDiscoveryCrossRef,
                    )
                }
                // The view check compares the stored CREATE VIEW text, so this string must match
                // the createAllTables copy character for character, including the space after
                // duration at the end of its line and each newline.
                val infoPodcastEpisodeView =
                    ViewInfo(
                        "PodcastEpisodeView",
                        "CREATE VIEW `PodcastEpisodeView` AS SELECT e.id as episode_id, p.id as podcast_id, p.podcast_title,\n" +
                            "            e.image_url, e.episode_title, e.episode_description,\n" +
                            "            e.episode_date, e.stream_url, t.time as position, t.duration as duration \n" +
                            "    FROM episodes e\n" +
                            "    INNER JOIN time_map t ON t.id = e.stream_url\n" +
                            "    INNER JOIN podcasts p ON p.id = e.podcast_id",
                    )
                // Reads the view definition as SQLite stores it for this name.
                val existingPodcastEpisodeView = ViewInfo.read(connection, "PodcastEpisodeView")
                if (infoPodcastEpisodeView != existingPodcastEpisodeView) {
                    // The message names the view and the class it maps to, then prints both
                    // definitions so the text difference can be read from the failure.
                    return ValidationResult(
                        false,
                        "PodcastEpisodeView(com.velvatix.mobile.core.database.model.podcasts.PodcastEpisode).\n" +
                            " Expected:\n" + infoPodcastEpisodeView + "\n Found:\n" + existingPodcastEpisodeView,
                    )
                }
                // The same rule applies here: the disc_ and pod_ aliases and the ORDER BY clause
                // are part of the compared text, so changing the query in only one place fails
                // this check.
                val infoDiscoveryPodcastView =
                    ViewInfo(
                        "DiscoveryPodcastView",
                        "CREATE VIEW `DiscoveryPodcastView` AS SELECT \n" +
                            "        disc.brand_id AS disc_brand_id,\n" +
                            "        disc.display_name AS disc_display_name,\n" +
                            "        pod.id AS pod_id,\n" +
                            "        pod.image_url AS pod_image_url,\n" +
                            "        pod.podcast_title AS pod_podcast_title,\n" +
                            "        pod.podcast_description AS pod_podcast_description,\n" +
                            "        ref.order_index AS order_index\n" +
                            "    FROM PodcastDiscovery AS disc\n" +
                            "    INNER JOIN podcastdiscoverycrossref AS ref ON disc.brand_id = ref.brand_id\n" +
                            "    INNER JOIN Podcasts AS pod ON pod.id = ref.podcast_id\n" +
                            "    ORDER BY disc.brand_id, ref.order_index",
                    )
                val existingDiscoveryPodcastView = ViewInfo.read(connection, "DiscoveryPodcastView")
                // In Kotlin, != calls equals, so views are compared by value just as the tables
                // above are.
                if (infoDiscoveryPodcastView != existingDiscoveryPodcastView) {
                    return ValidationResult(
                        false,
                        "DiscoveryPodcastView(com.velvatix.mobile.core.database.model.podcasts.DiscoveryPodcast).\n" +
                            " Expected:\n" + infoDiscoveryPodcastView + "\n Found:\n" + existingDiscoveryPodcastView,
                    )
                }
                // Reached only when all ten tables and both views match, which lets Room continue
                // opening the database.
                return ValidationResult(true, null)
            }
        }
}

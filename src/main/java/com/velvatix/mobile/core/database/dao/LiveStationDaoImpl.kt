/*
 * Reads and writes rows of the live_stations table for LiveStationEntity through Room's
 * connection-based API, mapping each of the 19 columns by hand. Writes go through one upsert
 * adapter that pairs an INSERT with an UPDATE keyed on station_id, and both halves bind the
 * columns in the same order. Reads either fetch one row by station_id or emit the whole table as a
 * Flow that re-queries when the table changes. Date-time columns pass through DateTimeConverters
 * as text, booleans are stored as 1 or 0, and LiveVideoType is stored as its constant name by the
 * two private enum helpers that the bind and read paths share. The database handed in is shared by
 * every call, and each query prepares its own statement and closes it before returning.
 */
package com.velvatix.mobile.core.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.velvatix.mobile.core.model.data.live_stations.LiveVideoType
import data.convert.DateTimeConverters
import kotlinx.coroutines.flow.Flow
import dratenia.LiveStationEntity
import java.time.LocalDateTime
import kotlin.reflect.KClass

/**
 * Suppresses warnings for unchecked casts and for the bare true and false literals passed to
 * performSuspending and createFlow below.
 */
@Suppress("Unchecked_Cast", "BooleanLiteralArgument")
class LiveStationDaoImpl(private val db: RoomDatabase) : DrateNiaDao {
    /**
     * Built once per DAO and reused by upsertAll. The insert and update halves must keep the same
     * column list and binding order, or an inserted row and an updated row would differ. Room's
     * upsert adapter tries each entity as an INSERT first, and when that breaks the table's unique
     * key it writes the entity with the UPDATE instead.
     */
    private val upsertAdapterOfLiveStationEntityAsLiveStationEntity: EntityUpsertAdapter<LiveStationEntity> =
        EntityUpsertAdapter(
            entityInsertAdapter = object : EntityInsertAdapter<LiveStationEntity>() {
                // Placeholder n is filled by bind with the column at position n in this list.
                // Adding or reordering a column therefore means changing this SQL, both bind
                // methods and both readers together.
                protected override fun createQuery(): String =
                    "INSERT INTO `live_stations` (`station_id`,`analytics_id`,`stream_url`,`brand_id`,`title`,`start_time`,`end_time`,`presenter_url`,`thumbnail_url`,`has_live_games`,`live_video_type`,`video_id`,`description`,`last_updated`,`appShortTitle`,`appSubTitle`,`sponsorshipText`,`liveVideoThumbnail`,`isVideoStation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

                // Fills placeholders 1 to 19 in the order of the column list above. Non-null
                // String fields are bound directly, while nullable values get bindNull so the
                // column stores SQL NULL.
                protected override fun bind(statement: SQLiteStatement, entity: LiveStationEntity) {
                    statement.bindText(1, entity.stationId)
                    statement.bindText(2, entity.analyticsId)
                    statement.bindText(3, entity.streamUrl)
                    statement.bindText(4, entity.brandId)
                    statement.bindText(5, entity.title)
                    // The converter's result is typed as nullable, so a null from formatDateTime
                    // is stored as NULL in start_time. The readers treat a NULL here as an error,
                    // so such a row could be written but not read back.
                    val _tmp: String? = entity.startTime.let { DateTimeConverters.formatDateTime(it) }
                    if (_tmp == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, _tmp)
                    }
                    val _tmp_1: String? = entity.endTime.let { DateTimeConverters.formatDateTime(it) }
                    if (_tmp_1 == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindText(7, _tmp_1)
                    }
                    statement.bindText(8, entity.presenterUrl)
                    statement.bindText(9, entity.thumbnailUrl)
                    // Booleans become integers: true binds 1 and false binds 0, which matches the
                    // readers' nonzero test.
                    statement.bindLong(10, if (entity.hasLiveGames) 1L else 0L)
                    // Stores the enum as its name; for example, YOUTUBE becomes the text YOUTUBE.
                    // parseLiveVideoType must accept every string this returns.
                    statement.bindText(11, liveVideoTypeToString(entity.liveVideoType))
                    statement.bindText(12, entity.videoId)
                    statement.bindText(13, entity.description)
                    // last_updated follows the same rule as start_time: a null from the formatter
                    // is stored as NULL and later fails on read.
                    val _tmp_2: String? = entity.lastUpdated.let { DateTimeConverters.formatDateTime(it) }
                    if (_tmp_2 == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindText(14, _tmp_2)
                    }
                    statement.bindText(15, entity.appShortTitle)
                    // appSubTitle, sponsorshipText and liveVideoThumbnail are the only nullable
                    // text fields. Each of the three is copied to a local so the null check and
                    // the bind see the same value.
                    val _tmp_3: String? = entity.appSubTitle
                    if (_tmp_3 == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindText(16, _tmp_3)
                    }
                    val _tmp_4: String? = entity.sponsorshipText
                    if (_tmp_4 == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindText(17, _tmp_4)
                    }
                    val _tmp_5: String? = entity.liveVideoThumbnail
                    if (_tmp_5 == null) {
                        statement.bindNull(18)
                    } else {
                        statement.bindText(18, _tmp_5)
                    }
                    // This is the last placeholder; the VALUES list has exactly 19 markers, one
                    // per column.
                    statement.bindLong(19, if (entity.isVideoStation) 1L else 0L)
                }
            },
            updateAdapter = object : EntityDeleteOrUpdateAdapter<LiveStationEntity>() {
                // The WHERE placeholder is number 20, after the 19 SET values. It matches on
                // station_id, so an entity updates only the row whose station_id equals its own.
                protected override fun createQuery(): String =
                    "UPDATE `live_stations` SET `station_id` = ?,`analytics_id` = ?,`stream_url` = ?,`brand_id` = ?,`title` = ?,`start_time` = ?,`end_time` = ?,`presenter_url` = ?,`thumbnail_url` = ?,`has_live_games` = ?,`live_video_type` = ?,`video_id` = ?,`description` = ?,`last_updated` = ?,`appShortTitle` = ?,`appSubTitle` = ?,`sponsorshipText` = ?,`liveVideoThumbnail` = ?,`isVideoStation` = ? WHERE `station_id` = ?"

                // Binds indexes 1 to 19 exactly as the insert does; only index 20 is added.
                protected override fun bind(statement: SQLiteStatement, entity: LiveStationEntity) {
                    statement.bindText(1, entity.stationId)
                    statement.bindText(2, entity.analyticsId)
                    statement.bindText(3, entity.streamUrl)
                    statement.bindText(4, entity.brandId)
                    statement.bindText(5, entity.title)
                    val _tmp: String? = entity.startTime.let { DateTimeConverters.formatDateTime(it) }
                    if (_tmp == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, _tmp)
                    }
                    val _tmp_1: String? = entity.endTime.let { DateTimeConverters.formatDateTime(it) }
                    if (_tmp_1 == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindText(7, _tmp_1)
                    }
                    statement.bindText(8, entity.presenterUrl)
                    statement.bindText(9, entity.thumbnailUrl)
                    statement.bindLong(10, if (entity.hasLiveGames) 1L else 0L)
                    statement.bindText(11, liveVideoTypeToString(entity.liveVideoType))
                    statement.bindText(12, entity.videoId)
                    statement.bindText(13, entity.description)
                    val _tmp_2: String? = entity.lastUpdated.let { DateTimeConverters.formatDateTime(it) }
                    if (_tmp_2 == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindText(14, _tmp_2)
                    }
                    statement.bindText(15, entity.appShortTitle)
                    val _tmp_3: String? = entity.appSubTitle
                    if (_tmp_3 == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindText(16, _tmp_3)
                    }
                    val _tmp_4: String? = entity.sponsorshipText
                    if (_tmp_4 == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindText(17, _tmp_4)
                    }
                    val _tmp_5: String? = entity.liveVideoThumbnail
                    if (_tmp_5 == null) {
                        statement.bindNull(18)
                    } else {
                        statement.bindText(18, _tmp_5)
                    }
                    statement.bindLong(19, if (entity.isVideoStation) 1L else 0L)
                    // Binds the key for the WHERE clause. station_id is also set to this same
                    // value at index 1, so an update never changes a row's key.
                    statement.bindText(20, entity.stationId)
                }
            },
        )

    /**
     * Runs as a write, not read-only, inside one transaction, so the whole list is applied
     * together: if any entity fails to bind or write, none of the list is kept. An empty list runs
     * the transaction with nothing to write.
     */
    public override suspend fun upsertAll(list: List<LiveStationEntity>): Unit = performSuspending(db, false, true) { _connection ->
        upsertAdapterOfLiveStationEntityAsLiveStationEntity.upsert(_connection, list)
    }

    /**
     * Returns the first row whose station_id equals id, or null when none matches.
     */
    public override suspend fun getByStationId(id: String): LiveStationEntity? {
        val _sql: String = "SELECT * FROM live_stations WHERE station_id = ?"
        // Runs read-only and outside a transaction, since it issues a single SELECT.
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The finally block closes the statement even when a column lookup or conversion below
            // throws.
            try {
                _stmt.bindText(1, id)
                // Each column index is looked up by name in the result, so SELECT * may return
                // columns in any order. A missing column throws here before any row is read.
                val _columnIndexOfStationId: Int = getColumnIndexOrThrow(_stmt, "station_id")
                val _columnIndexOfAnalyticsId: Int = getColumnIndexOrThrow(_stmt, "analytics_id")
                val _columnIndexOfStreamUrl: Int = getColumnIndexOrThrow(_stmt, "stream_url")
                val _columnIndexOfBrandId: Int = getColumnIndexOrThrow(_stmt, "brand_id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
                val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "end_time")
                val _columnIndexOfPresenterUrl: Int = getColumnIndexOrThrow(_stmt, "presenter_url")
                val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnail_url")
                val _columnIndexOfHasLiveGames: Int = getColumnIndexOrThrow(_stmt, "has_live_games")
                val _columnIndexOfLiveVideoType: Int = getColumnIndexOrThrow(_stmt, "live_video_type")
                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "video_id")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
                val _columnIndexOfAppShortTitle: Int = getColumnIndexOrThrow(_stmt, "appShortTitle")
                val _columnIndexOfAppSubTitle: Int = getColumnIndexOrThrow(_stmt, "appSubTitle")
                val _columnIndexOfSponsorshipText: Int = getColumnIndexOrThrow(_stmt, "sponsorshipText")
                val _columnIndexOfLiveVideoThumbnail: Int = getColumnIndexOrThrow(_stmt, "liveVideoThumbnail")
                val _columnIndexOfIsVideoStation: Int = getColumnIndexOrThrow(_stmt, "isVideoStation")
                // Declared without a value, so each branch of the if below must assign it exactly
                // once.
                val _result: LiveStationEntity?
                if (_stmt.step()) {
                    val _tmpStationId: String
                    _tmpStationId = _stmt.getText(_columnIndexOfStationId)
                    val _tmpAnalyticsId: String
                    _tmpAnalyticsId = _stmt.getText(_columnIndexOfAnalyticsId)
                    val _tmpStreamUrl: String
                    _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
                    val _tmpBrandId: String
                    _tmpBrandId = _stmt.getText(_columnIndexOfBrandId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpStartTime: LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfStartTime)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfStartTime)
                    }
                    // A NULL start_time or a null from parseDateTime both reach error(), which
                    // throws IllegalStateException and aborts the whole read. end_time and
                    // last_updated follow the same rule.
                    _tmpStartTime = _tmp?.let { DateTimeConverters.parseDateTime(it) } ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val _tmpEndTime: LocalDateTime
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfEndTime)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfEndTime)
                    }
                    _tmpEndTime = _tmp_1?.let { DateTimeConverters.parseDateTime(it) } ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val _tmpPresenterUrl: String
                    _tmpPresenterUrl = _stmt.getText(_columnIndexOfPresenterUrl)
                    val _tmpThumbnailUrl: String
                    _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                    val _tmpHasLiveGames: Boolean
                    val _tmp_2: Int
                    // Any nonzero integer reads as true: a stored 1 gives true and 0 gives false,
                    // undoing the 1/0 binding of the writers.
                    _tmp_2 = _stmt.getLong(_columnIndexOfHasLiveGames).toInt()
                    _tmpHasLiveGames = _tmp_2 != 0
                    val _tmpLiveVideoType: LiveVideoType
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfLiveVideoType)
                    // Throws IllegalArgumentException for text that is not an exact constant name,
                    // so a row holding any other spelling makes this read fail.
                    _tmpLiveVideoType = parseLiveVideoType(_tmp_3)
                    val _tmpVideoId: String
                    _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    val _tmpLastUpdated: LocalDateTime
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfLastUpdated)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfLastUpdated)
                    }
                    _tmpLastUpdated = _tmp_4?.let { DateTimeConverters.parseDateTime(it) } ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val _tmpAppShortTitle: String
                    _tmpAppShortTitle = _stmt.getText(_columnIndexOfAppShortTitle)
                    // The three nullable text columns map SQL NULL straight to a null field
                    // instead of failing.
                    val _tmpAppSubTitle: String?
                    if (_stmt.isNull(_columnIndexOfAppSubTitle)) {
                        _tmpAppSubTitle = null
                    } else {
                        _tmpAppSubTitle = _stmt.getText(_columnIndexOfAppSubTitle)
                    }
                    val _tmpSponsorshipText: String?
                    if (_stmt.isNull(_columnIndexOfSponsorshipText)) {
                        _tmpSponsorshipText = null
                    } else {
                        _tmpSponsorshipText = _stmt.getText(_columnIndexOfSponsorshipText)
                    }
                    val _tmpLiveVideoThumbnail: String?
                    if (_stmt.isNull(_columnIndexOfLiveVideoThumbnail)) {
                        _tmpLiveVideoThumbnail = null
                    } else {
                        _tmpLiveVideoThumbnail = _stmt.getText(_columnIndexOfLiveVideoThumbnail)
                    }
                    val _tmpIsVideoStation: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsVideoStation).toInt()
                    _tmpIsVideoStation = _tmp_5 != 0
                    // The arguments are positional, so their order must match the parameter order
                    // of LiveStationEntity's constructor.
                    _result = LiveStationEntity(_tmpStationId,_tmpAnalyticsId,_tmpStreamUrl,_tmpBrandId,_tmpTitle,_tmpStartTime,_tmpEndTime,_tmpPresenterUrl,_tmpThumbnailUrl,_tmpHasLiveGames,_tmpLiveVideoType,_tmpVideoId,_tmpDescription,_tmpLastUpdated,_tmpAppShortTitle,_tmpAppSubTitle,_tmpSponsorshipText,_tmpLiveVideoThumbnail,_tmpIsVideoStation)
                } else {
                    // When no row matches, the result is null rather than an exception.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Emits the full table as a list and emits again each time Room reports a change to
     * live_stations, for instance after upsertAll commits. Nothing runs until the Flow is
     * collected.
     */
    public override fun observeAll(): Flow<List<LiveStationEntity>> {
        val _sql: String = "SELECT * FROM live_stations"
        // The false runs the query without a transaction. The table-name array is what ties
        // invalidation of live_stations to a fresh query.
        return createFlow(db, false, arrayOf("live_stations")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indexes are resolved once per query run, before the loop, and reused for every
                // row.
                val _columnIndexOfStationId: Int = getColumnIndexOrThrow(_stmt, "station_id")
                val _columnIndexOfAnalyticsId: Int = getColumnIndexOrThrow(_stmt, "analytics_id")
                val _columnIndexOfStreamUrl: Int = getColumnIndexOrThrow(_stmt, "stream_url")
                val _columnIndexOfBrandId: Int = getColumnIndexOrThrow(_stmt, "brand_id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
                val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "end_time")
                val _columnIndexOfPresenterUrl: Int = getColumnIndexOrThrow(_stmt, "presenter_url")
                val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnail_url")
                val _columnIndexOfHasLiveGames: Int = getColumnIndexOrThrow(_stmt, "has_live_games")
                val _columnIndexOfLiveVideoType: Int = getColumnIndexOrThrow(_stmt, "live_video_type")
                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "video_id")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
                val _columnIndexOfAppShortTitle: Int = getColumnIndexOrThrow(_stmt, "appShortTitle")
                val _columnIndexOfAppSubTitle: Int = getColumnIndexOrThrow(_stmt, "appSubTitle")
                val _columnIndexOfSponsorshipText: Int = getColumnIndexOrThrow(_stmt, "sponsorshipText")
                val _columnIndexOfLiveVideoThumbnail: Int = getColumnIndexOrThrow(_stmt, "liveVideoThumbnail")
                val _columnIndexOfIsVideoStation: Int = getColumnIndexOrThrow(_stmt, "isVideoStation")
                // Starts empty, so an empty table yields an empty list rather than null.
                val _result: MutableList<LiveStationEntity> = mutableListOf()
                // Steps until no rows remain, mapping each row exactly as getByStationId maps its
                // single row. The same errors apply for NULL dates or unknown video types, so one
                // bad row throws instead of yielding a partial list.
                while (_stmt.step()) {
                    val _item: LiveStationEntity
                    val _tmpStationId: String
                    _tmpStationId = _stmt.getText(_columnIndexOfStationId)
                    val _tmpAnalyticsId: String
                    _tmpAnalyticsId = _stmt.getText(_columnIndexOfAnalyticsId)
                    val _tmpStreamUrl: String
                    _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
                    val _tmpBrandId: String
                    _tmpBrandId = _stmt.getText(_columnIndexOfBrandId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpStartTime: LocalDateTime
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfStartTime)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfStartTime)
                    }
                    _tmpStartTime = _tmp?.let { DateTimeConverters.parseDateTime(it) } ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val _tmpEndTime: LocalDateTime
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfEndTime)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfEndTime)
                    }
                    _tmpEndTime = _tmp_1?.let { DateTimeConverters.parseDateTime(it) } ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val _tmpPresenterUrl: String
                    _tmpPresenterUrl = _stmt.getText(_columnIndexOfPresenterUrl)
                    val _tmpThumbnailUrl: String
                    _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                    val _tmpHasLiveGames: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfHasLiveGames).toInt()
                    _tmpHasLiveGames = _tmp_2 != 0
                    val _tmpLiveVideoType: LiveVideoType
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfLiveVideoType)
                    _tmpLiveVideoType = parseLiveVideoType(_tmp_3)
                    val _tmpVideoId: String
                    _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    val _tmpLastUpdated: LocalDateTime
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfLastUpdated)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfLastUpdated)
                    }
                    _tmpLastUpdated = _tmp_4?.let { DateTimeConverters.parseDateTime(it) } ?: error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                    val _tmpAppShortTitle: String
                    _tmpAppShortTitle = _stmt.getText(_columnIndexOfAppShortTitle)
                    val _tmpAppSubTitle: String?
                    if (_stmt.isNull(_columnIndexOfAppSubTitle)) {
                        _tmpAppSubTitle = null
                    } else {
                        _tmpAppSubTitle = _stmt.getText(_columnIndexOfAppSubTitle)
                    }
                    val _tmpSponsorshipText: String?
                    if (_stmt.isNull(_columnIndexOfSponsorshipText)) {
                        _tmpSponsorshipText = null
                    } else {
                        _tmpSponsorshipText = _stmt.getText(_columnIndexOfSponsorshipText)
                    }
                    val _tmpLiveVideoThumbnail: String?
                    if (_stmt.isNull(_columnIndexOfLiveVideoThumbnail)) {
                        _tmpLiveVideoThumbnail = null
                    } else {
                        _tmpLiveVideoThumbnail = _stmt.getText(_columnIndexOfLiveVideoThumbnail)
                    }
                    val _tmpIsVideoStation: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsVideoStation).toInt()
                    _tmpIsVideoStation = _tmp_5 != 0
                    _item = LiveStationEntity(_tmpStationId,_tmpAnalyticsId,_tmpStreamUrl,_tmpBrandId,_tmpTitle,_tmpStartTime,_tmpEndTime,_tmpPresenterUrl,_tmpThumbnailUrl,_tmpHasLiveGames,_tmpLiveVideoType,_tmpVideoId,_tmpDescription,_tmpLastUpdated,_tmpAppShortTitle,_tmpAppSubTitle,_tmpSponsorshipText,_tmpLiveVideoThumbnail,_tmpIsVideoStation)
                    // Rows are appended in the order SQLite returns them; the query has no ORDER
                    // BY, so that order is not fixed.
                    _result.add(_item)
                }
                // This list is the lambda's last expression and becomes the Flow's next value.
                _result
            } finally {
                // Closed after every run; each re-query after invalidation prepares a new
                // statement.
                _stmt.close()
            }
        }
    }

    // Stores the enum by its constant name.
    private fun liveVideoTypeToString(_value: LiveVideoType): String = when (_value) {
        // The when has no else branch, so it must cover every LiveVideoType constant. Adding a
        // constant requires a new branch here and a matching one in parseLiveVideoType.
        LiveVideoType.NONE -> "NONE"
        LiveVideoType.YOUTUBE -> "YOUTUBE"
        LiveVideoType.SIMPLE_STREAM -> "SIMPLE_STREAM"
    }

    /**
     * Reverses liveVideoTypeToString. Matching is exact and case-sensitive: SIMPLE_STREAM parses,
     * but simple_stream throws IllegalArgumentException naming the value.
     */
    private fun parseLiveVideoType(_value: String): LiveVideoType = when (_value) {
        "NONE" -> LiveVideoType.NONE
        "YOUTUBE" -> LiveVideoType.YOUTUBE
        "SIMPLE_STREAM" -> LiveVideoType.SIMPLE_STREAM
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    /**
     * Gives Room the list of type-converter classes this DAO needs.
     */
    public companion object {
        /**
         * Returns an empty list, because the date-time conversions here are direct calls on
         * DateTimeConverters rather than converters Room must supply.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

/*
 * Stores and reads station configuration rows in the `stations_config` table through a Room
 * database, mapping each row to a StationConfigEntity and back. Writes go through
 * performSuspending as writable transactions: upsertAll uses an upsert adapter that pairs an
 * INSERT with an UPDATE keyed by stationId, and deleteAll empties the table. Reads come in two
 * forms: observeEnabled and observeScheduled return Flows that run their query again whenever the
 * table changes, while getByStationId and getByUrl are one-shot, read-only lookups that return the
 * first matching row or null. Booleans are stored as integers 1 or 0 and decoded as nonzero for
 * true, so the SQL filters can test those columns directly.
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
import app.stations.entity.StationConfigEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Silences the lint warnings raised by the underscore-prefixed locals, re-declared temporaries and
 * explicit public modifiers used throughout the class.
 */
@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "LocalVariableName",
    "RedundantVisibilityModifier",
    "UNUSED_PARAMETER"
)
/**
 * Every operation borrows a connection from the given database for the length of one call. Only
 * the upsert adapter is built once and kept, while SQL statements are prepared again on each call
 * and closed before it returns.
 */
public class StationConfigDaoImpl(
  database: RoomDatabase,
) : StationConfigDao {
  /**
   * The database handed to performSuspending and createFlow, which open the connection, the
   * transaction and the change tracking for each call.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every upsertAll call; it pairs the insert adapter with the
   * update adapter defined below.
   */
  private val __upsertAdapterOfStationConfigEntity: EntityUpsertAdapter<StationConfigEntity>

  init {
    this.__db = database
    // The first object is the insert half and the second the update half; the upsert adapter tries
    // the insert first and uses the update when the insert hits a unique-key conflict.
    this.__upsertAdapterOfStationConfigEntity = EntityUpsertAdapter<StationConfigEntity>(object :
        EntityInsertAdapter<StationConfigEntity>() {
      // The column order here sets the bind positions: stationId is 1 and brandId is 13. Adding or
      // reordering a column means changing this list, the 13 placeholders and every index in bind
      // together.
      protected override fun createQuery(): String =
          "INSERT INTO `stations_config` (`stationId`,`streamUrl`,`mobileStreamUrl`,`description`,`logoUrl`,`isEnabled`,`isScheduleEnabled`,`displayName`,`hasRecentlyPlayed`,`hasLiveGames`,`isVideoRailEnabled`,`isVideoStation`,`brandId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Text fields are bound as they are, and each Boolean becomes a Long 1 or 0 because SQLite
      // has no boolean type. The read paths below undo this with `!= 0`.
      protected override fun bind(statement: SQLiteStatement, entity: StationConfigEntity) {
        statement.bindText(1, entity.stationId)
        statement.bindText(2, entity.streamUrl)
        statement.bindText(3, entity.mobileStreamUrl)
        statement.bindText(4, entity.description)
        statement.bindText(5, entity.logoUrl)
        // For example, an entity with isEnabled = true binds 1 at position 6, and isEnabled =
        // false binds 0.
        val _tmp: Int = if (entity.isEnabled) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.isScheduleEnabled) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        statement.bindText(8, entity.displayName)
        val _tmp_2: Int = if (entity.hasRecentlyPlayed) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.hasLiveGames) 1 else 0
        statement.bindLong(10, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isVideoRailEnabled) 1 else 0
        statement.bindLong(11, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.isVideoStation) 1 else 0
        statement.bindLong(12, _tmp_5.toLong())
        // Position 13 is the last of the 13 placeholders, so no bind position is left empty.
        statement.bindText(13, entity.brandId)
      }
    }, object : EntityDeleteOrUpdateAdapter<StationConfigEntity>() {
      // Every column is rewritten, stationId included, so an update replaces the whole stored row.
      // The 14th placeholder is the WHERE key, which is why bind below fills one more position
      // than the insert does.
      protected override fun createQuery(): String =
          "UPDATE `stations_config` SET `stationId` = ?,`streamUrl` = ?,`mobileStreamUrl` = ?,`description` = ?,`logoUrl` = ?,`isEnabled` = ?,`isScheduleEnabled` = ?,`displayName` = ?,`hasRecentlyPlayed` = ?,`hasLiveGames` = ?,`isVideoRailEnabled` = ?,`isVideoStation` = ?,`brandId` = ? WHERE `stationId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StationConfigEntity) {
        // Positions 1 to 13 mirror the insert binding exactly, so both halves of the upsert store
        // the same values for the same entity.
        statement.bindText(1, entity.stationId)
        statement.bindText(2, entity.streamUrl)
        statement.bindText(3, entity.mobileStreamUrl)
        statement.bindText(4, entity.description)
        statement.bindText(5, entity.logoUrl)
        val _tmp: Int = if (entity.isEnabled) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.isScheduleEnabled) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        statement.bindText(8, entity.displayName)
        val _tmp_2: Int = if (entity.hasRecentlyPlayed) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.hasLiveGames) 1 else 0
        statement.bindLong(10, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isVideoRailEnabled) 1 else 0
        statement.bindLong(11, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.isVideoStation) 1 else 0
        statement.bindLong(12, _tmp_5.toLong())
        statement.bindText(13, entity.brandId)
        // Key for the WHERE clause
        statement.bindText(14, entity.stationId)
      }
    })
  }

  /**
   * The whole list is written inside one transaction, so an exception partway through rolls back
   * the rows already written in this call. An empty list writes nothing. If the list holds two
   * entities with the same stationId, the later one is written last and its values are the ones
   * stored.
   */
  public override suspend fun upsertAll(stations: List<StationConfigEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfStationConfigEntity.upsert(_connection, stations)
  }

  /**
   * Removes every row without a filter, again inside a writable transaction. Because the table
   * changes, any Flow from observeEnabled or observeScheduled that is being collected runs again
   * and emits an empty list.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM stations_config"
    // The statement is stepped once, since DELETE returns no rows, and use closes it even if step
    // throws.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * The bare `WHERE isEnabled` works because SQLite treats any nonzero integer as true and the
   * binders only ever store 1 or 0.
   */
  public override fun observeEnabled(): Flow<List<StationConfigEntity>> {
    val _sql: String = "SELECT * FROM stations_config WHERE isEnabled"
    // The Flow is tied to the table name `stations_config`, so each write to that table through
    // this database, including upsertAll and deleteAll, runs the query again and emits a new list.
    // The false argument means the query is not wrapped in a transaction.
    return createFlow(__db, false, arrayOf("stations_config")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfStationId: Int = getColumnIndexOrThrow(_stmt, "stationId")
        val _columnIndexOfStreamUrl: Int = getColumnIndexOrThrow(_stmt, "streamUrl")
        val _columnIndexOfMobileStreamUrl: Int = getColumnIndexOrThrow(_stmt, "mobileStreamUrl")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logoUrl")
        val _columnIndexOfIsEnabledValue: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _columnIndexOfIsScheduleEnabled: Int = getColumnIndexOrThrow(_stmt, "isScheduleEnabled")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfHasRecentlyPlayed: Int = getColumnIndexOrThrow(_stmt, "hasRecentlyPlayed")
        val _columnIndexOfHasLiveGames: Int = getColumnIndexOrThrow(_stmt, "hasLiveGames")
        val _columnIndexOfIsVideoRailEnabled: Int = getColumnIndexOrThrow(_stmt, "isVideoRailEnabled")
        val _columnIndexOfIsVideoStation: Int = getColumnIndexOrThrow(_stmt, "isVideoStation")
        val _columnIndexOfBrandIdValue: Int = getColumnIndexOrThrow(_stmt, "brandId")
        // When no row matches, the loop never runs and the Flow emits this empty list rather than
        // null.
        val _result: MutableList<StationConfigEntity> = mutableListOf()
        // Each call moves to the next row and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: StationConfigEntity
          val _tmpStationId: String
          // Text columns are read into non-null Strings; the entity's String fields are non-null,
          // and the binders above write every one of them.
          _tmpStationId = _stmt.getText(_columnIndexOfStationId)
          val _tmpStreamUrl: String
          _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
          val _tmpMobileStreamUrl: String
          _tmpMobileStreamUrl = _stmt.getText(_columnIndexOfMobileStreamUrl)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpLogoUrl: String
          _tmpLogoUrl = _stmt.getText(_columnIndexOfLogoUrl)
          val _tmpIsEnabledValue: Boolean
          val _tmp: Int
          // Decoding keeps the stored 1 or 0 rule: a stored 1 gives true, 0 gives false, and any
          // other nonzero value would also read as true.
          _tmp = _stmt.getLong(_columnIndexOfIsEnabledValue).toInt()
          _tmpIsEnabledValue = _tmp != 0
          val _tmpIsScheduleEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsScheduleEnabled).toInt()
          _tmpIsScheduleEnabled = _tmp_1 != 0
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpHasRecentlyPlayed: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHasRecentlyPlayed).toInt()
          _tmpHasRecentlyPlayed = _tmp_2 != 0
          val _tmpHasLiveGamesValue: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfHasLiveGames).toInt()
          _tmpHasLiveGamesValue = _tmp_3 != 0
          val _tmpIsVideoRailEnabledValue: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsVideoRailEnabled).toInt()
          _tmpIsVideoRailEnabledValue = _tmp_4 != 0
          val _tmpIsVideoStationValue: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsVideoStation).toInt()
          _tmpIsVideoStationValue = _tmp_5 != 0
          val _tmpBrandIdValue: String
          _tmpBrandIdValue = _stmt.getText(_columnIndexOfBrandIdValue)
          // Arguments are passed by position in the same order as the insert column list,
          // stationId first and brandId last.
          _item = StationConfigEntity(_tmpStationId,_tmpStreamUrl,_tmpMobileStreamUrl,_tmpDescription,_tmpLogoUrl,_tmpIsEnabledValue,_tmpIsScheduleEnabled,_tmpDisplayName,_tmpHasRecentlyPlayed,_tmpHasLiveGamesValue,_tmpIsVideoRailEnabledValue,_tmpIsVideoStationValue,_tmpBrandIdValue)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Runs read-only and outside a transaction, since it only selects. Only the first row is read,
   * so the result is a single entity or null.
   */
  public override suspend fun getByStationId(stationId: String): StationConfigEntity? {
    val _sql: String = "SELECT * FROM stations_config WHERE stationId = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The one placeholder takes the caller's stationId as text, so the match is an exact
        // string comparison.
        _stmt.bindText(_argIndex, stationId)
        val _columnIndexOfStationId: Int = getColumnIndexOrThrow(_stmt, "stationId")
        val _columnIndexOfStreamUrl: Int = getColumnIndexOrThrow(_stmt, "streamUrl")
        val _columnIndexOfMobileStreamUrl: Int = getColumnIndexOrThrow(_stmt, "mobileStreamUrl")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logoUrl")
        val _columnIndexOfIsEnabledValue: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _columnIndexOfIsScheduleEnabled: Int = getColumnIndexOrThrow(_stmt, "isScheduleEnabled")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfHasRecentlyPlayed: Int = getColumnIndexOrThrow(_stmt, "hasRecentlyPlayed")
        val _columnIndexOfHasLiveGames: Int = getColumnIndexOrThrow(_stmt, "hasLiveGames")
        val _columnIndexOfIsVideoRailEnabled: Int = getColumnIndexOrThrow(_stmt, "isVideoRailEnabled")
        val _columnIndexOfIsVideoStation: Int = getColumnIndexOrThrow(_stmt, "isVideoStation")
        val _columnIndexOfBrandIdValue: Int = getColumnIndexOrThrow(_stmt, "brandId")
        val _result: StationConfigEntity?
        if (_stmt.step()) {
          val _tmpStationId: String
          _tmpStationId = _stmt.getText(_columnIndexOfStationId)
          val _tmpStreamUrl: String
          _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
          val _tmpMobileStreamUrl: String
          _tmpMobileStreamUrl = _stmt.getText(_columnIndexOfMobileStreamUrl)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpLogoUrl: String
          _tmpLogoUrl = _stmt.getText(_columnIndexOfLogoUrl)
          val _tmpIsEnabledValue: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEnabledValue).toInt()
          _tmpIsEnabledValue = _tmp != 0
          val _tmpIsScheduleEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsScheduleEnabled).toInt()
          _tmpIsScheduleEnabled = _tmp_1 != 0
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpHasRecentlyPlayed: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHasRecentlyPlayed).toInt()
          _tmpHasRecentlyPlayed = _tmp_2 != 0
          val _tmpHasLiveGamesValue: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfHasLiveGames).toInt()
          _tmpHasLiveGamesValue = _tmp_3 != 0
          val _tmpIsVideoRailEnabledValue: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsVideoRailEnabled).toInt()
          _tmpIsVideoRailEnabledValue = _tmp_4 != 0
          val _tmpIsVideoStationValue: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsVideoStation).toInt()
          _tmpIsVideoStationValue = _tmp_5 != 0
          val _tmpBrandIdValue: String
          _tmpBrandIdValue = _stmt.getText(_columnIndexOfBrandIdValue)
          _result = StationConfigEntity(_tmpStationId,_tmpStreamUrl,_tmpMobileStreamUrl,_tmpDescription,_tmpLogoUrl,_tmpIsEnabledValue,_tmpIsScheduleEnabled,_tmpDisplayName,_tmpHasRecentlyPlayed,_tmpHasLiveGamesValue,_tmpIsVideoRailEnabledValue,_tmpIsVideoStationValue,_tmpBrandIdValue)
        } else {
          // The DAO declares a nullable result: no row gives null.
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Looks up a station by a URL that may be in either the streamUrl or the mobileStreamUrl column.
   * The query has no ORDER BY, so when several rows match, which one comes first depends on SQLite
   * and is not fixed by this code.
   */
  public override suspend fun getByUrl(streamUrl: String): StationConfigEntity? {
    val _sql: String = "SELECT * FROM stations_config WHERE streamUrl = ? OR mobileStreamUrl = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The same value fills both placeholders. Passing "u" runs `streamUrl = 'u' OR
        // mobileStreamUrl = 'u'`, so a row matches on either column.
        _stmt.bindText(_argIndex, streamUrl)
        _argIndex = 2
        _stmt.bindText(_argIndex, streamUrl)
        val _columnIndexOfStationId: Int = getColumnIndexOrThrow(_stmt, "stationId")
        val _columnIndexOfStreamUrl: Int = getColumnIndexOrThrow(_stmt, "streamUrl")
        val _columnIndexOfMobileStreamUrl: Int = getColumnIndexOrThrow(_stmt, "mobileStreamUrl")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logoUrl")
        val _columnIndexOfIsEnabledValue: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _columnIndexOfIsScheduleEnabled: Int = getColumnIndexOrThrow(_stmt, "isScheduleEnabled")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfHasRecentlyPlayed: Int = getColumnIndexOrThrow(_stmt, "hasRecentlyPlayed")
        val _columnIndexOfHasLiveGames: Int = getColumnIndexOrThrow(_stmt, "hasLiveGames")
        val _columnIndexOfIsVideoRailEnabled: Int = getColumnIndexOrThrow(_stmt, "isVideoRailEnabled")
        val _columnIndexOfIsVideoStation: Int = getColumnIndexOrThrow(_stmt, "isVideoStation")
        val _columnIndexOfBrandIdValue: Int = getColumnIndexOrThrow(_stmt, "brandId")
        val _result: StationConfigEntity?
        if (_stmt.step()) {
          val _tmpStationId: String
          _tmpStationId = _stmt.getText(_columnIndexOfStationId)
          val _tmpStreamUrl: String
          _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
          val _tmpMobileStreamUrl: String
          _tmpMobileStreamUrl = _stmt.getText(_columnIndexOfMobileStreamUrl)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpLogoUrl: String
          _tmpLogoUrl = _stmt.getText(_columnIndexOfLogoUrl)
          val _tmpIsEnabledValue: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEnabledValue).toInt()
          _tmpIsEnabledValue = _tmp != 0
          val _tmpIsScheduleEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsScheduleEnabled).toInt()
          _tmpIsScheduleEnabled = _tmp_1 != 0
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpHasRecentlyPlayed: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHasRecentlyPlayed).toInt()
          _tmpHasRecentlyPlayed = _tmp_2 != 0
          val _tmpHasLiveGamesValue: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfHasLiveGames).toInt()
          _tmpHasLiveGamesValue = _tmp_3 != 0
          val _tmpIsVideoRailEnabledValue: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsVideoRailEnabled).toInt()
          _tmpIsVideoRailEnabledValue = _tmp_4 != 0
          val _tmpIsVideoStationValue: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsVideoStation).toInt()
          _tmpIsVideoStationValue = _tmp_5 != 0
          val _tmpBrandIdValue: String
          _tmpBrandIdValue = _stmt.getText(_columnIndexOfBrandIdValue)
          _result = StationConfigEntity(_tmpStationId,_tmpStreamUrl,_tmpMobileStreamUrl,_tmpDescription,_tmpLogoUrl,_tmpIsEnabledValue,_tmpIsScheduleEnabled,_tmpDisplayName,_tmpHasRecentlyPlayed,_tmpHasLiveGamesValue,_tmpIsVideoRailEnabledValue,_tmpIsVideoStationValue,_tmpBrandIdValue)
        } else {
          // Null when neither URL column matches the given value.
          _result = null
        }
        _result
      }
    }
  }

  /**
   * A row is included only when all three tests pass. For example, a row with isScheduleEnabled =
   * 1, isEnabled = 1 and isVideoStation = 1 is left out, and so is a scheduled, non-video row with
   * isEnabled = 0.
   */
  public override fun observeScheduled(): Flow<List<StationConfigEntity>> {
    val _sql: String = "SELECT * FROM stations_config WHERE isScheduleEnabled AND isEnabled AND NOT isVideoStation"
    // Uses the same table-based change tracking as observeEnabled, so changing a row's flags
    // through upsertAll moves it into or out of the emitted list on the next emission.
    return createFlow(__db, false, arrayOf("stations_config")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfStationId: Int = getColumnIndexOrThrow(_stmt, "stationId")
        val _columnIndexOfStreamUrl: Int = getColumnIndexOrThrow(_stmt, "streamUrl")
        val _columnIndexOfMobileStreamUrl: Int = getColumnIndexOrThrow(_stmt, "mobileStreamUrl")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logoUrl")
        val _columnIndexOfIsEnabledValue: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _columnIndexOfIsScheduleEnabled: Int = getColumnIndexOrThrow(_stmt, "isScheduleEnabled")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfHasRecentlyPlayed: Int = getColumnIndexOrThrow(_stmt, "hasRecentlyPlayed")
        val _columnIndexOfHasLiveGames: Int = getColumnIndexOrThrow(_stmt, "hasLiveGames")
        val _columnIndexOfIsVideoRailEnabled: Int = getColumnIndexOrThrow(_stmt, "isVideoRailEnabled")
        val _columnIndexOfIsVideoStation: Int = getColumnIndexOrThrow(_stmt, "isVideoStation")
        val _columnIndexOfBrandIdValue: Int = getColumnIndexOrThrow(_stmt, "brandId")
        // When no row passes the filter, the Flow emits this empty list, not null.
        val _result: MutableList<StationConfigEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: StationConfigEntity
          val _tmpStationId: String
          _tmpStationId = _stmt.getText(_columnIndexOfStationId)
          val _tmpStreamUrl: String
          _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
          val _tmpMobileStreamUrl: String
          _tmpMobileStreamUrl = _stmt.getText(_columnIndexOfMobileStreamUrl)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpLogoUrl: String
          _tmpLogoUrl = _stmt.getText(_columnIndexOfLogoUrl)
          val _tmpIsEnabledValue: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEnabledValue).toInt()
          _tmpIsEnabledValue = _tmp != 0
          val _tmpIsScheduleEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsScheduleEnabled).toInt()
          _tmpIsScheduleEnabled = _tmp_1 != 0
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpHasRecentlyPlayed: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfHasRecentlyPlayed).toInt()
          _tmpHasRecentlyPlayed = _tmp_2 != 0
          val _tmpHasLiveGamesValue: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfHasLiveGames).toInt()
          _tmpHasLiveGamesValue = _tmp_3 != 0
          val _tmpIsVideoRailEnabledValue: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsVideoRailEnabled).toInt()
          _tmpIsVideoRailEnabledValue = _tmp_4 != 0
          val _tmpIsVideoStationValue: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsVideoStation).toInt()
          _tmpIsVideoStationValue = _tmp_5 != 0
          val _tmpBrandIdValue: String
          _tmpBrandIdValue = _stmt.getText(_columnIndexOfBrandIdValue)
          _item = StationConfigEntity(_tmpStationId,_tmpStreamUrl,_tmpMobileStreamUrl,_tmpDescription,_tmpLogoUrl,_tmpIsEnabledValue,_tmpIsScheduleEnabled,_tmpDisplayName,_tmpHasRecentlyPlayed,_tmpHasLiveGamesValue,_tmpIsVideoRailEnabledValue,_tmpIsVideoStationValue,_tmpBrandIdValue)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Every column maps directly to a String or a Long-backed Boolean, so this DAO needs no type
   * converters and the list is empty.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

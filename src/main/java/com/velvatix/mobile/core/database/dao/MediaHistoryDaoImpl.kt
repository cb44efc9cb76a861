/*
 * Stores and reads back a single media_history row through Room's RoomDatabase. insert writes an
 * entity with the nested adapter's INSERT OR REPLACE statement. getLastPlayed reads the row whose
 * id is last_played_media into a LastPlayedMediaEntity, and deleteAll empties the table. Each
 * operation runs inside performSuspending, which suspends the caller and hands the block a
 * connection: the two writes ask for a transaction, while the read asks for a read-only
 * connection. The SQL column list, the adapter's bind positions and the entity constructor order
 * must change together.
 */
package com.velvatix.mobile.core.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.keys.LastPlayedMediaEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class MediaHistoryDaoImpl(
  private val database: RoomDatabase,
) : MediaHistoryDao {
  private val insertionAdapter = MediaHistoryInsertAdapter()

  /**
   * Runs as a write (isReadOnly false) inside a transaction. A row whose key already exists is
   * overwritten rather than failing, because of the adapter's OR REPLACE clause.
   */
  override suspend fun insert(entity: LastPlayedMediaEntity) = performSuspending(database,
      false, true) { connection ->
    insertionAdapter.insert(connection, entity)
  }

  override suspend fun getLastPlayed(): LastPlayedMediaEntity? {
    // LIKE with no wildcard compares the whole id and, in SQLite, ignores ASCII case, so the query
    // targets the fixed-id row that insert is expected to have written.
    val _sql: String = "SELECT * FROM media_history WHERE id LIKE 'last_played_media'"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are resolved once, before stepping. getColumnIndexOrThrow throws if a name is
        // absent from the result, so a renamed column fails here even when the table is empty.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMediaId: Int = getColumnIndexOrThrow(_stmt, "media_id")
        val _columnIndexOfAnalyticId: Int = getColumnIndexOrThrow(_stmt, "analytic_id")
        val _columnIndexOfTitleText: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSponsorTextAlias: Int = getColumnIndexOrThrow(_stmt, "sponsorText")
        val _columnIndexOfDescriptionAlias: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfContentUrlAlias: Int = getColumnIndexOrThrow(_stmt, "content_url")
        val _columnIndexOfMediaTypeAlias: Int = getColumnIndexOrThrow(_stmt, "mediaType")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfStartTimeAlias: Int = getColumnIndexOrThrow(_stmt, "startTime")
        val _columnIndexOfEndTimeAlias: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfShowImageUrlAlias: Int = getColumnIndexOrThrow(_stmt, "showImageUrl")
        val _columnIndexOfStationIdAlias: Int = getColumnIndexOrThrow(_stmt, "stationId")
        val _result: LastPlayedMediaEntity?
        if (_stmt.step()) {
          val _tmpIdAlias: String
          _tmpIdAlias = _stmt.getText(_columnIndexOfId)
          val _tmpMediaIdAlias: String
          _tmpMediaIdAlias = _stmt.getText(_columnIndexOfMediaId)
          val _tmpAnalyticIdAlias: String
          _tmpAnalyticIdAlias = _stmt.getText(_columnIndexOfAnalyticId)
          val _tmpTitleText: String
          _tmpTitleText = _stmt.getText(_columnIndexOfTitleText)
          val _tmpSponsorTextAlias: String
          _tmpSponsorTextAlias = _stmt.getText(_columnIndexOfSponsorTextAlias)
          val _tmpDescriptionAlias: String
          _tmpDescriptionAlias = _stmt.getText(_columnIndexOfDescriptionAlias)
          val _tmpContentUrlAlias: String
          _tmpContentUrlAlias = _stmt.getText(_columnIndexOfContentUrlAlias)
          val _tmpMediaTypeAlias: Int
          // mediaType is stored as a 64-bit integer and narrowed back with toInt, the inverse of
          // the toLong in bind.
          _tmpMediaTypeAlias = _stmt.getLong(_columnIndexOfMediaTypeAlias).toInt()
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          val _tmpStartTimeAlias: Long
          _tmpStartTimeAlias = _stmt.getLong(_columnIndexOfStartTimeAlias)
          val _tmpEndTimeAlias: Long
          _tmpEndTimeAlias = _stmt.getLong(_columnIndexOfEndTimeAlias)
          val _tmpShowImageUrlAlias: String
          _tmpShowImageUrlAlias = _stmt.getText(_columnIndexOfShowImageUrlAlias)
          val _tmpStationIdAlias: String
          _tmpStationIdAlias = _stmt.getText(_columnIndexOfStationIdAlias)
          _result = LastPlayedMediaEntity(_tmpIdAlias,_tmpMediaIdAlias,_tmpAnalyticIdAlias,_tmpTitleText,_tmpSponsorTextAlias,_tmpDescriptionAlias,_tmpContentUrlAlias,_tmpMediaTypeAlias,_tmpThumbnail,_tmpStartTimeAlias,_tmpEndTimeAlias,_tmpShowImageUrlAlias,_tmpStationIdAlias)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row, including the last_played_media one, so getLastPlayed returns null until
   * insert runs again.
   */
  override suspend fun deleteAll(): Unit =
      performSuspending(database, false, true) { _connection ->
    val _sql: String = "DELETE FROM media_history"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  private class MediaHistoryInsertAdapter :
      EntityInsertAdapter<LastPlayedMediaEntity>() {
    /**
     * If a row with the same key exists, SQLite deletes it and then inserts the new one.
     */
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `media_history` (`id`,`media_id`,`analytic_id`,`title`,`sponsorText`,`description`,`content_url`,`mediaType`,`thumbnail`,`startTime`,`endTime`,`showImageUrl`,`stationId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Placeholders are 1-based and must line up with the column list in createQuery; for example,
     * position 8 is mediaType.
     */
    protected override fun bind(statement: SQLiteStatement, entity: LastPlayedMediaEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.mediaId)
      statement.bindText(3, entity.analyticId)
      statement.bindText(4, entity.title)
      statement.bindText(5, entity.sponsorText)
      statement.bindText(6, entity.description)
      statement.bindText(7, entity.contentUrl)
      statement.bindLong(8, entity.mediaType.toLong())
      statement.bindText(9, entity.thumbnail)
      statement.bindLong(10, entity.startTime)
      statement.bindLong(11, entity.endTime)
      statement.bindText(12, entity.showImageUrl)
      statement.bindText(13, entity.stationId)
    }
  }

  companion object {
    /**
     * Empty because every field maps directly to TEXT or INTEGER through bindText, bindLong,
     * getText and getLong.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

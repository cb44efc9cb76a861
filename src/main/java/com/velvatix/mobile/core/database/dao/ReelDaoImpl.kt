/*
 * Serves the reels table through Room. insertAll batch-writes ReelEntity rows with INSERT OR
 * REPLACE, and getById reads one row. observeLatest emits the newest rows as a Flow that re-runs
 * when the reels table changes, pagingByStationId gives the paging library a
 * LimitOffsetPagingSource over one station's rows, and deleteAll clears the table. Every read maps
 * rows the same way: it looks up column indices by name once, then reads each row's seven columns
 * into the ReelEntity constructor in order. The inner ReelPagingSource uses the outer class's
 * database field for its row reads.
 */
package com.velvatix.mobile.core.database.dao

import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.reel.ReelEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class ReelDaoImpl(
  private val database: RoomDatabase,
) : ReelsDao {
  private val insertionAdapter = ReelInsertAdapter()

  /**
   * Runs in one write transaction, so a failure part-way rolls back the whole batch, and an empty
   * list writes nothing. Duplicate keys within the list end with the later entity, since each
   * REPLACE overwrites the earlier row.
   */
  override suspend fun insertAll(list: List<ReelEntity>) = performSuspending(database, false, true)
      { _connection ->
    insertionAdapter.insert(_connection, list)
  }

  /**
   * The station id is bound through the raw query's binding function rather than placed into the
   * SQL text.
   */
  override fun pagingByStationId(stationId: String): PagingSource<Int, ReelEntity> {
    val _rawStmt: RoomRawQuery = RoomRawQuery("SELECT * FROM reels WHERE stationId = ?") {
          it.bindText(1, stationId)
        }
    // Naming "reels" as the observed table lets the source be invalidated when that table changes,
    // so the pager reloads.
    return ReelPagingSource(_rawStmt, database, "reels")
  }

  override fun observeLatest(limit: Int): Flow<List<ReelEntity>> {
    // datetime() parses the stored text, so rows are ordered by time rather than by string. Text
    // it cannot parse becomes NULL, which SQLite sorts lowest and so places last under DESC. A
    // limit of 5 returns at most the five newest rows.
    val _sql: String = "SELECT * FROM reels ORDER BY datetime(dateUpdated) DESC LIMIT ?"
    // createFlow re-runs this block and emits a fresh list after each change to the reels table.
    return createFlow(database, false, arrayOf("reels")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitleText: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfVideo: Int = getColumnIndexOrThrow(_stmt, "videoUrl")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnailImage")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "dateUpdated")
        val _columnIndexOfStation: Int = getColumnIndexOrThrow(_stmt, "stationId")
        val _columnIndexOfPageFetched: Int = getColumnIndexOrThrow(_stmt, "pageFetchedFrom")
        val _result: MutableList<ReelEntity> = mutableListOf()
        // Reads every row. With no rows the Flow emits an empty list, not null.
        while (_stmt.step()) {
          val _item: ReelEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitleText: String
          _tmpTitleText = _stmt.getText(_columnIndexOfTitleText)
          val _tmpVideo: String
          _tmpVideo = _stmt.getText(_columnIndexOfVideo)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpStation: String
          _tmpStation = _stmt.getText(_columnIndexOfStation)
          val _tmpPageFetched: Int
          // pageFetchedFrom is stored as a 64-bit integer and narrowed with toInt, mirroring the
          // toLong in bind.
          _tmpPageFetched = _stmt.getLong(_columnIndexOfPageFetched).toInt()
          _item =
              ReelEntity(_tmpId,_tmpTitleText,_tmpVideo,_tmpThumbnail,_tmpDate,_tmpStation,_tmpPageFetched)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears all reels in a write transaction. Collectors of observeLatest then receive an empty
   * list.
   */
  override suspend fun deleteAll(): Unit = performSuspending(database, false, true) { _connection ->
    val _sql: String = "DELETE FROM reels"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  override suspend fun getById(id: String): ReelEntity? {
    val _sql: String = "SELECT * FROM reels WHERE id = ?"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitleText: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfVideo: Int = getColumnIndexOrThrow(_stmt, "videoUrl")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnailImage")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "dateUpdated")
        val _columnIndexOfStation: Int = getColumnIndexOrThrow(_stmt, "stationId")
        val _columnIndexOfPageFetched: Int = getColumnIndexOrThrow(_stmt, "pageFetchedFrom")
        val _result: ReelEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitleText: String
          _tmpTitleText = _stmt.getText(_columnIndexOfTitleText)
          val _tmpVideo: String
          _tmpVideo = _stmt.getText(_columnIndexOfVideo)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpStation: String
          _tmpStation = _stmt.getText(_columnIndexOfStation)
          val _tmpPageFetched: Int
          _tmpPageFetched = _stmt.getLong(_columnIndexOfPageFetched).toInt()
          _result =
              ReelEntity(_tmpId,_tmpTitleText,_tmpVideo,_tmpThumbnail,_tmpDate,_tmpStation,_tmpPageFetched)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  private class ReelInsertAdapter : EntityInsertAdapter<ReelEntity>() {
    /**
     * The seven columns appear in the same order that bind fills placeholders 1 to 7.
     */
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `reels` (`id`,`title`,`videoUrl`,`thumbnailImage`,`dateUpdated`,`stationId`,`pageFetchedFrom`) VALUES (?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ReelEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.title)
      statement.bindText(3, entity.videoUrl)
      statement.bindText(4, entity.thumbnailImage)
      statement.bindText(5, entity.dateUpdated)
      statement.bindText(6, entity.stationId)
      statement.bindLong(7, entity.pageFetchedFrom.toLong())
    }
  }

  private inner class ReelPagingSource(
    query: RoomRawQuery,
    database: RoomDatabase,
    vararg tables: String,
  ) : LimitOffsetPagingSource<ReelEntity>(query, database, *tables) {
    /**
     * Maps every row the passed query yields for one page into ReelEntity, on a read-only
     * connection. The limit argument is not read here.
     */
    protected override suspend fun convertRows(query: RoomRawQuery, limit: Int):
        List<ReelEntity> {
      return performSuspending(this@ReelDaoImpl.database, true, false) { _connection ->
        val _sql: String = query.sql
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // Applies the binding captured in pagingByStationId, which binds the station id, before
        // any step.
        query.getBindingFunction().invoke(_stmt)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTitleText: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfVideo: Int = getColumnIndexOrThrow(_stmt, "videoUrl")
          val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnailImage")
          val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "dateUpdated")
          val _columnIndexOfStation: Int = getColumnIndexOrThrow(_stmt, "stationId")
          val _columnIndexOfPageFetched: Int = getColumnIndexOrThrow(_stmt, "pageFetchedFrom")
          val _result: MutableList<ReelEntity> = mutableListOf()
          // An empty page yields an empty list.
          while (_stmt.step()) {
            val _item: ReelEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTitleText: String
            _tmpTitleText = _stmt.getText(_columnIndexOfTitleText)
            val _tmpVideo: String
            _tmpVideo = _stmt.getText(_columnIndexOfVideo)
            val _tmpThumbnail: String
            _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
            val _tmpDate: String
            _tmpDate = _stmt.getText(_columnIndexOfDate)
            val _tmpStation: String
            _tmpStation = _stmt.getText(_columnIndexOfStation)
            val _tmpPageFetched: Int
            _tmpPageFetched = _stmt.getLong(_columnIndexOfPageFetched).toInt()
            _item =
                ReelEntity(_tmpId,_tmpTitleText,_tmpVideo,_tmpThumbnail,_tmpDate,_tmpStation,_tmpPageFetched)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  companion object {
    /**
     * Empty because all seven columns map straight to TEXT or INTEGER.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

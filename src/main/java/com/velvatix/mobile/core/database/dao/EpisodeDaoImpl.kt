/*
 * Reads and writes podcast episodes in a Room database. Writes go to the Episodes table, while
 * every read goes through PodcastEpisodeView, whose rows carry a podcast title and a position
 * alongside the episode fields. Both write methods share one upsert adapter: it inserts each row,
 * falls back to an update by id when the insert hits a key conflict, and runs inside a write
 * transaction. Reads come in three forms: a Flow that re-queries when the view is invalidated, a
 * paging source ordered newest first, and a one-shot lookup. All three map rows with the same
 * column-by-column code, and the episode date crosses the boundary as text through
 * DateTimeConverters in both directions.
 */
package com.velvatix.mobile.core.database.dao

import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.podcast.db.Episode
import app.podcast.db.PodcastEpisodeView
import data.convert.DateTimeConverters
import kotlinx.coroutines.flow.Flow
import java.time.LocalDateTime
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class EpisodeDaoImpl(
  private val __db: RoomDatabase,
) : PodcastEpisodesDao {
  /**
   * Holds both statements the upsert needs. Room runs the insert first and runs the update with
   * the same entity only when the insert fails on a unique constraint, so an existing episode id
   * is overwritten field by field rather than duplicated.
   */
  private val __upsertAdapterOfEpisode: EntityUpsertAdapter<Episode> =
      EntityUpsertAdapter<Episode>(
      entityInsertAdapter = object : EntityInsertAdapter<Episode>() {
        protected override fun createQuery(): String =
            "INSERT INTO `Episodes` (`id`,`podcast_id`,`image_url`,`episode_title`,`episode_description`,`episode_date`,`stream_url`,`stream_duration`) VALUES (?,?,?,?,?,?,?,?)"

        // Parameter positions follow the column list in createQuery. If the two orders drift
        // apart, values land in the wrong columns without any error.
        protected override fun bind(statement: SQLiteStatement, entity: Episode) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.podcastId)
          statement.bindText(3, entity.imageUrl)
          statement.bindText(4, entity.title)
          statement.bindText(5, entity.description)
          // The date is stored as the converter's text. A null result binds SQL NULL, which every
          // read path below rejects with an error when it maps the row back.
          val _tmpEpisodeDate: String? = DateTimeConverters.formatDateTime(entity.date)
          if (_tmpEpisodeDate == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpEpisodeDate)
          }
          statement.bindText(7, entity.url)
          statement.bindLong(8, entity.duration)
        }
      },
      updateAdapter = object : EntityDeleteOrUpdateAdapter<Episode>() {
        protected override fun createQuery(): String =
            "UPDATE `Episodes` SET `id` = ?,`podcast_id` = ?,`image_url` = ?,`episode_title` = ?,`episode_description` = ?,`episode_date` = ?,`stream_url` = ?,`stream_duration` = ? WHERE `id` = ?"

        // Positions 1 to 8 mirror the insert binding. Position 9 feeds the WHERE clause, so the
        // row whose id equals entity.id is updated, and its id is rewritten to the same value.
        protected override fun bind(statement: SQLiteStatement, entity: Episode) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.podcastId)
          statement.bindText(3, entity.imageUrl)
          statement.bindText(4, entity.title)
          statement.bindText(5, entity.description)
          val _tmpEpisodeDate: String? = DateTimeConverters.formatDateTime(entity.date)
          if (_tmpEpisodeDate == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpEpisodeDate)
          }
          statement.bindText(7, entity.url)
          statement.bindLong(8, entity.duration)
          statement.bindText(9, entity.id)
        }
      }
    )

  /**
   * Runs the whole list in one write transaction, so a failure on any episode rolls back the
   * episodes already upserted in this call. An empty list writes nothing.
   */
  public override suspend fun upsertEpisodes(episodes: List<Episode>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfEpisode.upsert(_connection, episodes)
  }

  /**
   * Same adapter and transaction as upsertEpisodes, for a single entity.
   */
  public override suspend fun upsertEpisode(episode: Episode): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfEpisode.upsert(_connection, episode)
  }

  /**
   * Returns a cold Flow that queries when collected and again each time Room invalidates
   * PodcastEpisodeView. Each emission maps only the first matching row.
   */
  public override fun observeEpisodeById(episodeId: String): Flow<PodcastEpisodeView> {
    val _sql: String = "SELECT * FROM PodcastEpisodeView WHERE episode_id = ?"
    return createFlow(__db, false, arrayOf("PodcastEpisodeView")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, episodeId)
        // Columns are looked up by name once per query run. If the view lacks any of these names,
        // the lookup throws before any row is read.
        val _columnIndexOfEpisodeId: Int = getColumnIndexOrThrow(_stmt, "episode_id")
        val _columnIndexOfPodcastId: Int = getColumnIndexOrThrow(_stmt, "podcast_id")
        val _columnIndexOfPodcastTitle: Int = getColumnIndexOrThrow(_stmt, "podcast_title")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
        val _columnIndexOfEpisodeTitle: Int = getColumnIndexOrThrow(_stmt, "episode_title")
        val _columnIndexOfEpisodeDescription: Int = getColumnIndexOrThrow(_stmt,
            "episode_description")
        val _columnIndexOfEpisodeDate: Int = getColumnIndexOrThrow(_stmt, "episode_date")
        val _columnIndexOfStreamUrl: Int = getColumnIndexOrThrow(_stmt, "stream_url")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _result: PodcastEpisodeView
        // When no row matches, an IllegalStateException is thrown inside the flow, so collectors
        // receive an error instead of an emission, for example when the episode is deleted while
        // it is being observed.
        if (_stmt.step()) {
          val _tmpEpisodeId: String
          _tmpEpisodeId = _stmt.getText(_columnIndexOfEpisodeId)
          val _tmpPodcastId: String
          _tmpPodcastId = _stmt.getText(_columnIndexOfPodcastId)
          val _tmpPodcastTitle: String
          _tmpPodcastTitle = _stmt.getText(_columnIndexOfPodcastTitle)
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpEpisodeTitle: String
          _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle)
          val _tmpEpisodeDescription: String
          _tmpEpisodeDescription = _stmt.getText(_columnIndexOfEpisodeDescription)
          val _tmpEpisodeDate: LocalDateTime
          // A NULL episode_date is carried as null through to the check below and then rejected,
          // because PodcastEpisodeView takes a non-null LocalDateTime.
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfEpisodeDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfEpisodeDate)
          }
          // A parseDateTime result of null is treated the same way as a NULL column and ends in
          // the same error.
          val _tmp_1: LocalDateTime? = if (_tmp == null) null else DateTimeConverters.parseDateTime(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          } else {
            _tmpEpisodeDate = _tmp_1
          }
          val _tmpStreamUrl: String
          _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
          val _tmpPosition: Long
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition)
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          _result = PodcastEpisodeView(_tmpEpisodeId,_tmpPodcastId,_tmpPodcastTitle,_tmpImageUrl,_tmpEpisodeTitle,_tmpEpisodeDescription,_tmpEpisodeDate,_tmpStreamUrl,_tmpPosition,_tmpDuration)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.velvatix.mobile.core.database.model.podcasts.PodcastEpisode'.")
        }
        _result
      }
      finally {
        // Closing in finally releases the prepared statement even when binding or mapping throws.
        _stmt.close()
      }
    }
  }

  public override fun pagingByPodcastId(podcastId: String): PagingSource<Int, PodcastEpisodeView> {
    // datetime() makes SQLite compare the stored text as dates rather than as strings. Text it
    // cannot read becomes NULL, and NULLs sort after every date in descending order.
    val _rawStatement: RoomRawQuery = RoomRawQuery("SELECT * FROM PodcastEpisodeView WHERE podcast_id = ? ORDER BY datetime(episode_date) DESC",
        onBindStatement = {
      it.bindText(1, podcastId)
    })
    // LimitOffsetPagingSource appends LIMIT and OFFSET to this query for each page and invalidates
    // itself when PodcastEpisodeView changes, so Paging reloads through a fresh source.
    return object : LimitOffsetPagingSource<PodcastEpisodeView>(_rawStatement, __db, "PodcastEpisodeView") {
      // rawQuery is the paged query handed in by the base class, not _rawStatement itself, so its
      // sql already carries the page bounds.
      protected override suspend fun convertRows(rawQuery: RoomRawQuery, limit: Int): List<PodcastEpisodeView> {
        // Opens a read-only connection outside a transaction.
        val _result: List<PodcastEpisodeView> = performSuspending(__db, true, false) { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(rawQuery.sql)
          // Binding through the query's own function puts podcastId at position 1 again for every
          // page.
          rawQuery.getBindingFunction().invoke(_stmt)
          try {
            val _columnIndexOfEpisodeId: Int = getColumnIndexOrThrow(_stmt, "episode_id")
            val _columnIndexOfPodcastId: Int = getColumnIndexOrThrow(_stmt, "podcast_id")
            val _columnIndexOfPodcastTitle: Int = getColumnIndexOrThrow(_stmt, "podcast_title")
            val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
            val _columnIndexOfEpisodeTitle: Int = getColumnIndexOrThrow(_stmt, "episode_title")
            val _columnIndexOfEpisodeDescription: Int = getColumnIndexOrThrow(_stmt, "episode_description")
            val _columnIndexOfEpisodeDate: Int = getColumnIndexOrThrow(_stmt, "episode_date")
            val _columnIndexOfStreamUrl: Int = getColumnIndexOrThrow(_stmt, "stream_url")
            val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _result: MutableList<PodcastEpisodeView> = mutableListOf()
            // Every row of the page is mapped in query order. An empty page returns an empty list
            // rather than throwing.
            while (_stmt.step()) {
              val _item: PodcastEpisodeView
              val _tmpEpisodeId: String
              _tmpEpisodeId = _stmt.getText(_columnIndexOfEpisodeId)
              val _tmpPodcastId: String
              _tmpPodcastId = _stmt.getText(_columnIndexOfPodcastId)
              val _tmpPodcastTitle: String
              _tmpPodcastTitle = _stmt.getText(_columnIndexOfPodcastTitle)
              val _tmpImageUrl: String
              _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
              val _tmpEpisodeTitle: String
              _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle)
              val _tmpEpisodeDescription: String
              _tmpEpisodeDescription = _stmt.getText(_columnIndexOfEpisodeDescription)
              val _tmpEpisodeDate: LocalDateTime
              val _tmp: String?
              if (_stmt.isNull(_columnIndexOfEpisodeDate)) {
                _tmp = null
              } else {
                _tmp = _stmt.getText(_columnIndexOfEpisodeDate)
              }
              val _tmp_1: LocalDateTime? = if (_tmp == null) null else DateTimeConverters.parseDateTime(_tmp)
              if (_tmp_1 == null) {
                error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
              } else {
                _tmpEpisodeDate = _tmp_1
              }
              val _tmpStreamUrl: String
              _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
              val _tmpPosition: Long
              _tmpPosition = _stmt.getLong(_columnIndexOfPosition)
              val _tmpDuration: Long
              _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
              _item = PodcastEpisodeView(_tmpEpisodeId,_tmpPodcastId,_tmpPodcastTitle,_tmpImageUrl,_tmpEpisodeTitle,_tmpEpisodeDescription,_tmpEpisodeDate,_tmpStreamUrl,_tmpPosition,_tmpDuration)
              _result.add(_item)
            }
            _result
          } finally {
            _stmt.close()
          }
        }
        return _result
      }
    }
  }

  /**
   * One-shot form of observeEpisodeById, using the same query and mapping, except that a missing
   * episode yields null instead of an error.
   */
  public override suspend fun getEpisodeById(episodeId: String): PodcastEpisodeView? {
    val _sql: String = "SELECT * FROM PodcastEpisodeView WHERE episode_id = ?"
    // Opens a read-only connection outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, episodeId)
        val _columnIndexOfEpisodeId: Int = getColumnIndexOrThrow(_stmt, "episode_id")
        val _columnIndexOfPodcastId: Int = getColumnIndexOrThrow(_stmt, "podcast_id")
        val _columnIndexOfPodcastTitle: Int = getColumnIndexOrThrow(_stmt, "podcast_title")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
        val _columnIndexOfEpisodeTitle: Int = getColumnIndexOrThrow(_stmt, "episode_title")
        val _columnIndexOfEpisodeDescription: Int = getColumnIndexOrThrow(_stmt,
            "episode_description")
        val _columnIndexOfEpisodeDate: Int = getColumnIndexOrThrow(_stmt, "episode_date")
        val _columnIndexOfStreamUrl: Int = getColumnIndexOrThrow(_stmt, "stream_url")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _result: PodcastEpisodeView?
        if (_stmt.step()) {
          val _tmpEpisodeId: String
          _tmpEpisodeId = _stmt.getText(_columnIndexOfEpisodeId)
          val _tmpPodcastId: String
          _tmpPodcastId = _stmt.getText(_columnIndexOfPodcastId)
          val _tmpPodcastTitle: String
          _tmpPodcastTitle = _stmt.getText(_columnIndexOfPodcastTitle)
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpEpisodeTitle: String
          _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle)
          val _tmpEpisodeDescription: String
          _tmpEpisodeDescription = _stmt.getText(_columnIndexOfEpisodeDescription)
          val _tmpEpisodeDate: LocalDateTime
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfEpisodeDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfEpisodeDate)
          }
          // A NULL date, or a parse result of null, still throws here, even though a missing row
          // returns null.
          val _tmp_1: LocalDateTime? = if (_tmp == null) null else DateTimeConverters.parseDateTime(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          } else {
            _tmpEpisodeDate = _tmp_1
          }
          val _tmpStreamUrl: String
          _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
          val _tmpPosition: Long
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition)
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          _result = PodcastEpisodeView(_tmpEpisodeId,_tmpPodcastId,_tmpPodcastTitle,_tmpImageUrl,_tmpEpisodeTitle,_tmpEpisodeDescription,_tmpEpisodeDate,_tmpStreamUrl,_tmpPosition,_tmpDuration)
        } else {
          _result = null
        }
        _result
      }
      finally {
        _stmt.close()
      }
    }
  }

  /**
   * The lowercase table name reaches Episodes because SQLite identifiers are case-insensitive.
   * Every episode with this podcast_id is removed in one write transaction, and zero matches is
   * not an error.
   */
  public override suspend fun deleteByPodcastId(podcastId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM episodes WHERE podcast_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, podcastId)
      // A single step runs the DELETE to completion, since the statement returns no rows.
      _stmt.step()
    }
    finally {
      _stmt.close()
    }
  }

  /**
   * The list is empty because date conversion calls DateTimeConverters directly, so no converter
   * instances have to be supplied.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

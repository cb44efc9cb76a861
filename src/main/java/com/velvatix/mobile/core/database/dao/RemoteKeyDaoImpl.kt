/*
 * Stores one paging bookmark per podcast in episodes_remote_keys: a next page number, which may be
 * null, and a Long lastUpdated value. insert overwrites any conflicting row, getByPodcastId reads
 * the row back or returns null, and deleteByPodcastId clears it. Writes run in a write
 * transaction, and the read runs read-only.
 */
package com.velvatix.mobile.core.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.podcast.db.EpisodeRemoteKeysEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class RemoteKeyDaoImpl(
  private val __db: RoomDatabase,
) : EpisodeRemoteKeysDao {
  /**
   * INSERT OR REPLACE deletes any row that conflicts on a unique key and then inserts the new one.
   * If podcastId is that key, repeated inserts for a podcast leave a single, latest row.
   */
  private val __insertAdapterOfEpisodeRemoteKeysEntity: EntityInsertAdapter<EpisodeRemoteKeysEntity> = object : EntityInsertAdapter<EpisodeRemoteKeysEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `episodes_remote_keys` (`podcastId`,`nextPage`,`lastUpdated`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: EpisodeRemoteKeysEntity) {
        statement.bindText(1, entity.podcastId)
        // A null nextPage is stored as SQL NULL and read back as null. Any other value is widened
        // and stored as a 64-bit integer.
        val _tmpNextPage: Int? = entity.nextPage
        if (_tmpNextPage == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpNextPage.toLong())
        }
        statement.bindLong(3, entity.lastUpdated)
      }
    }

  /**
   * Removes this podcast's key rows in a write transaction. No matching row is not an error.
   */
  public override suspend fun deleteByPodcastId(podcastId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM episodes_remote_keys WHERE podcastId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, podcastId)
      _stmt.step()
    }
    finally {
      _stmt.close()
    }
  }

  /**
   * Returns null when no row matches. When rows do match, only the first one is read.
   */
  public override suspend fun getByPodcastId(podcastId: String): EpisodeRemoteKeysEntity? {
    val _sql: String = "SELECT * FROM episodes_remote_keys WHERE podcastId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, podcastId)
        val _columnIndexOfPodcastId: Int = getColumnIndexOrThrow(_stmt, "podcastId")
        val _columnIndexOfNextPage: Int = getColumnIndexOrThrow(_stmt, "nextPage")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
        val _result: EpisodeRemoteKeysEntity?
        if (_stmt.step()) {
          val _tmpPodcastId: String
          _tmpPodcastId = _stmt.getText(_columnIndexOfPodcastId)
          val _tmpNextPage: Int?
          if (_stmt.isNull(_columnIndexOfNextPage)) {
            _tmpNextPage = null
          } else {
            // The stored Long is narrowed back to Int. Values written through insert came from an
            // Int, so they round-trip unchanged, for example 3 is stored as 3L and read back as 3.
            _tmpNextPage = _stmt.getLong(_columnIndexOfNextPage).toInt()
          }
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          _result = EpisodeRemoteKeysEntity(_tmpPodcastId,_tmpNextPage,_tmpLastUpdated)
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
   * Runs the single insert inside a write transaction.
   */
  public override suspend fun insert(entity: EpisodeRemoteKeysEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEpisodeRemoteKeysEntity.insert(_connection, entity)
  }

  /**
   * The list is empty because this DAO converts no custom types, so no converter instances have to
   * be supplied.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

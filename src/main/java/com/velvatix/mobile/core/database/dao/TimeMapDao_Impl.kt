/*
 * Implements TimeMapDao on the time_map table, running hand-bound SQLite statements through
 * performSuspending. All writes share one insert adapter. Its INSERT OR REPLACE overwrites any row
 * that conflicts on a key, so saving an episode URL again replaces that row's stored position.
 * deleteAll empties the table, and getById reads at most one row into a MediaPlaybackEntity. Each
 * query prepares its own statement on the connection that performSuspending supplies and closes it
 * in a finally block.
 */
package com.velvatix.mobile.core.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.keys.MediaPlaybackEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
class TimeMapDao_Impl(
  __db: RoomDatabase,
) : TimeMapDao {

    private val __db: RoomDatabase
    private val __insertAdapterOfMediaPlaybackEntity: EntityInsertAdapter<MediaPlaybackEntity>

    init {
        this.__db = __db
        // The adapter is built once and reused by both insert methods.
        this.__insertAdapterOfMediaPlaybackEntity = object :
            EntityInsertAdapter<MediaPlaybackEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `time_map` (`id`,`time`,`duration`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: MediaPlaybackEntity) {
                // Bind positions must follow the column list: 1 is id from episodeUrl, 2 is time
                // from position, 3 is duration.
                statement.bindText(1, entity.episodeUrl)
                statement.bindLong(2, entity.position)
                statement.bindLong(3, entity.duration)
            }
        }
    }

    public override suspend fun insertAll(list: List<MediaPlaybackEntity>) {
        // Runs as a write, with read-only false and the block inside a transaction, so a failure
        // partway through the list leaves none of its rows inserted.
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfMediaPlaybackEntity.insert(_connection, list)
        }
    }

    public override suspend fun insert(mediaPlaybackEntity: MediaPlaybackEntity) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfMediaPlaybackEntity.insert(_connection, mediaPlaybackEntity)
        }
    }

    public override suspend fun deleteAll() {
        performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM time_map"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A single step runs the DELETE, and the finally block closes the statement even
                // if the step throws.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
    }

    public override suspend fun getById(id: String): MediaPlaybackEntity? {
        // Passed as read-only and without a transaction, unlike the write methods.
        return performSuspending(__db, true, false) { _connection ->
            val _sql: String = "SELECT * FROM time_map WHERE id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // Columns are found by name in the SELECT * result, and the lookup throws if one
                // is missing.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _result: MediaPlaybackEntity?
                if (_stmt.step()) {
                    val _tmpId: kotlin.String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpTime: kotlin.Long
                    _tmpTime = _stmt.getLong(_columnIndexOfTime)
                    val _tmpDuration: kotlin.Long
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                    _result = MediaPlaybackEntity(_tmpId, _tmpTime, _tmpDuration)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * No type converters are needed because every column binds directly as text or long.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

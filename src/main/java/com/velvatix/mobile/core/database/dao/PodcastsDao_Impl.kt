package com.velvatix.mobile.core.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.velvatix.mobile.core.database.model.podcasts.PodcastsEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_NULLABLE")
class PodcastsDao_Impl(
    private val __db: RoomDatabase
) : PodcastsDao {
    /**
     * Inserts use INSERT OR REPLACE, so a podcast whose id already exists overwrites the stored
     * row instead of failing.
     */
    private val __insertAdapterOfPodcastsEntity: EntityInsertAdapter<PodcastsEntity> = PodcastInsertAdapter()

    /**
     * Runs as a write in a transaction, so a failure partway rolls back the whole batch. An empty
     * list writes nothing.
     */
    override suspend fun insertAll(podcasts: List<PodcastsEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfPodcastsEntity.insert(_connection, podcasts)
    }

    override fun getPodcastsByBrandId(brandId: String): Flow<List<PodcastsEntity>> {
        val _sql: String = "SELECT * FROM podcasts WHERE brand_id = ?"
        // Re-runs the query and emits a new list each time the podcasts table changes. No matching
        // rows gives an empty list, not an error.
        return createFlow(__db, false, arrayOf("podcasts")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQLite bind indexes start at 1.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, brandId)
                // Throws if the result lacks a named column, so these names must match the
                // entity's column names.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBrandId: Int = getColumnIndexOrThrow(_stmt, "brand_id")
                val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "podcast_title")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "podcast_description")
                val _result: MutableList<PodcastsEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PodcastsEntity
                    val _tmpId: String
                    // Read as non-null text, so every column is expected to hold a value.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpBrandId: String
                    _tmpBrandId = _stmt.getText(_columnIndexOfBrandId)
                    val _tmpImageUrl: String
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    _item = PodcastsEntity(_tmpId,_tmpBrandId,_tmpImageUrl,_tmpTitle,_tmpDescription)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getPodcasts(): Flow<List<PodcastsEntity>> {
        val _sql: String = "SELECT * FROM podcasts"
        return createFlow(__db, false, arrayOf("podcasts")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBrandId: Int = getColumnIndexOrThrow(_stmt, "brand_id")
                val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "podcast_title")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "podcast_description")
                val _result: MutableList<PodcastsEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PodcastsEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpBrandId: String
                    _tmpBrandId = _stmt.getText(_columnIndexOfBrandId)
                    val _tmpImageUrl: String
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    _item = PodcastsEntity(_tmpId,_tmpBrandId,_tmpImageUrl,_tmpTitle,_tmpDescription)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun clearAll(): Unit {
        val _sql: String = "DELETE FROM podcasts"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // One step runs the DELETE. It returns no rows, so there is nothing to read.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun getPodcastsByPodcastId(id: String): PodcastsEntity {
        val _sql: String = "SELECT * FROM podcasts WHERE id = ?"
        // Read-only and outside a transaction, since this is a single select.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfBrandId: Int = getColumnIndexOrThrow(_stmt, "brand_id")
                val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "podcast_title")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "podcast_description")
                val _result: PodcastsEntity
                // Only the first matching row is read. Any further rows are ignored.
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpBrandId: String
                    _tmpBrandId = _stmt.getText(_columnIndexOfBrandId)
                    val _tmpImageUrl: String
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    _result = PodcastsEntity(_tmpId,_tmpBrandId,_tmpImageUrl,_tmpTitle,_tmpDescription)
                } else {
                    // A missing id throws IllegalStateException instead of returning null, so
                    // callers must catch it or only pass known ids.
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.velvatix.mobile.core.database.model.podcasts.PodcastsEntity>.")
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Wrapping the inherited clear-then-insert in one transaction rolls back both steps together
     * if either fails. The table is never left emptied by a failed insert.
     */
    override suspend fun clearAllAndInsert(podcasts: List<PodcastsEntity>): Unit = performInTransactionSuspending(__db) {
        super@PodcastsDao_Impl.clearAllAndInsert(podcasts)
    }

    companion object {
        /**
         * Every column maps to plain text, so no type converters are required.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

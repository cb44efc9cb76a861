/*
 * Reads and writes podcast data through Room, running raw SQL on a connection taken from the
 * database. Three insert adapters turn entities into INSERT OR REPLACE statements. Writes ask for
 * a writable transaction, while lookups run read-only. Every discovery read goes through
 * readSummaries, which maps view rows to PodcastSummaryView objects before toDiscoveries builds
 * the result. Each caller closes the statement in a finally block.
 */
package com.velvatix.mobile.core.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.podcast.db.PodcastBrand
import app.podcast.db.PodcastDiscoveryCrossRef
import app.podcast.db.PodcastDiscoveryWithPodcasts
import app.podcast.db.PodcastEntity
import app.podcast.db.PodcastSummaryView
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_NULLABLE")
class PodcastsDao_Impl(
    private val __db: RoomDatabase
) : PodcastsDao {
    /**
     * Both insertAll and upsertDiscovery write podcasts through this adapter, so the column order
     * bound in PodcastInsertAdapter serves both.
     */
    private val __insertAdapterOfPodcastEntity: EntityInsertAdapter<PodcastEntity> = PodcastInsertAdapter()

    private val __insertAdapterOfPodcastBrand: EntityInsertAdapter<PodcastBrand> =
        object : EntityInsertAdapter<PodcastBrand>() {
            // Brands are stored in the PodcastDiscovery table, and a row clashing on a key is
            // replaced rather than rejected.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `PodcastDiscovery` (`brand_id`,`display_name`) VALUES (?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: PodcastBrand) {
                statement.bindText(1, entity.brandId)
                statement.bindText(2, entity.displayName)
            }
        }

    private val __insertAdapterOfPodcastDiscoveryCrossRef: EntityInsertAdapter<PodcastDiscoveryCrossRef> =
        object : EntityInsertAdapter<PodcastDiscoveryCrossRef>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `PodcastDiscoveryCrossRef` (`brand_id`,`podcast_id`,`order_index`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: PodcastDiscoveryCrossRef) {
                statement.bindText(1, entity.brandId)
                statement.bindText(2, entity.podcastId)
                // order_index is stored as an integer value, and readSummaries narrows it back
                // with toInt.
                statement.bindLong(3, entity.orderIndex.toLong())
            }
        }

    /**
     * This runs as a writable transaction, so a failure partway leaves none of the list written,
     * and an empty list writes nothing.
     */
    override suspend fun insertAll(podcasts: List<PodcastEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfPodcastEntity.insert(_connection, podcasts)
    }

    /**
     * The old rails and links are cleared first, so a brand or podcast dropped by the API no
     * longer shows; podcasts themselves are kept, as episodes and progress refer to them.
     */
    override suspend fun upsertDiscovery(
        discovery: List<PodcastBrand>,
        podcasts: List<PodcastEntity>,
        episodes: List<PodcastDiscoveryCrossRef>,
    ): Unit = performInTransactionSuspending(__db) {
        // The outer transaction makes the deletes and inserts one unit: readers never see the
        // cleared rails between them, and a failing insert rolls the deletes back.
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM PodcastDiscoveryCrossRef").use { it.step() }
            // Links are cleared before the brands they name, and they are written last, after the
            // brands and podcasts they refer to.
            _connection.prepare("DELETE FROM PodcastDiscovery").use { it.step() }
            __insertAdapterOfPodcastBrand.insert(_connection, discovery)
            __insertAdapterOfPodcastEntity.insert(_connection, podcasts)
            __insertAdapterOfPodcastDiscoveryCrossRef.insert(_connection, episodes)
        }
    }

    override suspend fun getPodcastById(podcastId: String): PodcastEntity? {
        val _sql: String = "SELECT * FROM Podcasts WHERE id = ?"
        // This runs read-only and outside a transaction; column indexes are resolved before
        // stepping, so a missing column throws even when no row matches.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, podcastId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "image_url")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "podcast_title")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "podcast_description")
                // Only the first row is read, and an unknown id gives null instead of throwing.
                if (_stmt.step()) {
                    PodcastEntity(
                        _stmt.getText(_columnIndexOfId),
                        _stmt.getText(_columnIndexOfImageUrl),
                        _stmt.getText(_columnIndexOfTitle),
                        _stmt.getText(_columnIndexOfDescription),
                    )
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A brand without rows throws, like any non-null single-row query.
     */
    override suspend fun getDiscoveryByBrandId(brandId: String): PodcastDiscoveryWithPodcasts {
        val _sql: String = "SELECT * FROM DiscoveryPodcastView WHERE disc_brand_id = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, brandId)
                // Only the first discovery built from the rows is returned; an empty result
                // reaches error(), which throws IllegalStateException.
                readSummaries(_stmt).toDiscoveries().firstOrNull()
                    ?: error("The query result was empty, but expected a single row to return a NON-NULL object of type <app.podcast.db.PodcastDiscoveryWithPodcasts>.")
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getDiscoveriesWithPodcasts(): Flow<List<PodcastDiscoveryWithPodcasts>> {
        val _sql: String = "SELECT * FROM DiscoveryPodcastView"
        // The listed tables decide when the query runs again: a write to any of them emits a fresh
        // list, and changes to other tables do not.
        return createFlow(__db, false, arrayOf("PodcastDiscovery", "PodcastDiscoveryCrossRef", "Podcasts")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                readSummaries(_stmt).toDiscoveries()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The caller owns the statement: it binds arguments first and closes it afterwards, while this
     * method only steps it.
     */
    private fun readSummaries(_stmt: SQLiteStatement): List<PodcastSummaryView> {
        // Indexes are looked up once by name, so the view must expose these exact column names or
        // the lookup throws before any row is read.
        val _columnIndexOfBrandId: Int = getColumnIndexOrThrow(_stmt, "disc_brand_id")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "disc_display_name")
        val _columnIndexOfPodcastId: Int = getColumnIndexOrThrow(_stmt, "pod_id")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "pod_image_url")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "pod_podcast_title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "pod_podcast_description")
        val _columnIndexOfOrderIndex: Int = getColumnIndexOrThrow(_stmt, "order_index")
        val _result: MutableList<PodcastSummaryView> = mutableListOf()
        // The query has no ORDER BY, so rows come in whatever order SQLite yields; a stored
        // order_index beyond Int range wraps when narrowed.
        while (_stmt.step()) {
            _result.add(
                PodcastSummaryView(
                    _stmt.getText(_columnIndexOfBrandId),
                    _stmt.getText(_columnIndexOfDisplayName),
                    _stmt.getText(_columnIndexOfPodcastId),
                    _stmt.getText(_columnIndexOfImageUrl),
                    _stmt.getText(_columnIndexOfTitle),
                    _stmt.getText(_columnIndexOfDescription),
                    _stmt.getLong(_columnIndexOfOrderIndex).toInt(),
                ),
            )
        }
        return _result
    }

    companion object {
        /**
         * Every column maps to plain text or an integer, so no type converters are required.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

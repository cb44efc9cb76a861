/*
 * Defines the Room migration from schema 11 to 12, which rebuilds live_stations with snake_case
 * columns, station_id as primary key and at most one row per station. SQLite cannot add a primary
 * key to an existing table, so the steps run in a fixed order: create, copy, drop, rename.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

private val MIGRATION_11_12 = object : Migration(11, 12) {
    // GROUP BY stationId keeps one row per station, and SQLite fills the other, non-aggregated
    // columns from an arbitrary row of that group; three rows for one station become one row whose
    // title may come from any of them. A NULL in any copied column breaks a NOT NULL constraint
    // and makes the INSERT throw.
    override fun migrate(db: SupportSQLiteDatabase) {
        // 1. Create the new table structure
        db.execSQL(
            """
             CREATE TABLE `live_stations_temp` (
                `station_id` TEXT NOT NULL,
                `analytics_id` TEXT NOT NULL,
                `stream_url` TEXT NOT NULL,
                `brand_id` TEXT NOT NULL,
                `title` TEXT NOT NULL,
                `start_time` TEXT NOT NULL,
                `end_time` TEXT NOT NULL,
                `presenter_url` TEXT NOT NULL,
                `thumbnail_url` TEXT NOT NULL,
                `has_live_games` INTEGER NOT NULL,
                `live_video_type` TEXT NOT NULL,
                `video_id` TEXT NOT NULL,
                `description` TEXT NOT NULL,
                `last_updated` TEXT NOT NULL,
                 PRIMARY KEY(`station_id`)
            )
        """.trimIndent(),
        )

        // 2. Copy only ONE row per stationId (Deduplicate)
        db.execSQL(
            """
            INSERT INTO live_stations_temp (
                 station_id, analytics_id, stream_url, brand_id,
                 title, start_time, end_time, presenter_url, 
                 thumbnail_url, has_live_games, live_video_type, 
                 video_id, description, last_updated
             )
             SELECT stationId, analytics_Id, streamUrl, brandId,
                 title, startTime, endTime, presenterUrl, 
                 thumbnailUrl, hasLiveGames, liveVideoType, 
                 videoId, description, lastUpdated 
             FROM live_stations 
             GROUP BY stationId
            """.trimIndent(),
        )
        // 3. Drop the old table
        db.execSQL("DROP TABLE live_stations")
        // 4. Rename the temp table to the official name
        db.execSQL("ALTER TABLE live_stations_temp RENAME TO live_stations")
    }
}

/**
 * MIGRATION_11_12 is declared above, so it is already initialised when this array is built; if it
 * were declared below, the array would hold null.
 */
val migrations: Array<Migration> = arrayOf(migration)

val migration: Migration
    get() = MIGRATION_11_12

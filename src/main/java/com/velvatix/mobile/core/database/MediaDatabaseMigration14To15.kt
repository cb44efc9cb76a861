/*
 * Moves the media database from schema 14 to 15 by running a fixed sequence of SQL statements on
 * the supplied connection. It then passes the same connection to the onPostMigrate hook of
 * DeleteBrandIdMigration. The statements add the PodcastDiscovery table, its cross-reference table
 * and an index, and rebuild Podcasts with four columns. They also create two views: one joins
 * episodes to playback times, and the other lists discovery podcasts in order.
 */
package com.velvatix.mobile.core.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class MediaDatabaseMigration14To15 : Migration(startVersion = 14, endVersion = 15) {

    /**
     * The spec is created once per migration object, and only its onPostMigrate hook is used,
     * after all the SQL below.
     */
    private val autoMigrationSpec: AutoMigrationSpec = MediaDatabase.DeleteBrandIdMigration()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PodcastDiscovery` (`brand_id` TEXT NOT NULL, `display_name` TEXT NOT NULL, PRIMARY KEY(`brand_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PodcastDiscoveryCrossRef` (`brand_id` TEXT NOT NULL, `podcast_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, PRIMARY KEY(`brand_id`, `podcast_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PodcastDiscoveryCrossRef_brand_id` ON `PodcastDiscoveryCrossRef` (`brand_id`)")
        // The table is rebuilt through a copy: create _new_Podcasts, copy the four kept columns,
        // drop the old table, then rename. Any other column of the old Podcasts table is lost, and
        // the rename works only after the drop has freed the name.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_Podcasts` (`id` TEXT NOT NULL, `image_url` TEXT NOT NULL, `podcast_title` TEXT NOT NULL, `podcast_description` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("INSERT INTO `_new_Podcasts` (`id`,`image_url`,`podcast_title`,`podcast_description`) SELECT `id`,`image_url`,`podcast_title`,`podcast_description` FROM `Podcasts`")
        connection.execSQL("DROP TABLE `Podcasts`")
        connection.execSQL("ALTER TABLE `_new_Podcasts` RENAME TO `Podcasts`")
        // Inner joins mean an episode without a time_map row keyed by its stream_url, or without a
        // matching podcast, is absent from this view. Neither view uses IF NOT EXISTS, so creating
        // one that already exists fails.
        connection.execSQL("CREATE VIEW `PodcastEpisodeView` AS SELECT e.id as episode_id, p.id as podcast_id, p.podcast_title,\n            e.image_url, e.episode_title, e.episode_description,\n            e.episode_date, e.stream_url, t.time as position, t.duration as duration \n    FROM episodes e\n    INNER JOIN time_map t ON t.id = e.stream_url\n    INNER JOIN podcasts p ON p.id = e.podcast_id")
        connection.execSQL("CREATE VIEW `DiscoveryPodcastView` AS SELECT \n        disc.brand_id AS disc_brand_id,\n        disc.display_name AS disc_display_name,\n        pod.id AS pod_id,\n        pod.image_url AS pod_image_url,\n        pod.podcast_title AS pod_podcast_title,\n        pod.podcast_description AS pod_podcast_description,\n        ref.order_index AS order_index\n    FROM PodcastDiscovery AS disc\n    INNER JOIN podcastdiscoverycrossref AS ref ON disc.brand_id = ref.brand_id\n    INNER JOIN Podcasts AS pod ON pod.id = ref.podcast_id\n    ORDER BY disc.brand_id, ref.order_index")
        // Runs last, so the hook sees the finished version 15 schema.
        autoMigrationSpec.onPostMigrate(connection)
    }
}

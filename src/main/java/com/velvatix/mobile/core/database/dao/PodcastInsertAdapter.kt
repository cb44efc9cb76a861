/*
 * Turns a PodcastEntity into one INSERT OR REPLACE into Podcasts, binding id, image URL, title and
 * description as text in the query's column order.
 */
package com.velvatix.mobile.core.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.podcast.db.PodcastEntity

class PodcastInsertAdapter : EntityInsertAdapter<PodcastEntity>() {
    override fun createQuery(): String {
        // With OR REPLACE, an insert that clashes on a key overwrites the stored row instead of
        // failing.
        return "INSERT OR REPLACE INTO `Podcasts` (`id`,`image_url`,`podcast_title`,`podcast_description`) VALUES (?,?,?,?)"
    }

    override fun bind(
        statement: SQLiteStatement,
        entity: PodcastEntity
    ) {
       // Positions 1–4 must follow the column list in createQuery.
       statement.bindText(1, entity.id)
       statement.bindText(2, entity.imageUrl)
       statement.bindText(3, entity.title)
       statement.bindText(4, entity.description)

    }
}

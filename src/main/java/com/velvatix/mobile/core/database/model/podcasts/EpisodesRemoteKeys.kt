/*
 * Stores one paging row per podcast id, with a nullable next page and a lastUpdated number.
 */
package com.velvatix.mobile.core.database.model.podcasts

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "episodes_remote_keys")
data class EpisodesRemoteKeys(
    @PrimaryKey val podcastId: String,
    val nextPage: Int?,
    val lastUpdated: Long,
)

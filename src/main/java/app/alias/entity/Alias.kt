package app.alias.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Table "aliases": one identity per tag; a row whose expiry has passed is removed by the expiry
 * handler, a row without expiry stays.
 */
@Entity(tableName = "aliases")
data class Alias(
    @PrimaryKey val tag: String,
    val name: String?,
    val priority: Int?,
    val expiry: Date?,
)

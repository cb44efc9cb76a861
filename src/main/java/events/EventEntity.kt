/*
 * Holds one recorded event as a row of the Room table "events". The time, segments and properties
 * columns are stored through the listed type converters.
 */
package events

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.welredor.android.common.room.converters.DateConverter
import com.welredor.android.common.room.converters.b_2
import com.welredor.android.common.room.converters.MapConverter
import java.util.Date

/**
 * The id defaults to 0L so that Room, with autoGenerate set, assigns a new key when the row is
 * inserted.
 */
@Entity(tableName = "events")
@TypeConverters(MapConverter::class, DateConverter::class, b_2::class)
data class EventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val userId: String?,
    val name: String,
    val time: Date,
    val sessionId: String?,
    val visitId: String?,
    val segments: List<String>,
    val properties: Map<String, Any>,
    val welredorId: String,
) {
    /**
     * The status strings are internal, so only code in the same module can read them.
     */
    companion object {
        internal const val STATUS_UNPUBLISHED = "UNPUBLISHED"
        internal const val STATUS_INVALID = "INVALID"
        internal const val STATUS_EDGE_ONLY = "EDGE_ONLY"
    }
}

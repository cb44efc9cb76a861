/*
 * Room entity for the errors table, one row per recorded error. Room assigns id on insert when it
 * is left at 0, and isPublished starts false; HostAppConverter turns hostApp into JSON text and
 * back.
 */
package errorlog

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welredor.android.context.Platform
import com.welredor.android.internal.errorreporting.db.model.HostApp
import java.util.Date

@Entity(tableName = "errors")
internal data class ErrorEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val platform: Platform,
    val sdkVersion: String,
    val qlRuntimeVersion: String?,
    val welredorJavascriptVersion: String?,
    val timeStamp: Date,
    val userId: String?,
    val errorMessage: String?,
    val stackTrace: String?,
    val additionDetails: String?,
    val hostApp: HostApp?,
    val device: String?,
    val isPublished: Boolean = false,
)

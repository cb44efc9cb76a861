/*
 * Room type converter that writes a HostApp as JSON text and reads it back, with one Moshi-built
 * adapter held by the object. Reading gives null when the stored text is JSON null.
 */
package errorlog

import androidx.room.TypeConverter
import com.welredor.android.internal.errorreporting.db.model.HostApp
import com.welredor.android.internal.errorreporting.db.model.HostAppJsonAdapter
import com.squareup.moshi.Moshi

internal object HostAppConverter {
    private val hostAppAdapter: HostAppJsonAdapter =
        HostAppJsonAdapter(
            Moshi
                .Builder()
                .build()
        )

    @TypeConverter
    fun toJsonString(hostApp: HostApp): String = hostAppAdapter.toJson(hostApp)

    @TypeConverter
    fun fromJsonString(hostApp: String): HostApp? = hostAppAdapter.fromJson(hostApp)
}

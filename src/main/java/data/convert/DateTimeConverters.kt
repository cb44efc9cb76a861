/*
 * Room converters that map LocalDateTime to text and back through the shared isoDateTimeFormatter,
 * so stored columns read back in the same format they were written.
 */
package data.convert

import androidx.room.TypeConverter
import flow.config.isoDateTimeFormatter
import java.time.LocalDateTime

object DateTimeConverters {

    @JvmStatic
    @TypeConverter
    fun formatDateTime(date: LocalDateTime): String? = date.format(isoDateTimeFormatter)

    @JvmStatic
    @TypeConverter
    fun parseDateTime(value: String): LocalDateTime? =
        if (value.length > 27) {
            // Overly long values are cut to their first 28 characters before parsing
            LocalDateTime.parse(
                value.substring(0, 28),
                isoDateTimeFormatter
            )
        } else {
            // Strings of 27 characters or fewer are parsed unchanged, and a malformed string
            // throws DateTimeParseException.
            LocalDateTime.parse(value, isoDateTimeFormatter)
        }
}

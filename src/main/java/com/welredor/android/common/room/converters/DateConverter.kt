/*
 * The two converters are inverses: 0 gives the epoch instant, and a round trip keeps the exact
 * millisecond.
 */
package com.welredor.android.common.room.converters

import androidx.room.TypeConverter
import java.util.Date

/**
 * Stores a date as its epoch milliseconds; null stays null.
 */
object DateConverter {
    @TypeConverter
    @JvmStatic
    fun toTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    @JvmStatic
    fun fromTimestamp(timestamp: Long?): Date? = timestamp?.let(::Date)
}

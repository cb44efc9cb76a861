/*
 * Unlike the other converters, reading never yields null: a null or unknown stored name becomes
 * ANDROID through Platform.fromName.
 */
package com.welredor.android.common.room.converters

import androidx.room.TypeConverter
import com.welredor.android.context.Platform

/**
 * Stores a platform by its name.
 */
object PlatformConverter {
    @TypeConverter
    fun toPlatformName(platform: Platform?): String? = platform?.platformName

    @TypeConverter
    fun fromPlatformName(name: String?): Platform = Platform.fromName(name)
}

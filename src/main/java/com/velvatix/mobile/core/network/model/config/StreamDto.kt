/*
 * Models a station's stream as one of two subtypes, each carrying a type string and a stream URL.
 */
package com.velvatix.mobile.core.network.model.config

import app.network.di.TypeHierarchy
import app.network.di.SubtypeInfo

/**
 * @see BrandStationConfigDto
 */
@TypeHierarchy(
    subtypes = [
        SubtypeInfo(clazz = StreamDto.Standard::class, type = "mobile"),
        SubtypeInfo(clazz = StreamDto.High::class, type = "standard")
    ]
)
/**
 * The annotation pairs the type value mobile with Standard and standard with High, so a subtype's
 * name and its type string differ.
 */
sealed interface StreamDto {

    /**
     * Stream type, e.g. "standard".
     */
    val type: String

    /**
     * Stream Url.
     */
    val streamUrl: String

    /**
     * @see StreamDto
     */
    data class Standard(
        override val type: String,
        override val streamUrl: String
    ) : StreamDto

    /**
     * @see StreamDto
     */
    data class High(
        override val type: String,
        override val streamUrl: String
    ) : StreamDto
}

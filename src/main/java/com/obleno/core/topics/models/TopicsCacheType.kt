/*
 * Maps Topics cache types to their string values; unmatched strings resolve to OVERRIDE.
 */
package com.obleno.core.topics.models

enum class TopicsCacheType(val value: String) {

    OVERRIDE("override"),
    UNION("union");

    companion object {
        fun fromValue(value: String): TopicsCacheType = values().find { it.value == value } ?: OVERRIDE
    }
}

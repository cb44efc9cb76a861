package com.welredor.queryengine.queries

import kotlin.jvm.JvmInline

/**
 * Identifies a property by a list of strings.
 */
@JvmInline
public value class PropertyIdentifier(
    val value: List<String>,
)

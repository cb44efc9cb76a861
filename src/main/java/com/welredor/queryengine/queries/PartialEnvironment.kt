package com.welredor.queryengine.queries

/**
 * Partial environment passed to [QueryManager.runWithEnvironment]; any part may be missing.
 */
public data class PartialEnvironment(
    val sessionId: String? = null,
    val viewId: String? = null,
    val segments: Map<String, Map<String, Boolean>>? = null,
    val lookalikeModels: Map<String, Map<String, Map<String, Double>>>? = null,
)

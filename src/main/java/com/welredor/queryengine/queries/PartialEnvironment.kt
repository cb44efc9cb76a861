/*
 * Carries an optional session id, view id, nested segment flags and nested lookalike scores, each
 * defaulting to null when absent.
 */
package com.welredor.queryengine.queries

/**
 * Partial environment passed to [QueryManager.runWithEnvironment]; any part may be missing.
 */
public data class PartialEnvironment(
    val sessionId: String? = null,
    val viewId: String? = null,
    val segments: Map<String, Map<String, Boolean>>? = null,
    val lookalikeModels: Map<String, Map<String, Map<String, Double>>>? = null,
) {
    /**
     * Each alias returns its field unchanged, null included.
     */
    val sessionIdAlias: String? get() = sessionId
    val viewIdAlias: String? get() = viewId
    val segmentsAlias: Map<String, Map<String, Boolean>>? get() = segments
    val lookalikeModelsAlias: Map<String, Map<String, Map<String, Double>>>? get() = lookalikeModels
}

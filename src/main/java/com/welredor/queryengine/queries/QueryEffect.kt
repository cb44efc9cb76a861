/*
 * Carries the per-evaluation context that queries read: ids, lookup flags, model features and
 * weights, a timestamp, and a callback for recording lookups. The derived properties give that
 * context the names used by the query code, and createDefault builds an empty context whose
 * timestamp comes from a supplied function.
 */
package com.welredor.queryengine.queries

interface QueryEffect {
  var userId: String?
  var deviceId: String?
  var activations: QueryActivations
  var tags: QueryTags
  var metrics: QueryMetrics
  var segmentActivation : QuerySegmentActivation
  val timestamp : Long

  // The session id is kept in userId and the view id in deviceId (see QueryWorker.bootstrap).
  val sessionId: String get() = userId.orEmpty()
  val viewId: String get() = deviceId.orEmpty()
  /**
   * Features, weights and lookups are aliases of the mutable tags, metrics and activations
   * properties, so reassigning those changes them too.
   */
  val features: QueryTags get() = tags
  val weights: QueryMetrics get() = metrics
  val lookups: QueryActivations get() = activations
  /**
   * Forwards to whatever segmentActivation function is assigned at call time.
   */
  fun onLookup(party: String, segment: String, activator: String) = segmentActivation(party, segment, activator)

  companion object {
    @JvmStatic
    fun createDefault(timestampProvider: () -> Long): QueryEffect = object : QueryEffect {
      override var userId: String? = null
      override var deviceId : String? = null
      override var activations : QueryActivations = mapOf()
      override var tags : QueryTags = mapOf()
      override var metrics : QueryMetrics = mapOf()
      override var segmentActivation: QuerySegmentActivation = {_, _, _ ->}
      // The provider is called on every read, so two reads can return different times.
      override val timestamp: Long
        get() {
          return timestampProvider()
        }
    }
  }
}

package com.welredor.queryengine.queries

interface QueryEffect {
  var userId: String?
  var deviceId: String?
  var activations: QueryActivations
  var tags: QueryTags
  var metrics: QueryMetrics
  var segmentActivation : QuerySegmentActivation
  val timestamp : Long
  companion object {
    @JvmStatic
    fun createDefault(timestampProvider: () -> Long): QueryEffect = object : QueryEffect {
      override var userId: String? = null
      override var deviceId : String? = null
      override var activations : QueryActivations = mapOf()
      override var tags : QueryTags = mapOf()
      override var metrics : QueryMetrics = mapOf()
      override var segmentActivation: QuerySegmentActivation = {_, _, _ ->}
      override val timestamp: Long
        get() {
          // The provider is called on every read, so two reads may differ.
          return timestampProvider()
        }
    }
  }
}

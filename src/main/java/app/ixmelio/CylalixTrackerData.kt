/*
 * Per-ad tracker inputs; only videoViewId can be changed after creation.
 */
package app.ixmelio

data class CylalixTrackerData(
    val adId: String?,
    val skipDelaySeconds: Float,
    var videoViewId: Int? = null,
)

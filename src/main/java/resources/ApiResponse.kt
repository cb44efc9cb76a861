package resources

/**
 * Represents API response
 */
data class ApiResponse(
    val url: String,
    val rawBody: String?,
    val responseHeaders: Map<String?, List<String>>
)

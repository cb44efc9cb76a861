package resources

/**
 * Represents API response
 */
data class ApiResponse(
    val url: String,
    val body: String?,
    val headers: Map<String?, List<String>>
)

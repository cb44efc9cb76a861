package data.result

/**
 * Marker for the error side of an [ApiResult]; DataError and AuthError implement it.
 */
interface ApiError

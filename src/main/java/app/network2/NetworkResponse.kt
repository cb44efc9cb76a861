/*
 * Carries a status code, body and optional error and retry hints, judging success by status alone.
 */
package app.network2

class NetworkResponse(
    val statusCode: Int,
    val payload: String?,
    val throwable: Throwable? = null,
    val retryAfterSeconds: Int? = null,
    val retryLimit: Int? = null
) {

    /**
     * 304 counts as success, but 204 and other 2xx codes do not.
     */
    fun isSuccess(): Boolean {
        return statusCode == 200 || statusCode == 202 || statusCode == 304 || statusCode == 201
    }
}

/*
 * A single-method contract: callers hand over the URL, and the implementation decides how to show
 * it.
 */
package feature.web

/** Opens a page in the in-app web activity. */
interface WebActivityActions {
    fun openUrl(url: String)
}

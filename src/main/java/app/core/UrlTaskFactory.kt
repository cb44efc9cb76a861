/*
 * Builds a URLDataTask by applying a configuration block to fresh RequestOptions.
 */
package app.core

object UrlTaskFactory: TaskScheduler {
    override fun schedule(block: RequestOptions.() -> Unit): URLDataTask  {
        val request = RequestOptions().apply(block)
        return URLDataTask(request)
    }
}

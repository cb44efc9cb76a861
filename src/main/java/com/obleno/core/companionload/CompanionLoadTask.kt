/*
 * Waits on a fetch of companion content that has already been started. It then shows the result on
 * the view's main dispatcher. Any exception is printed and not rethrown.
 */
package com.obleno.core.companionload

import com.ad.core.companion.AdCompanionView
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withContext

class CompanionLoadTask(private val job: Deferred<String?>, private val view: AdCompanionView, private val url: String) {
    suspend operator fun invoke() {
        try {
            val content = job.await()
            // A null result means no body came back, so the view is asked to load the url itself.
            if (content == null) {
                view.launchContentLoad(url)
                return
            }
            withContext(view.mainDispatcher) {
                ShowCompanionActionDeferred(view, content).invoke()
            }
        } catch (ex: Exception) {
            println("Await exception: $ex")
        }
    }
}

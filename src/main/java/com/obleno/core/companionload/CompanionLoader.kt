/*
 * Starts the companion fetch as a child coroutine of the caller's scope and registers its Deferred
 * with CompanionAdHandler under the url. It then awaits the fetch and loads the HTML on the view's
 * main dispatcher.
 */
package com.obleno.core.companionload

import ad.companion.CompanionAdHandler
import app.core.UrlTaskFactory
import com.ad.core.companion.AdCompanionView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CompanionLoader(
    private val url: String,
    private val view: AdCompanionView,
    private val loader: UrlTaskFactory
) {

    suspend operator fun CoroutineScope.invoke() {
        val deferred = async {
            FetchCompanionUrlTask(loader, url).invoke()
        }
        CompanionAdHandler.putJob(url, deferred)
        try {
            // A null body ends the call quietly, with nothing shown.
            val content = deferred.await() ?: return
            withContext(view.mainDispatcher) {
                ShowCompanionAction(view, content).invoke()
            }
        } catch (ex: Exception) {
            println("await exception: $ex")
        }
    }
}

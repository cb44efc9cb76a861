/*
 * Schedules a GET of the url, awaits the fetch, and returns the raw body, or null when there is no
 * success.
 */
package com.obleno.core.companionload

import app.core.UrlTaskFactory

class FetchCompanionUrlTask(private val loader: UrlTaskFactory, private val url: String) {
    suspend operator fun invoke(): String? {
        val task = loader.schedule(ConstructUrlRequestConfig(url)::invoke)
        val result = task.fetch()
        return result.success?.rawBody
    }
}

/*
 * Loads the HTML string into the view; CompanionLoadTask runs it on the view's main dispatcher.
 */
package com.obleno.core.companionload

import com.ad.core.companion.AdCompanionView

class ShowCompanionActionDeferred(private val companion: AdCompanionView, private val content: String) {
    suspend operator fun invoke() {
        companion.loadHtmlContent(content)
    }
}

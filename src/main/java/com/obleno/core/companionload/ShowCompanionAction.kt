/*
 * Loads a fetched HTML string into the companion view; CompanionLoader runs it on the view's main
 * dispatcher.
 */
package com.obleno.core.companionload

import com.ad.core.companion.AdCompanionView

class ShowCompanionAction(private val companion: AdCompanionView, private val content: String) {
    suspend operator fun invoke() {
        companion.loadHtmlContent(content)
    }
}

/*
 * Three singleton states for account linking: still loading, linked, or not linked.
 */
package com.zensario.tsliveen.ui.alexa

sealed class AlexaLinkingState {
    data object  Loading : AlexaLinkingState()
    data object  Linked : AlexaLinkingState()
    data object UnLinked : AlexaLinkingState()
}

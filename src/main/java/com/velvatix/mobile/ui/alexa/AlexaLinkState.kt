/*
 * Three states of the Alexa account link that the screen can show.
 */
package com.velvatix.mobile.ui.alexa

sealed class AlexaLinkState {
    data object Loading : AlexaLinkState()
    data object UnLinked : AlexaLinkState()
    data object Linked : AlexaLinkState()
}

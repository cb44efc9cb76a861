/*
 * Reports whether the controller's player is playing, giving false when no player is attached.
 */
package com.obleno.core.playback3

import adsession.AdSessionController

internal class BooleanFlagSupplier(
    private val controller: AdSessionController
) : () -> Boolean {

    override fun invoke(): Boolean {
        val propertyVal = controller.getPlayer()
        return propertyVal?.isPlaying == true
    }
}

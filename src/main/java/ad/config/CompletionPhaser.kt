/*
 * Runs a callback once every party registered on the Phaser has deregistered.
 */
package ad.config

import java.util.concurrent.Phaser

/**
 * Counts the fetches of one ad request (one party each); when the last one has arrived the
 * request is complete and [onComplete] runs, once.
 */
class CompletionPhaser(private val onComplete: () -> Boolean) : Phaser() {
    override fun onAdvance(phase: Int, registeredParties: Int): Boolean {
        if (registeredParties == 0) {
            onComplete()
            // Returning true ends the phaser, so onComplete cannot run a second time; its Boolean
            // result is ignored.
            return true
        }
        return false
    }
}

/*
 * Declares the one user control a playing ad offers.
 */
package ads

/** Control a user has over a playing ad. */
interface AdController {
    fun skipAd()
}

/*
 * Holds one EvvaNorRoute, created on first access to FullscreenRoute and then shared.
 */
package app.navigation2

import app.di5.EvvaNorRoute

/** Routes the activity lays its containers out for: on Home the minibar shows under the screen. */
object FullscreenRoute {
    val Home = EvvaNorRoute()
}

/*
 * Three player actions as singletons, whose toString falls back to "Buffering".
 */
package app.duration

sealed class PlayerAction {
    object Play : PlayerAction()
    object Stop : PlayerAction()
    object Buffering : PlayerAction()

    override fun toString(): String = "${
        when (this) {
            is Play -> "Play"
            is Stop -> "Stop"
            else -> "Buffering"
        }
    }"
}

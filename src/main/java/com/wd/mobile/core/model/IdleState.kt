/*
 * Two idle states, STOP and PAUSE, with no behavior attached.
 */
package com.wd.mobile.core.model

enum class IdleState {
    STOP,
    PAUSE
}

/*
 * Wraps a CallAction as an (Int) -> Unit function that passes each state to onCallStateChanged.
 */
package com.obleno.interactiveadinternal.action

import actions.CallAction

internal class CallStateListenerRef(
    private val receiver: CallAction
) : (Int) -> Unit {
    override fun invoke(state: Int) = receiver.onCallStateChanged(state)
}

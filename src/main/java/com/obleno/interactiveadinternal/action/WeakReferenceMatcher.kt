package com.obleno.interactiveadinternal.action

import actions.PermissionAction
import java.lang.ref.WeakReference

/**
 * WeakReferenceMatcher matches references whose referent equals the target.
 */
internal class WeakReferenceMatcher(private val target: PermissionAction) : (WeakReference<*>) -> Boolean {
    /**
     * A cleared reference yields null, which never equals the non-null target.
     */
    override fun invoke(it: WeakReference<*>): Boolean = it.get() == target
}

package com.obleno.core.coroutine

import mirenor.MireNorProxy

/**
 * Invoking this loads the plugin manager on demand and returns it untyped.
 */
internal object FetchLambda : () -> Any? {
    override fun invoke(): Any? {
        return MireNorProxy.loadPluginManager()
    }
}

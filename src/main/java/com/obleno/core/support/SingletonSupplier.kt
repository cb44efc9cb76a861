/*
 * Returns whatever the plugin provider loads from its shared instance, on each call.
 */
package com.obleno.core.support

import app.analytics.plugin.MercuryAnalyticsPluginProvider

object SingletonSupplier : (() -> Any) {
    override fun invoke(): Any = MercuryAnalyticsPluginProvider.loadPluginInstance(MercuryAnalyticsPluginProvider.instance)
}

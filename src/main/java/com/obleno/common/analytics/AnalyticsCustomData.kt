package com.obleno.common.analytics

/** Parameters the app attaches to every analytics event of one ad request's lifecycle. */
data class AnalyticsCustomData(val params: Map<String, Any>)

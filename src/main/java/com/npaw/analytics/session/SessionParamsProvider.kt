/*
 * Builds, on every read of providers, a new list holding the analytics options, the session and
 * its params, and the core object and its params, the sources whose tagged members supply session
 * parameters.
 */
package com.npaw.analytics.session

import com.npaw.core.CoreAnalytics
import com.npaw.core.options.AnalyticsOptions
import com.npaw.shared.core.params.repository.ParamsProviders

class SessionParamsProvider(
    private val analyticsOptions: AnalyticsOptions,
    private val core: CoreAnalytics,
    private val session: Session
) : ParamsProviders {

    override val providers: List<Any>
        get() = arrayListOf<Any>().apply {
            add(analyticsOptions)
            add(session)
            add(session.sessionParams)
            add(core)
            add(core.coreParams)
        }
}

/*
 * Builds the account-linking authorize URL from three parts: a base URL from string resources, a
 * fixed path with the application group filled in, and a targs query value holding tracking info
 * that the analytics repository returns for the given cpn.
 */
package com.zensario.tsliveen.alexa

import android.content.Context

import com.zensario.tsliveen.R
import com.wd.mobile.core.domain.analytics.AlexaUrlProvider
import com.wd.mobile.core.domain.analytics.repository.AnalyticsRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlexaUrlProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val analyticsRepository: AnalyticsRepository
) : AlexaUrlProvider {

    override fun invoke(cpn: String): String {
        val trackingInfo = analyticsRepository.getAlexaTrackingInfo(cpn)
        val urlPart = context.resources.getString(R.string.alexa_base_url) +
                "/accountlinking/v1/amazon/alexa/tenants/wls/application-groups/{app}/account/authorize"
                    .replace("{app}", "talkradio_app", false)
        return "$urlPart?targs=$trackingInfo"
    }
}

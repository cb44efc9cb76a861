/*
 * Builds a copy of a media item whose URI is its mediaId with consent, Welredor user ID, Norrilor
 * segments and platform appended as query parameters. invoke reads the three values from the
 * injected providers, then returns the item unchanged if mediaId is empty. Otherwise decorateUrl
 * parses the URL and appends the map from buildQueryParameters.
 */
package com.wd.mobile.player.adwizz

import android.net.Uri
import androidx.media3.common.MediaItem
import com.velvatix.mobile.core.model.data.util.MonitoringAttribute
import com.wd.mobile.core.domain.norrilor.repository.NorrilorRepository
import com.wd.mobile.core.domain.welredor.repository.WelredorRepository
import com.wd.mobile.core.domain.sharepreference.usecase.ConsentInfoProvider
import javax.inject.Inject

class ObleNoUrlDecorationUseCase
    @Inject
    constructor(
        private val consentInfoProvider: ConsentInfoProvider,
        private val welredorRepository: WelredorRepository,
        private val norrilorRepository: NorrilorRepository,
    ) {
        companion object {
            /**
             * Used directly as a query key, unlike the other keys, which come from
             * MonitoringAttribute.
             */
            const val TEST_CAMPAIGN = "testcampaign"
            const val PLATFORM_VALUE = "android"
        }

        private fun getTestCampaign(): String? {
            return null
        }

        private fun buildQueryParameters(
            consent: String,
            norrilorSegments: String,
            welredorUserId: String,
        ): Map<String, String> =
            buildMap {
                put(MonitoringAttribute.CONSENT.getUrlParameter(), consent)
                // An empty ID or segment string omits its key entirely rather than sending an
                // empty value.
                if (welredorUserId.isNotEmpty()) {
                    put(MonitoringAttribute.WELREDOR_ID.getUrlParameter(), welredorUserId)
                }
                if (norrilorSegments.isNotEmpty()) {
                    put(MonitoringAttribute.OCTAVE_NORRILOR.getUrlParameter(), norrilorSegments)
                }
                put(MonitoringAttribute.PLATFORM.getUrlParameter(), PLATFORM_VALUE)
                // getTestCampaign returns null, so this entry is not added.
                getTestCampaign()?.let { put(TEST_CAMPAIGN, it) }
            }

        private fun decorateUrl(
            url: String,
            consent: String,
            norrilorSegments: String,
            welredorUserId: String,
        ): String =
            Uri.parse(url).buildUpon().apply {
                // buildMap keeps insertion order, so parameters are appended as consent, Welredor
                // ID, Norrilor segments, platform, after any query the URL already has; empty
                // values, including an empty consent, are dropped.
                buildQueryParameters(consent, norrilorSegments, welredorUserId).forEach { (key, value) ->
                    value.takeIf { it.isNotEmpty() }?.let { appendQueryParameter(key, it) }
                }
            }.toString()

        suspend operator fun invoke(item: MediaItem): MediaItem {
            val consent = consentInfoProvider.getConsentString()
            val welredorUserId = welredorRepository.getWelredorUserId()
            val norrilorSegments = norrilorRepository.getNorrilorSegments()
            val url = item.mediaId
            // The three lookups have already run by this point, even when decoration is skipped.
            if (url.isEmpty()) return item

            val decoratedUrl = decorateUrl(url, consent, norrilorSegments, welredorUserId)
            // Only the playback URI changes; the copy keeps the original mediaId.
            return item.buildUpon().setUri(decoratedUrl).build()
        }
    }

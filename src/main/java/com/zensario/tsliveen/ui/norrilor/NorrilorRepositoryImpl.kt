/*
 * Gates the Serendipity SDK and passes user data to it. The SDK comes through dagger.Lazy, so it
 * is created only on first use. Enabling the SDK and sending user data both depend on
 * isNorrilorEnabled, which is recomputed on each read.
 */
package com.zensario.tsliveen.ui.norrilor

import com.norrilor.serendipity.api.Serendipity
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig
import com.wd.mobile.core.domain.appmetadata.entity.FeatureFlag
import com.wd.mobile.core.domain.norrilor.model.NorrilorParams
import com.wd.mobile.core.domain.norrilor.repository.NorrilorRepository
import com.wd.mobile.core.domain.sharepreference.usecase.ConsentInfoProvider
import com.wd.mobile.core.domain.user.repository.UserProfileRepository
import com.wd.mobile.core.ext.logDebug
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

@Singleton
class NorrilorRepositoryImpl @Inject constructor(
    private val serendipity: Lazy<Serendipity>,
    private val consentInfoProvider: ConsentInfoProvider,
    private val featureConfig: FeatureConfig,
    private val userProfileRepository: UserProfileRepository,
) : NorrilorRepository {

    /**
     * This is true only when the feature flag and the vendor consent check both pass. Because it
     * is a getter, a change to either takes effect on the next call.
     */
    private val isNorrilorEnabled
        get() = NorrilorParams(
            isConsentAccepted = consentInfoProvider.checkVendorId("622b1a2a293cdf2be28075f2"),
            isNorrilorEnabled = featureConfig.getFlag(FeatureFlag.NORRILOR_ENABLED),
        ).let { params ->
            params.isNorrilorEnabled && params.isConsentAccepted
        }

    override fun enableNorrilorSdk() {
        serendipity.get().enableNorrilor(isNorrilorEnabled)
    }

    override fun getNorrilorSegments(): String {
        val segments: Array<String> = serendipity.get().linkedAudiences

        // An empty audience array yields an empty string. Any other array is rendered in
        // contentToString form, for example [a, b].
        val metadata = if (segments.isEmpty()) "" else "${segments.contentToString()}"
        logDebug("Norrilor_MetaData: $metadata")
        return metadata
    }

    override fun setNorrilorUserData() {
        val jsonObject = JSONObject()
        if (isNorrilorEnabled) {
            val userProfile = userProfileRepository.getUserProfile()
            // A null profile means no user is logged in, so only the debug line is written and the
            // SDK gets no hash or metadata.
            userProfile?.apply {
                jsonObject.put("gender", norrilorGender)
                jsonObject.put("age", norrilorAge)

                hashedEmail?.let { serendipity.get().setLinkingHash(it) }
                serendipity.get().updateMetadata(jsonObject)
            } ?: logDebug("User not logged in so no data is passed to norrilor")
        }
    }
}

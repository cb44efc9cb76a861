/*
 * Configures the consent library once for the whole app. The account id, property id and property
 * name come from resources. A USNAT campaign and a GDPR campaign are registered in the config
 * block, and a plain ConsentClient is provided next to it.
 */
package com.zensario.tsliveen.di.modules

import android.content.Context
import com.sourcepoint.cmplibrary.creation.ConfigOption.TRANSITION_CCPA_AUTH
import com.sourcepoint.cmplibrary.creation.config
import com.sourcepoint.cmplibrary.exception.CampaignType.GDPR
import com.sourcepoint.cmplibrary.exception.CampaignType.USNAT
import com.sourcepoint.cmplibrary.model.exposed.SpCampaign
import com.sourcepoint.cmplibrary.model.exposed.TargetingParam
import com.zensario.tsliveen.R
import com.zensario.tsliveen.utils.ConsentClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.Collections
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
class ConsentLibModule {
    @Provides
    @Singleton
    fun provideConsentClient() = ConsentClient()

    @Provides
    @Singleton
    fun provideConsentLib(
        @ApplicationContext context: Context,
    ) = config {
        setAccountId(context.resources.getInteger(R.integer.sourcepoint_account_id))
        setPropertyId(context.resources.getInteger(R.integer.sourcepoint_property_id))
        setPropertyName(context.resources.getString(R.string.sourcepoint_property))
        // A fixed literal, unlike the other settings, which are read from resources.
        setMessageTimeout(4000)

        // The USNAT campaign has an empty targeting list and the TRANSITION_CCPA_AUTH option; GDPR
        // is added below through the DSL's unary plus with no extra settings.
        addCampaign(
            SpCampaign(USNAT, Collections.emptyList<TargetingParam>(), setOf(TRANSITION_CCPA_AUTH)),
        )

        +GDPR
    }
}

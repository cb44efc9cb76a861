/*
 * Builds the consent-management configuration once per process from resource values and a fixed
 * list of campaigns. provideSpConfig hands a builder to the config DSL, and configureSpConfig sets
 * the account identifiers, a message timeout and the campaigns on it before the SpConfig is
 * created.
 */
package app.di2

import android.content.Context
import app.buildconfig2.AppResources
import com.sourcepoint.cmplibrary.creation.ConfigOption
import com.sourcepoint.cmplibrary.creation.SpConfigDataBuilder
import com.sourcepoint.cmplibrary.creation.config
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.exposed.SpCampaign
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.Collections
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ConsentConfigModule {

    @Provides
    @Singleton
    fun provideSpConfig(@ApplicationContext context: Context): SpConfig {
        return config {
            configureSpConfig(context)
        }
    }

    /**
     * Runs inside the config builder. The explicit campaign carries the TRANSITION_CCPA_AUTH
     * option and an empty target list, while the unary plus lines add campaigns by type alone.
     */
    private fun SpConfigDataBuilder.configureSpConfig(context: Context) =
        with(this) {
            // account id, property id and property name
            accountId = context.resources.getInteger(AppResources.integer.consent_account_id)
            // These values come from resources, not code, so they can differ per resource set
            // without any change to this module.
            propertyId = context.resources.getInteger(AppResources.integer.consent_property_id)
            propertyName = context.resources.getString(AppResources.string.consent_property_name)
            // The timeout is in milliseconds, so 4000L is four seconds.
            messageTimeout = 4000L

            // US national campaign
            addCampaign(
                SpCampaign(
                    CampaignType.USNAT,
                    Collections.emptyList(),
                    setOf(ConfigOption.TRANSITION_CCPA_AUTH)
                )
            )

            // GDPR
            +CampaignType.GDPR

            // US national campaign
            +CampaignType.USNAT
        }
}

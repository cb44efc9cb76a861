/*
 * Resolves local feature flag values. A value saved in SharedPreferences under the flag's key
 * wins; otherwise the default bundled as an app resource is used. Boolean and string flags are
 * read by separate methods, each mapping only its own flags to resources, and saveFlagOverride
 * writes the strings that both readers later parse.
 */
package com.velvatix.mobile.core.feature_flags

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.velvatix.mobile.R
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DefaultFlagsValuesProvider @Inject constructor(
    @ApplicationContext private val context: Context,
    private val pref: SharedPreferences
){
    fun getBooleanFlag(featureFlag: FeatureFlag): Boolean {
        // This is the resource default for boolean flags. A flag not listed here, such as
        // MIN_SUPPORT_VERSION, reaches the else branch and throws IllegalArgumentException, so
        // string flags must go through getStringFlag.
        val fallback = with(context.resources) {
            when (featureFlag) {
                FeatureFlag.ADS_PROVIDER -> getBoolean(R.bool.ads_provider)
                FeatureFlag.BRANCH_ENABLED -> getBoolean(R.bool.branch_enabled)
                FeatureFlag.NORRILOR_ENABLED -> getBoolean(R.bool.norrilor_enabled)
                FeatureFlag.EMAIL_VERIFICATION -> getBoolean(R.bool.email_verification)
                FeatureFlag.IS_ALEXA_LINKING_ENABLED -> getBoolean(R.bool.is_alexa_linking_enabled)
                FeatureFlag.IS_AUTHENTICATION_ENABLED -> getBoolean(R.bool.is_authentication_enabled)
                FeatureFlag.IS_LIVE_VIDEO_ENABLED -> getBoolean(R.bool.is_live_video_enabled)
                FeatureFlag.IS_PUSH_NOTIFICATIONS_ENABLED -> getBoolean(R.bool.is_push_notifications_enabled)
                FeatureFlag.IS_SECOND_STEP_REQUIRED -> getBoolean(R.bool.is_second_step_required)
                FeatureFlag.IS_SPONSOR_ENABLED -> getBoolean(R.bool.is_sponsor_enabled)
                FeatureFlag.NATIVE_REVIEW_PROMPTS -> getBoolean(R.bool.native_review_prompts)
                FeatureFlag.WELREDOR_DATA_MANAGEMENT -> getBoolean(R.bool.welredor_data_management)
                FeatureFlag.SKIP_REGISTRATION -> getBoolean(R.bool.skip_registration)
                FeatureFlag.IS_IPSOS_ENABLED -> getBoolean(R.bool.is_ipsos_enabled)
                FeatureFlag.FIREBASE_EVENTS_ENABLED -> getBoolean(R.bool.firebase_events_enabled)
                FeatureFlag.IS_COMSCORE_ENABLED -> getBoolean(R.bool.is_comscore_enabled)
                FeatureFlag.IS_NETWORK_ERROR_AUDIO_ENABLED -> getBoolean(R.bool.is_network_error_audio_enabled)
                FeatureFlag.IS_ONBOARDING_ENABLED -> getBoolean(R.bool.is_onboarding_enabled)
                FeatureFlag.IS_NPAW_ENABLED -> getBoolean(R.bool.is_npaw_enabled)
                FeatureFlag.PRE_ROLL_ADS -> getBoolean(R.bool.pre_roll_ads)
                FeatureFlag.STATION_SELECTOR -> getBoolean(R.bool.station_selector)
                FeatureFlag.MY_ACC_ENABLED -> getBoolean(R.bool.my_acc_enabled)
                else -> throw IllegalArgumentException()
            }
        }

        // Overrides are stored as strings. With a resource default of true and a saved "false",
        // getString returns "false" and toBoolean gives false. With no saved key it returns
        // "true", which gives the default. Any saved text other than "true", in any letter case,
        // reads as false.
        return pref.getString(featureFlag.value, fallback.toString())?.toBoolean() ?: fallback
    }

    fun getStringFlag(featureFlag: FeatureFlag): String {
        // Only MIN_SUPPORT_VERSION and FORCE_UPDATE_DESCRIPTION have string defaults; every other
        // flag throws IllegalArgumentException.
        val fallback = with(context.resources) {
            when (featureFlag) {
                FeatureFlag.MIN_SUPPORT_VERSION -> getString(R.string.minSupportVersion)
                FeatureFlag.FORCE_UPDATE_DESCRIPTION -> getString(R.string.force_update_description)
                else -> throw IllegalArgumentException()
            }
        }

        return pref.getString(featureFlag.value, fallback) ?: fallback
    }

    fun saveFlagOverride(flag: FeatureFlag, value: String) {
        // The edit block applies the change asynchronously, but later reads through this
        // SharedPreferences instance already see the new string under the flag's key.
        pref.edit {
            putString(flag.value, value)
        }
    }
}

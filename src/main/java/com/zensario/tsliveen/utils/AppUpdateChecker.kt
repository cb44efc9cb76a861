/*
 * Decides whether the app must be updated by comparing the configured minimum supported version
 * with the start of the build's version name. A required update yields a state carrying the title,
 * description and store link to show.
 */
package com.zensario.tsliveen.utils

import android.content.Context

import com.zensario.tsliveen.R
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class AppUpdateChecker @Inject constructor(
    @ApplicationContext private val context: Context,
    private val featureConfig: FeatureConfig,
    private val buildConfigProvider: BuildConfigProvider
) {

    fun getVersionCheckState(): VersionCheckState {
        return featureConfig.minSupportVersion.let { minSupportVersion ->
            if (minSupportVersion == "0") {
                VersionCheckState.Passed
            } else {
                // Only characters 0 through 5 are compared, so the version name needs at least six
                // characters.
                val currentVersion = buildConfigProvider.versionName.slice(0..5)

                if (minSupportVersion.asNumber() > currentVersion.asNumber()) {
                    VersionCheckState.UpdateNeeded(
                        context.getString(R.string.force_update_title),
                        featureConfig.forceUpdateDescription,
                        context.getString(R.string.google_playstore_link)
                    )
                } else {
                    VersionCheckState.Passed
                }
            }
        }
    }
}

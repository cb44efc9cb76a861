/*
 * Configures the Branch SDK at startup: logging on, test mode when the test_branch resource is
 * true, session start deferred, and the Tealium "uuid" value attached to requests as metadata.
 */
package com.zensario.tsliveen.di.sdk

import android.content.Context
import com.zensario.tsliveen.R
import com.zensario.tsliveen.application.WDApp
import com.tealium.library.Tealium
import dagger.hilt.android.qualifiers.ApplicationContext
import io.branch.referral.Branch
import javax.inject.Inject

class BranchInitializer @Inject constructor(
    @ApplicationContext private val context: Context,
    private val tealium: Tealium
) : Initializer {
    override fun initialize() {
        Branch.enableLogging()
        if (context.resources.getBoolean(R.bool.test_branch)) {
            Branch.enableTestMode()
        }
        Branch.expectDelayedSessionInitialization(true)
        val ga =
            tealium.dataSources.persistentDataSources.getString("uuid", "")
        // Only a null value skips the metadata; the empty default is still sent.
        ga?.let {
            Branch.getAutoInstance(context as WDApp).setRequestMetadata("\$google_analytics_client_id", ga)
        }
    }
}

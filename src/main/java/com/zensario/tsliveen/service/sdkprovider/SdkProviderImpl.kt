package com.zensario.tsliveen.service.sdkprovider

import android.app.Activity
import com.zensario.tsliveen.ui.MainActivity
import com.zensario.tsliveen.ui.utils.GetBranchParamsUseCase
import com.wd.mobile.core.ext.logDebug
import io.branch.referral.Branch
import javax.inject.Inject

class SdkProviderImpl @Inject constructor(
    private val getBranchParamsUseCase: GetBranchParamsUseCase
) : SdkProvider {

    companion object {
        private const val TAG = "SdkProvider"
    }

    private fun disableBranch() {
        logDebug(TAG, "Branch disabled")
        // Runs when the flag is off or consent is missing, so no session starts.
        Branch.getInstance().disableTracking(true)
    }

    /**
     * Starts the Branch SDK session, or disables Branch tracking when it must not run.
     */
    override fun enableBranchSdk(activity: Activity) {
        val branchParams = getBranchParamsUseCase()

        // Make sure SDK is only active if user consented and feature flag is enabled
        if (branchParams.isBranchFlagEnabled && branchParams.isConsentAccepted) {
            initBranchSdk(activity)
        } else {
            disableBranch()
        }
    }

    override fun initBranchSdk(activity: Activity) {
        val branch = Branch.getInstance()
        // Re-enables tracking before the session starts, because an earlier disableBranch call
        // leaves it turned off.
        branch.disableTracking(false)

        // The activity must be a MainActivity; any other Activity makes this cast throw
        // ClassCastException.
        val listener = (activity as MainActivity).branchListener

        logDebug(TAG, "Branch enabled")
        Branch
            .sessionBuilder(activity)
            .withCallback(listener)
            .init()
    }
}

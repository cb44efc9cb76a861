/*
 * Works as a pass-through navigation destination. On creation it opens a configured address in
 * another app, logs a tracking event, and then removes itself from the back stack.
 */
package com.velvatix.mobile.ui.external

import android.content.Intent
import android.os.Bundle
import analytics.tracking.TrackingEvent2
import app.buildconfig2.AppResources
import androidx.core.net.toUri
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.newrelic.agent.android.instrumentation.Instrumented
import com.velvatix.mobile.core.domain.usecase.BranchEventUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@Instrumented
@AndroidEntryPoint
class ExternalAppFragment : Hilt_ExternalAppFragment() {

    @Inject
    lateinit var branchTrackingUseCase: BranchEventUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val redirectUrl: String = getString(AppResources.string.external_app_url)

        // An empty resource skips the launch and the event, but the fragment is still popped.
        if (redirectUrl.isNotEmpty()) {
            // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
            val intent: Intent = Intent(Intent.ACTION_VIEW, redirectUrl.toUri()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // The event is logged before the activity starts.
            branchTrackingUseCase.trackEvent(TrackingEvent2.NewsButtonEvent)
            activity?.startActivity(intent)
        }

        val navigationController: NavController = findNavController()

        // Popping in onCreate removes this destination whether or not anything was launched.
        navigationController.popBackStack()
    }
}

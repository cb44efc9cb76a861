/*
 * Reports that registration has finished by sending one page event through the Branch event use
 * case.
 */
package app.factory

import analytics.tracking.TrackingEvent2.PageEvent
import com.velvatix.mobile.core.domain.usecase.BranchEventUseCase
import javax.inject.Inject

class RegistrationTracker @Inject constructor(private val branchTrackingUseCase: BranchEventUseCase) {
    fun trackRegistrationComplete() {
        branchTrackingUseCase.trackEvent(PageEvent("registration complete"))
    }
}

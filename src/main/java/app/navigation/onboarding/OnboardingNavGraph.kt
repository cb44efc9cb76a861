/*
 * Registers OnboardingFragment as a fragment destination, keyed by OnboardingDestination, in
 * whatever navigation graph builder configure is given.
 */
package app.navigation.onboarding

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import com.velvatix.mobile.onboarding.OnboardingFragment
import navigation2.Configurator
import javax.inject.Inject

/** Adds the onboarding destination to the navigation graph. */
class OnboardingNavGraph @Inject constructor() : Configurator<NavGraphBuilder> {
    override fun configure(builder: NavGraphBuilder): Unit = with(builder) {
        fragment<OnboardingFragment, OnboardingDestination>()
    }
}

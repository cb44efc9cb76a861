/*
 * Singleton navigation destination whose serialized name is fixed by SerialName rather than taken
 * from this class's package.
 */
package app.navigation.onboarding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import navigation2.NavigationDestination

@Serializable
@SerialName("com.velvatix.mobile.onboarding.OnboardingDestination")
data object OnboardingDestination : NavigationDestination

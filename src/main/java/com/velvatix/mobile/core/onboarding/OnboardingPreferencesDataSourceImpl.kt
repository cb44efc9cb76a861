/*
 * Keeps onboarding progress in a Proto DataStore as a map from screen name to a seen flag. It
 * exposes that map as a flow, a one-shot completion check and a write that marks every screen
 * seen. The check takes the flow's current value. An empty map counts as complete, since all()
 * holds when there are no values.
 */
package com.velvatix.mobile.core.onboarding

import androidx.datastore.core.DataStore
import com.velvatix.mobile.core.datastore.ScreenVisibilityProto
import com.velvatix.mobile.core.onboarding.model.OnboardingScreen
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Which intro pages the user has seen (true) in the onboarding store; unseen pages are shown.
 */
@Singleton
class OnboardingPreferencesDataSourceImpl @Inject constructor(
    private val store: DataStore<ScreenVisibilityProto>,
) : OnboardingPreferencesDataSource {

    /**
     * Each DataStore emission is converted, so collectors see every later write.
     */
    override fun observeOnboardingState(): Flow<OnboardingData> = store.data.map { it.toOnboardingData() }

    /**
     * True once every page has been seen.
     */
    override suspend fun isOnboardingComplete(): Boolean =
        observeOnboardingState().first().screensVisibility.values.all { it }

    override suspend fun setOnboardingComplete() {
        // updateData replaces the stored proto atomically. putAll sets all three screen names to
        // true, overwriting any false ones.
        store.updateData { proto ->
            proto.toBuilder()
                .putAllScreenVisibility(OnboardingScreen.entries.associate { it.name to true })
                .build()
        }
    }
}

/*
 * Sends the analytics identity and page tracking. When the user has a cpn, it is paired with the
 * uuid stored by Tealium; otherwise the uuid is sent alone.
 */
package com.zensario.tsliveen.welredor

import com.tealium.library.Tealium
import com.wd.mobile.core.domain.welredor.usecase.WelredorPageTrackUseCase
import com.wd.mobile.core.domain.welredor.usecase.SetWelredorIdentifiersUseCase
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class WelredorUseCase @Inject constructor(
    private val tealium: Tealium,
    private val setWelredorIdentifiersUseCase: SetWelredorIdentifiersUseCase,
    private val welredorPageTrackUseCase: WelredorPageTrackUseCase,
    private val userPreferencesRepository: UserPreferencesRepository
) {
    private fun getTealiumUUID(): String {
        // Falls back to an empty string when the key is missing or the stored value is null.
        return tealium.dataSources.persistentDataSources.getString("uuid", "") ?: ""
    }
    suspend fun setWelredorIdentity() {
        // Takes only the first emitted user data, so later preference changes are not seen by this
        // call.
        val userData = userPreferencesRepository.getUserData().first()
        val cpn = userData.userCpn

        if (cpn.isNotEmpty()) {
            setWelredorIdentifiersUseCase.obtain(
                getTealiumUUID(),
                cpn
            )
        } else {
            setWelredorIdentifiersUseCase.obtain(
                getTealiumUUID(),
            )
        }
    }

    fun setWelredorUser() {
        // Passes an empty string as the tracked value.
        welredorPageTrackUseCase.invoke("")
    }
}

/*
 * Builds Welredor identifiers from the given CPN and Tealium id plus the advertising id, logging
 * each one at debug level.
 */
package com.wd.mobile.core.domain.welredor.mapper

import com.wd.mobile.core.domain.aaid.usecase.GoogleAdvertisementIdUseCase
import com.wd.mobile.core.domain.welredor.model.WelredorIdentifiers
import com.wd.mobile.core.ext.logDebug
import javax.inject.Inject

class WelredorIdentifiersMapper @Inject constructor(
    private val getGoogleAdvertisementIdUseCase: GoogleAdvertisementIdUseCase
) {
    private suspend fun getGpsAdId(): String = getGoogleAdvertisementIdUseCase.getAdId()
    /**
     * Must run in a coroutine; a null cpn or tealiumUid becomes an empty string, and the
     * advertising id is requested again for the result.
     */
    suspend fun map(
        tealiumUid: String?,
        cpn: String?
    ): WelredorIdentifiers {
        logDebug("Welredor", "CPN: $cpn")
        logDebug("Welredor", "TealiumID: $tealiumUid")
        logDebug("Welredor", "GPS-AAID: ${getGpsAdId()}")
        return WelredorIdentifiers(
            cpn ?: "",
            tealiumUid ?: "",
            getGpsAdId()
        )
    }
}

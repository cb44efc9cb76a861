/*
 * Wraps two suspend calls on the injected service in Result values. Each call builds a bearer
 * header from the caller's ID token and passes a fixed application-group name, and any thrown
 * Exception becomes Result.failure instead of propagating.
 */
package com.zensario.tsliveen.alexa

import com.wd.mobile.core.data.model.AccountLinkingStatus
import com.wd.mobile.core.data.model.AppUrlsDto
import com.wd.mobile.core.domain.alexa.repository.AlexaRepository
import com.wd.mobile.core.domain.alexa.service.AlexaService

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlexaRepositoryImpl @Inject constructor(
    private val alexaService: AlexaService,
) : AlexaRepository {

    override suspend fun getAlexaAppUrl(idToken: String): Result<AppUrlsDto> {
        return try {
            // The header is the literal prefix plus the raw token, so an empty token still sends
            // the prefix alone.
            val alexaAppToAppUrl = alexaService.getAlexaAppToAppUrl("Bearer $idToken", "talkradio_app")
            Result.success(alexaAppToAppUrl)
        } catch (t: Exception) {
            Result.failure(t)
        }
    }

    override suspend fun getLinkingStatus(idToken: String): Result<AccountLinkingStatus> {
        return try {
            Result.success(alexaService.getLinkingStatus("Bearer $idToken", "talkradio_app"))
        } catch (t: Exception) {
            Result.failure(t)
        }
    }
}

/*
 * Fetches Alexa link status and app-to-app URLs through AlexaService, authenticating with a bearer
 * id token, and maps the responses to domain models. Both methods return ApiResult.Error on
 * failure instead of throwing.
 */
package com.velvatix.mobile.core.alexa

import app.alexa.AlexaUrls
import app.alexa2.toAlexaLinkStatus
import app.alexa2.toAppUrls
import com.velvatix.mobile.core.common.result.DataError
import com.velvatix.mobile.core.model.data.alexa.AlexaLinkStatus
import com.velvatix.mobile.core.network.alexa.AlexaService
import data.result.ApiResult
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

@Singleton
class AlexaRepositoryImpl @Inject constructor(
    private val alexaService: AlexaService
) : AlexaRepository {

    override suspend fun getLinkStatus(idToken: String): ApiResult<AlexaLinkStatus, DataError> {
        return try {
            // The raw id token gets the "Bearer " prefix here, so callers must pass it without
            // that prefix.
            val dto = alexaService.getLinkingStatus("Bearer $idToken", "talkradio_app")
            ApiResult.Success(dto.toAlexaLinkStatus())
        } catch (e: HttpException) {
            // Only 404, 403 and 500 get specific errors; for example, a 401 or 502 becomes
            // UNKNOWN.
            val error = when (e.code()) {
                404 -> DataError.Network.NOT_FOUND
                403 -> DataError.Network.FORBIDDEN
                500 -> DataError.Network.SERVER_ERROR
                else -> DataError.Network.UNKNOWN
            }

            ApiResult.Error(error)
        } catch (_: Exception) {
            ApiResult.Error(DataError.Network.UNKNOWN)
        }
    }

    override suspend fun getProfile(idToken: String): ApiResult<AlexaUrls, DataError> {
        return try {
            val dto = alexaService.getAlexaAppToAppUrl("Bearer $idToken", "talkradio_app")
            ApiResult.Success(dto.toAppUrls())
        } catch (e: HttpException) {
            // This mapping copies the one in getLinkStatus, so change both together to keep errors
            // consistent.
            val error = when (e.code()) {
                404 -> DataError.Network.NOT_FOUND
                403 -> DataError.Network.FORBIDDEN
                500 -> DataError.Network.SERVER_ERROR
                else -> DataError.Network.UNKNOWN
            }

            ApiResult.Error(error)
        } catch (_: Exception) {
            ApiResult.Error(DataError.Network.UNKNOWN)
        }
    }
}

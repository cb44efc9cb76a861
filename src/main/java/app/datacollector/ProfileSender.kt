/*
 * Uploads a profile payload and reports start, finish or error to DataCollectorManager under the
 * "profile" tag. sendNow launches sendProfile in a new supervisor scope on the dispatcher.
 * sendProfile checks the base URL and the enabled flag, and adds a trailing slash to the endpoint,
 * so "base" becomes "base/" while "base/" is left unchanged. It then builds headers and body with
 * BuildProfilePayload on the dispatcher and sends them through the TaskScheduler. Exceptions
 * thrown in the launched coroutine are discarded by SendExceptionHandler.
 */
package app.datacollector

import androidx.annotation.VisibleForTesting
import com.ad.core.AdvertisementSettings
import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import com.obleno.datacollector.payload.BuildProfilePayload
import com.obleno.datacollector.payload.ProfileModelAdapterProvider
import com.obleno.datacollector.payload.ProfileRequestConfigurator
import com.obleno.datacollector.config.ConfigProfile
import app.core.TaskScheduler
import app.core.UrlTaskFactory
import app.resources.DataCollectorManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles the sending of the profile payload to the configured endpoint.
 */
internal class ProfileSender(
    val baseURL: String,
    val zcConfigProfile: ConfigProfile,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val urlDataTaskProvider: TaskScheduler = UrlTaskFactory
) {
    /**
     * ProfileModelAdapterProvider creates this on first access.
     */
    internal val profileModelJsonAdapter by lazy(
        ProfileModelAdapterProvider
    )

    /**
     * Sends the profile to the endpoint derived from [baseURL], reporting start, success and errors.
     */
    internal suspend fun sendProfile() {
        // This check runs before the enabled check, so a blank URL is reported as an error even
        // when profile sending is disabled.
        if (baseURL.isBlank()) {
            DataCollectorManager.reportError(SDKError.SDKErrorCode.MALFORMED_URL, "profile")
            return
        }

        // When sending is disabled, the method returns silently and reports nothing, not even a
        // start.
        if (!zcConfigProfile.enabled) return
        DataCollectorManager.reportWillStart("profile")

        // fix endpoint - must end with slash
        val endpoint = baseURL.run { if (isNotEmpty() && last() != '/') "$this/" else this }

        // The advertising info is read at send time, so each upload uses the current id and limit
        // flag.
        val advertising = AdvertisementSettings.getAdvertisingInfo()
        // The first element decides whether the request is sent at all. Null headers or data later
        // become an empty map or an empty body.
        val (isValidProfile, headers, profileData) =
            fetchProfileData(advertising.id, advertising.isLimitedAdTracking)

        // An invalid payload is reported and the request is never scheduled.
        if (!isValidProfile) {
            DataCollectorManager.reportError(
                SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION,
                "profile"
            )
            return
        }
        // Any result other than Success counts as a failure. A null failure gives a null error
        // code.
        when (val result = urlDataTaskProvider.schedule(
            ProfileRequestConfigurator(
                endpoint,
                headers ?: emptyMap(),
                profileData ?: ByteArray(0)
            )
        ).fetch(coroutineDispatcher)) {
            is DataResult.Success -> {
                // Success is only reported after the scheduled task's fetch returns.
                DataCollectorManager.reportFinished("profile")
            }

            else -> {
                DataCollectorManager.reportError(
                    result.failure?.sdkErrorCode,
                    "profile"
                )
            }
        }
    }

    @VisibleForTesting
    suspend fun fetchProfileData(
        advertisingId: String?,
        limitAdTracking: Boolean
    ): Triple<Boolean, Map<String, String>?, ByteArray?> {
        // A null advertising id is passed on as an empty string. The payload builder receives this
        // sender and runs on the same dispatcher used for the request.
        return withContext(coroutineDispatcher) { BuildProfilePayload(advertisingId ?: "", limitAdTracking, this@ProfileSender)() }
    }

    fun sendNow() {
        // This is fire-and-forget and returns before the upload runs.
        launchSendCoroutine()
    }

    /**
     * Launches the profile upload on [coroutineDispatcher]; exceptions are swallowed by [SendExceptionHandler].
     */
    @VisibleForTesting
    fun launchSendCoroutine() {
        // Each call creates its own scope that nothing keeps a reference to, so a launched upload
        // cannot be cancelled from this class. The SupervisorJob stops a failure from spreading to
        // other jobs.
        CoroutineScope(SupervisorJob().plus(coroutineDispatcher) +
                SendExceptionHandler(CoroutineExceptionHandler)).launch {
                    sendProfile()
            }
    }

    /**
     * This does nothing, so uploads already launched keep running.
     */
    fun onStop() {
    }

    /**
     * Passing CoroutineExceptionHandler, the companion that acts as its key, registers this
     * element so that launch sends uncaught exceptions here. They are dropped without any error
     * report.
     */
    class SendExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // ignored
        }
    }

    companion object
}

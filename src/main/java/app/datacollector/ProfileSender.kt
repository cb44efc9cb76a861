package app.datacollector

import androidx.annotation.VisibleForTesting
import com.ad.core.AdvertisementSettings
import com.ad.core.utils.phone.b_2
import com.obleno.common.SDKError
import com.obleno.datacollector.payload.J
import com.obleno.datacollector.payload.M
import com.obleno.datacollector.payload.N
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
    private val profileModelJsonAdapter by lazy(
        N.a
    )

    /**
     * Sends the profile to the endpoint derived from [baseURL], reporting start, success and errors.
     */
    private suspend fun sendProfile() {
        // Checked before the enabled flag, so a blank URL is reported even when profiling is
        // disabled.
        if (baseURL.isBlank()) {
            DataCollectorManager.reportError(SDKError.SDKErrorCode.MALFORMED_URL, "profile")
            return
        }

        // A disabled profile returns silently, with no start report.
        if (!zcConfigProfile.enabled) return
        DataCollectorManager.reportWillStart("profile")

        // fix endpoint - must end with slash
        val endpoint = baseURL.run { if (isNotEmpty() && last() != '/') "$this/" else this }

        val advertising = AdvertisementSettings.e()
        val (isValidProfile, headers, profileData) =
            fetchProfileData(advertising.f(), advertising.h())

        // Nothing is sent when serialization yields an invalid profile.
        if (!isValidProfile) {
            DataCollectorManager.reportError(
                SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION,
                "profile"
            )
            return
        }
        // Any result other than b_3 counts as a failure. A null error from a() gives a null error
        // code.
        when (val result = urlDataTaskProvider.schedule(
            M(
                endpoint,
                headers,
                profileData
            )
        ).fetch(coroutineDispatcher)) {
            is b_2.b_3 -> {
                DataCollectorManager.reportFinished("profile")
            }

            else -> {
                DataCollectorManager.reportError(
                    (result.a() as SDKError?)?.sdkErrorCode,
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
        // Returns a validity flag, the headers and the body, built by J on coroutineDispatcher.
        return withContext(coroutineDispatcher, J(advertisingId, limitAdTracking, this, null))
    }

    fun sendNow() {
        launchSendCoroutine()
    }

    /**
     * Launches the profile upload on [coroutineDispatcher]; exceptions are swallowed by [SendExceptionHandler].
     */
    @VisibleForTesting
    fun launchSendCoroutine() {
        // Each call builds a fresh scope that is never cancelled here, so repeated calls can send
        // at the same time.
        CoroutineScope(SupervisorJob().plus(coroutineDispatcher) +
                SendExceptionHandler(CoroutineExceptionHandler)).launch {
                    sendProfile()
            }
    }

    fun onStop() {
    }

    class SendExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Anything thrown by sendProfile ends here and produces no error report.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // ignored
        }
    }

    companion object
}

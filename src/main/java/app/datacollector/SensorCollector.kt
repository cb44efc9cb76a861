package app.datacollector

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.annotation.VisibleForTesting
import com.ad.core.AdvertisementSettings
import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import com.obleno.datacollector.config.ConfigDynamic
import com.obleno.datacollector.internal.model.DynamicEndpointModel
import com.obleno.datacollector.internal.model.SensorDataModel
import com.obleno.datacollector.payload.DynamicModelAdapterProvider
import com.obleno.datacollector.payload.DynamicPayloadBuilder
import com.obleno.datacollector.payload.DynamicRequestConfigurator
import app.core.TaskScheduler
import app.core.UrlTaskFactory
import app.resources.DataCollectorManager
import com.squareup.moshi.JsonAdapter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.SystemUtils
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * supports collection of accelerometer and gyroscope data from on device sensors
 */
class SensorCollector(/**base URL for data upload*/
    val baseURL: String, /**dynamic data configuration*/
    val zcConfigDynamic: ConfigDynamic,
                      /**instance of current context*/
    context: Context?,
                      /**Optional dispatcher used for IO operations, default Dispatchers.IO*/
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
                      /**Optional task provider, default UrlTaskFactory*/
    private val urlDataTaskProvider: TaskScheduler = UrlTaskFactory
) {

    companion object

    // upload failures are ignored
    private class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }

    private var executor: ScheduledThreadPoolExecutor? = null
    private var cycleFuture: ScheduledFuture<*>? = null
    private var durationFuture: ScheduledFuture<*>? = null

    @VisibleForTesting
    var collecting = false
        private set
    /**
     * Batch time of the current window. It is null while not collecting, so a stop with no window
     * started sends nothing.
     */
    internal var lastTimestamp: Long? = null

    /**lazily initialized adapter for dynamic data json serialization*/
    internal val dynamicModelJsonAdapter: JsonAdapter<DynamicEndpointModel> by lazy(
        DynamicModelAdapterProvider.instance
    )

    /**
     * A null context leaves all three null, so registering listeners does nothing and no samples
     * arrive.
     */
    private val sensorManager: SensorManager? =
            context?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private val accelerometer: Sensor? =
            sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val gyroscope: Sensor? =
            sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

    /**
     * Guarded by this collector's monitor, which the sensor listeners lock as well.
     */
    internal val accelerometerSamples = ArrayList<SensorDataModel>()
    internal val gyroscopeSamples = ArrayList<SensorDataModel>()
    private val accelerometerListener = AccelerometerListener(this)
    private val gyroscopeListener = GyroscopeListener(this)

    fun setCollecting(isCollecting: Boolean) {
        // Repeated calls with the same state return early, so listeners are not registered twice
        // and a window is not flushed twice.
        if (isCollecting == collecting) return
        collecting = isCollecting
        if (!isCollecting) {
            sensorManager?.unregisterListener(accelerometerListener)
            sensorManager?.unregisterListener(gyroscopeListener)
            // Sends what was buffered since the window began, stamped with its start time, before
            // the buffers are cleared.
            lastTimestamp?.let { flushSamples(it) }
            lastTimestamp = null
            synchronized(this) {
                accelerometerSamples.clear()
                gyroscopeSamples.clear()
            }
            return
        }
        if (!zcConfigDynamic.enabled) {
            // Resets the flag so a later call can start once the configuration is enabled.
            collecting = false
            return
        }
        if (zcConfigDynamic.accelerometer.frequency != 0) {
            // Frequency is in Hz and the period is in microseconds: 50 Hz gives 1000000 / 50 =
            // 20000. A frequency of zero skips that sensor and avoids dividing by zero.
            sensorManager?.registerListener(
                    accelerometerListener,
                    accelerometer,
                    1000000 / zcConfigDynamic.accelerometer.frequency
            )
        }
        if (zcConfigDynamic.gyroscope.frequency != 0) {
            sensorManager?.registerListener(
                    gyroscopeListener,
                    gyroscope,
                    1000000 / zcConfigDynamic.gyroscope.frequency
            )
        }
    }

    /**
     * starts one collection window that ends after the configured collect duration (in seconds)
     */
    fun startCollection() {
        synchronized(this) {
            // The window start time is set before collecting begins, so a flush always has a batch
            // time.
            lastTimestamp = SystemUtils.getCurrentTimeMillis()
            setCollecting(true)
        }
        // A new window restarts its end timer instead of keeping the previous one.
        durationFuture?.cancel(false)
        // collectDuration is seconds, so 2.5 becomes 2500 ms. With no executor, from before
        // restart() or after stop(), no end timer is set.
        durationFuture = executor?.schedule(
                { synchronized(this) { setCollecting(false) } },
                (zcConfigDynamic.collectDuration * 1000).toLong(),
                TimeUnit.MILLISECONDS
        )
    }

    /**
     * schedules a collection window every cycle interval (in seconds)
     */
    fun scheduleCycles() {
        if (!zcConfigDynamic.enabled) return
        // With both frequencies zero no listener would register, so no cycle is scheduled.
        if (zcConfigDynamic.accelerometer.frequency == 0 && zcConfigDynamic.gyroscope.frequency == 0) return

        cycleFuture?.cancel(false)
        // The first window starts at once, then one every cycleInterval seconds: 60 becomes 60000
        // ms.
        cycleFuture = executor?.scheduleAtFixedRate(
                { startCollection() },
                0,
                (zcConfigDynamic.cycleInterval * 1000).toLong(),
                TimeUnit.MILLISECONDS
        )
    }

    /**
     * stops ongoing data collection and future scheduled collections
     */
    fun stop() {
        // Futures are cancelled before the final flush, so no new window opens after stop.
        // Collecting resumes only after restart().
        cycleFuture?.cancel(false)
        cycleFuture = null
        durationFuture?.cancel(false)
        durationFuture = null
        synchronized(this) {
            setCollecting(false)
        }
        executor?.shutdown()
        executor = null
    }

    /**
     * serializes accelerometer and gyroscope samples
     * @param batchTime timestamp marking this data batch
     * @param accelerometerSamples accelerometer samples
     * @param gyroscopeSamples gyroscope samples
     */
    @VisibleForTesting
    internal suspend fun preparePayload(
        trackingKey: String?,
        secure: Boolean,
        batchTime: Long,
        accelerometerSamples: List<SensorDataModel>?,
        gyroscopeSamples: List<SensorDataModel>?
    ): Triple<Boolean, Map<String, String>, ByteArray> = withContext(coroutineDispatcher){ DynamicPayloadBuilder(trackingKey, secure, batchTime, accelerometerSamples, gyroscopeSamples, this@SensorCollector)()}

    /**
     * Sends a dynamic data request to the configured base URL.
     * This method handles data serialization, request configuration, and error handling/reporting.
     * Does nothing when the configuration for dynamic data is disabled.
     */
    @VisibleForTesting
    internal fun sendDynamicData(
        batchTime: Long,
        accelerometerSamples: List<SensorDataModel>?,
        gyroscopeSamples: List<SensorDataModel>?
    ) {
        // Each send runs in its own scope with a SupervisorJob, so stop() does not cancel uploads
        // already launched.
        CoroutineScope(
                SupervisorJob() + coroutineDispatcher + CoroutineErrorHandler(
                        CoroutineExceptionHandler))
                .launch {
                    val serviceName = "dynamic"
                    val baseUrl = baseURL
                    // A blank URL is reported even when dynamic data is disabled.
                    if (baseUrl.isBlank()) {
                        DataCollectorManager.reportError(SDKError.SDKErrorCode.MALFORMED_URL, serviceName)
                        return@launch
                    }
                    if (!zcConfigDynamic.enabled) return@launch

                    DataCollectorManager.reportWillStart(serviceName)

                    // A trailing slash is added so request paths resolve under the base URL, not
                    // in place of its last segment.
                    val normalizedBaseUrl =
                            if (baseUrl.isNotEmpty() && baseUrl.last() != '/') "$baseUrl/" else baseUrl

                    val global = AdvertisementSettings.awaitAdvertisingInfo()
                    // The advertising id becomes the tracking key and the limit-ad-tracking flag
                    // becomes the secure flag.
                    val (ready, header, body) = preparePayload(global.id, global.isLimitedAdTracking,
                                                               batchTime, accelerometerSamples,
                                                               gyroscopeSamples)

                    if (!ready) {
                        DataCollectorManager.reportError(SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION, serviceName)
                        return@launch
                    }

                    val request = urlDataTaskProvider.schedule(
                            DynamicRequestConfigurator(normalizedBaseUrl, header, body))

                    val requestResult = request.fetch(coroutineDispatcher)

                    if (requestResult is DataResult.Success) {
                        DataCollectorManager.reportFinished(serviceName)
                    }
                    else
                    {
                        // The error may be null, in which case a null code is reported.
                        DataCollectorManager.reportError(requestResult.failure?.sdkErrorCode, serviceName)
                    }
                }
    }

    @VisibleForTesting
    internal fun flushSamples(batchTime: Long) {
        val acc: List<SensorDataModel>
        val gyro: List<SensorDataModel>
        // Copies are taken under the lock, so the upload never reads lists the listeners are still
        // changing.
        synchronized(this) {
            acc = accelerometerSamples.toList()
            gyro = gyroscopeSamples.toList()
            accelerometerSamples.clear()
            gyroscopeSamples.clear()
        }

        // Empty batches are not sent.
        if (acc.isNotEmpty() || gyro.isNotEmpty())
            sendDynamicData(batchTime, acc, gyro)
    }

    /**
     * starts scheduled collection
     */
    fun restart() {
        executor?.shutdown()
        // A single thread runs cycle starts and window ends one at a time.
        executor = ScheduledThreadPoolExecutor(1)
        scheduleCycles()
    }
}

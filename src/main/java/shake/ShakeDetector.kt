package shake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.annotation.VisibleForTesting
import app.analytics3.PlayerListener
import app.logging.Logger2
import com.ad.core.utils.common.extension.toNanoSecondsTimestamp
import com.obleno.common.log.LogType
import java.lang.ref.WeakReference
import sensors.SensorController

class ShakeDetector(
    shakeDetectorSettings: ShakeDetectorSettings,
    context: Context?
): SensorController, SensorEventListener {

    private val sampleWindow: SampleWindow
    /**
     * Held weakly, so the detector never keeps the listener alive; every call is skipped once
     * get() returns null.
     */
    private var listener: WeakReference<PlayerListener>? = null
    @VisibleForTesting
    var sensor: Sensor? = null
    private var sensorManager: SensorManager? = null
    private var threshold: Int
    private var started = false

    companion object Companion {
        private const val minSampleCount = 11
        private const val sampleCountLimit = 13
        private const val maxSampleCount = 15
        private const val defaultThreshold = 13

        fun getMaxSampleCount(): Int {
            return maxSampleCount
        }

        fun getMinSampleCount(): Int {
            return minSampleCount
        }

        fun getSampleCountLimit(): Int {
            return sampleCountLimit
        }

    }

    init {
        this.threshold = defaultThreshold
        this.sampleWindow = SampleWindow(shakeDetectorSettings)

        // Get SensorManager
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    }

    override fun getListener(): WeakReference<PlayerListener>? {
        return listener
    }

    override fun setListener(listener: WeakReference<PlayerListener>?) {
        this.listener = listener
    }

    override fun pause() {
        started = false
        listener?.get()?.onPlayed(this)
    }

    override fun resume() {
        started = true
        listener?.get()?.onStopped(this)
    }

    override fun start() {
        // Registration happens only while sensor is null, so repeated start() calls never register
        // this listener twice.
        if (sensor == null) {
            sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            sensor?.let {
                sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
                started = true
                listener?.get()?.onPaused(this)
                Logger2.log(LogType.d, "ShakeAlgorithm", "Started")
            }
                ?: listener?.get()?.onEvent(this, "Accelerometer cannot be initialized")
        }
    }

    override fun stop() {
        // The window is cleared only if a sensor was registered; otherwise it is left as it is.
        sensor?.let {
            sampleWindow.clear()
            sensorManager?.unregisterListener(this, it)
        }
        sensor = null
        started = false
        listener?.get()?.onPrepared(this)
        listener?.get()?.onCompleted(this)
    }

    fun isShake(event: SensorEvent): Boolean {
        val values = event.values
        // Squared magnitude is compared with the squared threshold, so no square root is needed.
        // With threshold 13, the sum of squares must exceed 169.
        return values.size >= 3 && (values[0] * values[0] + values[1] * values[1] + values[2] * values[2]).toDouble() > threshold * threshold
    }

    /**
     * The shake sensitivity threshold. Lower values result in more frequent
     * shaking events. The default is 13.
     */
    fun setThreshold(threshold: Int) {
        this.threshold = threshold
    }

    override fun onSensorChanged(event: SensorEvent) {
        val shake = isShake(event)
        sampleWindow.addSample(event.timestamp, shake)
        if (sampleWindow.isShaking) {
            // The window is cleared even when the detector is not started, so samples taken while
            // paused cannot trigger a shake later.
            sampleWindow.clear()
            if (started) {
                listener?.get()?.onTagsUpdated(this, null) // is shacking only in started mode
                Logger2.log(LogType.d, "ShakeAlgorithm","Detected")
                // Stopping unregisters the sensor, so each start() yields at most one detection
                // until start() is called again.
                stop()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {  }

    /**
     * Maintains a sliding window of the recent accelerometer samples, used to
     * analyze the pattern of device motion and detect a shake.
     */
    class SampleWindow(private val settings: ShakeDetectorSettings) {
        private val pool = SamplePool()
        private var head: Sample? = null
        private var tail: Sample? = null
        private var sampleCount = 0
        private var shakeCount = 0

        /**
         * Adds the supplied sample to the window. Old samples are evicted
         * before adding the sample.
         */
        fun addSample(timestamp: Long, isShake: Boolean) {
            // Eviction runs before the new sample is linked in, so the sample being added is never
            // evicted.
            evictBefore(timestamp - settings.lowPassFactor.toNanoSecondsTimestamp())
            val sample = pool.obtain()
            sample.timestamp = timestamp
            sample.above = isShake
            sample.next = null
            // update the tail of the LinkedList.
            tail?.next = sample
            tail = sample
            if (head == null) {
                head = sample
            }

            sampleCount++
            if (isShake) shakeCount++
        }

        private fun evictBefore(time: Long) {
            var sample = head

            // Evict samples from the head of the window that are older than time.
            while (sampleCount >= settings.maxSamples && sample != null &&
                time -  sample.timestamp > 0) {
                if (sample.above)
                    shakeCount--
                sampleCount--
                val next = sample.next

                // Null-out the tail reference if we're removing the last entry
                if (next == null)
                    tail = null

                // Drop the old head and move to the next sample.
                pool.recycle(sample)
                sample = next
            }

            // Update the head reference which we may have mutated.
            head = sample
        }

        /**
         * Clears all samples in the SampleWindow.
         */
        fun clear() {
            // Each node is returned to the pool. The loop ends with n null, so head ends up null.
            var n = head

            while (n != null) {
                val temp = n.next
                pool.recycle(n)
                n = temp
            }

            head = n
            tail = null
            sampleCount = 0
            shakeCount = 0
        }

        val isShaking: Boolean
            get() {
                return !(tail == null ||
                    head == null ||
                    tail!!.timestamp - head!!.timestamp < settings.maxAge.toNanoSecondsTimestamp()) &&
                    shakeCount >= (sampleCount shr 1) + (sampleCount shr 2)
            }
    }

    class Sample {
        /** Time sample was taken.  */
        var timestamp: Long = 0

        /** If the sample was above the shake threshold.  */
        var above = false

        /** Next Sample in the internal linked list  */
        var next: Sample? = null
    }

    /**
     * A free list linked through Sample.next avoids allocating a new object on every sensor event.
     */
    class SamplePool {
        private var head: Sample? = null

        /**
         * Acquires a sample from the pool.
         */
        fun obtain(): Sample {
            val result = head
            if (result != null) {
                head = result.next
                return result
            }
            return Sample()
        }

        /**
         * Returns a sample to the pool.
         */
        fun recycle(sample: Sample) {
            // Fields are not reset here; addSample overwrites timestamp, above and next after
            // obtain().
            sample.next = head
            head = sample
        }
    }
}

/*
 * Samples the accelerometer into per-axis buffers sized to about one second at the sensor's
 * fastest rate, and reports lifecycle changes to a weakly held PlayerListener. start looks up the
 * sensor, allocates the buffers and registers for game-rate updates; stop unregisters and clears
 * the sensor so a later start sets everything up again. pause and resume only toggle whether
 * incoming samples are kept. Once the window is full, onSensorChanged either stops when state and
 * pendingState are both DONE_TRUE or slides the window forward.
 */
package app.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.analytics3.PlayerListener
import sensors.SensorController
import com.obleno.interactiveadinternal.detector.AlgorithmState
import java.lang.ref.WeakReference

class AccelerometerSensor(context: Context?) : SensorController, SensorEventListener {
    /**
     * Loads the native library when the class is first initialized; any failure is swallowed so
     * the sensor can still be constructed.
     */
    companion object { init { try { System.loadLibrary("kiss-fft-lib") } catch (t: Throwable) { } } }
    /**
     * A weak reference keeps this controller from holding the listener alive.
     */
    var observer: WeakReference<PlayerListener>? = null
    override fun getListener() = observer
    override fun setListener(listener: WeakReference<PlayerListener>?) { observer = listener }
    /**
     * A null context leaves sensorManager null, so start reports that initialization failed.
     */
    private var sensorManager: SensorManager? = context?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager; private var sensor: Sensor? = null
    private var running = false; private val axisBuffers = arrayOf(DoubleArray(0), DoubleArray(0), DoubleArray(0))
    private var timestamps = LongArray(0); private var windowSize = 0; private var writeIndex = 0
    private var minDelayUs = 0; private var state = AlgorithmState.INITIALIZED; private var pendingState = state
    override fun pause() { running = false; observer?.get()?.onPlayed(this) }
    override fun resume() { running = true; observer?.get()?.onStopped(this) }
    override fun start() {
        // Because the sensor stays set after a successful start, repeated calls do nothing until
        // stop clears it.
        if (sensor == null) {
            sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            sensor?.let {
                minDelayUs = it.minDelay
                // A minDelay of 0 marks a sensor that reports only on change, so no window can be
                // sized and the failure path below runs.
                if (minDelayUs != 0) {
                    // Rounded up to an even count: a minDelay of 5000 µs gives 200, while 3000 µs
                    // gives 333, which becomes 334.
                    windowSize = 1000000 / minDelayUs
                    if (windowSize % 2 == 1) windowSize += 1; writeIndex = 0; state = AlgorithmState.INITIALIZED; pendingState = state
                    axisBuffers.indices.forEach { axisBuffers[it] = DoubleArray(windowSize) }; timestamps = LongArray(windowSize)
                    sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
                    running = true; observer?.get()?.onPaused(this)
                    return
                }
            }
            observer?.get()?.onEvent(this, "Accelerometer cannot be initialized")
        }
    }
    /**
     * Clearing the sensor makes the next start allocate new buffers and reset state.
     */
    override fun stop() { sensor?.let { sensorManager?.unregisterListener(this, it) }; sensor = null; running = false; observer?.get()?.onPrepared(this); observer?.get()?.onCompleted(this) }
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) { }
    override fun onSensorChanged(event: SensorEvent) {
        onRawEvent(event)
        // onRawEvent runs even while paused; only buffering depends on running.
        if (!running) return
        // Axis values beyond three are ignored, and missing axes are stored as 0.0.
        if (writeIndex < windowSize) { axisBuffers.indices.forEach { i -> axisBuffers[i][writeIndex] = if (i < event.values.size) event.values[i].toDouble() else 0.0 }; timestamps[writeIndex] = event.timestamp; writeIndex += 1
        } else if (state == AlgorithmState.DONE_TRUE && pendingState == AlgorithmState.DONE_TRUE) { observer?.get()?.onTagsUpdated(this, null); stop() } else {
            // Window full: drop the oldest 45% of samples and keep filling after the rest
            val dropCount = (windowSize * 0.45).toInt(); axisBuffers.forEach { System.arraycopy(it, dropCount, it, 0, timestamps.size - dropCount) }
            // With windowSize 200, dropCount is 90, so the newest 110 samples move to the front
            // and writing resumes at 110.
            System.arraycopy(timestamps, dropCount, timestamps, 0, timestamps.size - dropCount); writeIndex = timestamps.size - dropCount
        }
    }
    fun onRawEvent(event: SensorEvent) { }
}

/*
 * Drives a ShakeDetector with made-up accelerometer events under Robolectric's sensor manager and
 * checks the callbacks it makes on its listener. Starting gives one callback and weak motion gives
 * none. A strong burst gives a report, after which the detector stops itself and unregisters from
 * the manager. Once it has stopped, further events give no callbacks.
 */
package shake

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.analytics3.PlayerListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import sensors.SensorController
import java.lang.ref.WeakReference

/** The shake an interactive ad asks for: the accelerometer algorithm reports one shake per start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShakeDetectorTest {
    private val calls = mutableListOf<String>()
    /**
     * Each callback appends a fixed label, and the expected lists are written in those labels:
     * onPaused gives "started", onTagsUpdated gives "shake", onPrepared gives "stopped" and
     * onCompleted gives "completed".
     */
    private val listener = object : PlayerListener {
        override fun onCompleted(sensorController: SensorController) { calls += "completed" }
        override fun onPaused(sensorController: SensorController) { calls += "started" }
        override fun onPlayed(sensorController: SensorController) { calls += "paused" }
        override fun onPrepared(sensorController: SensorController) { calls += "stopped" }
        override fun onEvent(sensorController: SensorController, obj: Any) { calls += "event $obj" }
        override fun onStopped(sensorController: SensorController) { calls += "resumed" }
        override fun onTagsUpdated(sensorController: SensorController, list: List<String>?) { calls += "shake" }
    }

    /**
     * Timestamps are in nanoseconds, so the samples are 20 ms apart and 25 of them span 480 ms;
     * only x is set, so the size of each acceleration is |x|.
     */
    private fun feed(detector: ShakeDetector, sensor: Sensor, from: Long, count: Int, x: Float) {
        for (i in 0 until count) {
            detector.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setTimestamp(from + i * 20_000_000L).setValues(floatArrayOf(x, 0f, 0f)).build())
        }
    }

    @Test
    fun reportsAShakeOnlyWhileStartedAndOnlyForStrongMotion() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        // Adding a shadow accelerometer gives the manager a sensor that start() can register the
        // detector on.
        shadowOf(manager).addSensor(accelerometer)
        val detector = ShakeDetector(ShakeDetectorSettings.Builder().build(), context)
        detector.setListener(WeakReference(listener))

        detector.start()
        assertEquals(listOf("started"), calls)
        assertTrue(shadowOf(manager).hasListener(detector))
        // gentle movement (below the 13 m/s² threshold) for half a second: nothing
        feed(detector, accelerometer, 0L, 25, 5f)
        assertEquals(listOf("started"), calls)
        // a strong shake of half a second: one report, then the detector stops itself
        feed(detector, accelerometer, 1_000_000_000L, 25, 20f)
        assertEquals(listOf("started", "shake", "stopped", "completed"), calls)
        assertTrue(!shadowOf(manager).hasListener(detector))

        // shaking while not started reports nothing
        calls.clear()
        // These events go straight to onSensorChanged and bypass the manager, so the silence shows
        // that the detector itself ignores events when it is not started.
        feed(detector, accelerometer, 3_000_000_000L, 25, 20f)
        assertEquals(emptyList<String>(), calls)
    }
}

/*
 * Checks that a shake detector built for an ad starts when the ad begins playing, reports one
 * shake, and then stops. Robolectric's shadow sensor manager stands in for the accelerometer, and
 * events are pushed straight to registered listeners. Looper mode is paused. The detector reaches
 * the test only through a listener held by weak reference, and that listener records callbacks in
 * order. The ad's state events must come in playback order (initialized, then started playing)
 * before sensor events have any effect.
 */
package detection

import ad.sdk.AdSdkManager
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.ad.core.adBaseManager.AdEvent.AdEventKind.PlaybackEvent
import com.obleno.interactiveadinternal.internal.model.MethodTypeData
import com.obleno.interactiveadinternal.internal.model.ShakeParams
import com.obleno.interactiveadinternal.loading.DetectionId
import com.obleno.interactiveadinternal.result.DetectionResult
import com.obleno.interactiveadinternal.status.ActionStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import shake.detector.WearableShakeDetector
import java.lang.ref.WeakReference

/** The shake detector an ad asks for listens while the ad plays and names the action to run when the phone is shaken. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DetectorRunsForAdTest {
    /**
     * Callbacks are recorded in the order they arrive, so the assertions can check their sequence.
     */
    private val calls = mutableListOf<String>()
    private val listener = object : DetectorListener {
        override fun onDetectorDetected(detector: Detector, index: Int) { calls += "detected $index" }
        override fun onDetectorEvent(detector: Detector, status: ActionStatus, metadata: Map<String, Any>?) {
            // Metadata keys are sorted so the recorded text does not depend on map order.
            calls += "event ${status.trackingKey} ${metadata?.keys?.sorted()}"
        }
        override fun onDetectorResult(detector: Detector, result: DetectionResult, metadata: Map<String, Any>?) { calls += "result $result" }
        override fun onDetectorError(detector: Detector, error: Error) { calls += "error ${error.message}" }
        override fun onDetectorPrepared(detector: Detector) {}
        override fun onDetectorPlayed(detector: Detector) {}
        override fun onDetectorPaused(detector: Detector) {}
        override fun onDetectorStopped(detector: Detector) {}
        override fun onDetectorIdle(detector: Detector) {}
        override fun onDetectorFinished(detector: Detector) { calls += "finished" }
    }

    @Test
    fun shakeDuringTheAdIsDetectedOnce() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        // The shadow manager gets an accelerometer so the detector has a sensor to register with
        // when it starts.
        shadowOf(manager).addSensor(accelerometer)
        AdSdkManager.initialize(app)

        // Vibration is turned off, so the shake detection does not trigger vibration.
        val method = MethodTypeData(DetectionId.SHAKE, ShakeParams(vibrate = false))
        // The factory builds a `WearableShakeDetector` for the shake id, and the test casts to it
        // to reach its state.
        val detector = DetectorFactory().createDetector(method) as WearableShakeDetector
        // The detector keeps only a weak reference, so the test's `listener` field is what keeps
        // the listener alive.
        detector.listenerRef = WeakReference(listener)
        detector.isEnabled = true

        detector.handleAdState(PlaybackEvent.Initialized)
        // Playback start comes after initialization, and only then does the detector report itself
        // started.
        detector.handleAdState(PlaybackEvent.DidStartPlaying)
        assertTrue(detector.started)
        // These are 25 readings 20 ms apart (timestamps are in nanoseconds), about 0.5 s of a
        // steady 20 along x.
        for (i in 0 until 25) {
            shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setTimestamp(i * 20_000_000L).setValues(floatArrayOf(20f, 0f, 0f)).build())
        }
        // The first callback is the detection at index 0, followed by a "detected" event carrying
        // a shakeTimeOffset.
        assertEquals("detected 0", calls.first())
        assertEquals("event detected [shakeTimeOffset]", calls[1])
        // one detection ends the detector's session
        assertTrue(!detector.started)
    }
}

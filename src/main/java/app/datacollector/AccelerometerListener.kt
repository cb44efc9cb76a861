package app.datacollector

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import com.obleno.datacollector.internal.model.SensorDataModel
import ad.sdk.AdSdkManager
import resources.SystemUtils

// ---- Sensor Listeners ----
internal class AccelerometerListener(
    private val collector: SensorCollector
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        val values = event.values
        // Needs x, y and z. Shorter events are dropped.
        if (values.size < 3) return
        val sample = SensorDataModel(
                x = values[0].toDouble(),
                y = values[1].toDouble(),
                z = values[2].toDouble(),
                timeStamp = event.timestamp,
                silent = !AdSdkManager.isInForeground,
                accuracy = event.accuracy
        )
        // Same monitor as the collector's synchronized(this), so adding a sample and flushing
        // never interleave.
        synchronized(collector) {
            collector.accelerometerSamples.add(sample)
            // A full accelerometer buffer flushes both buffers as one batch stamped with the
            // current batch time. Later samples get a new batch time.
            if (collector.accelerometerSamples.size >= collector.zcConfigDynamic.maxUploadSamplesCount) {
                collector.lastTimestamp?.let { collector.flushSamples(it) }
                                       collector.lastTimestamp = SystemUtils.getCurrentTimeMillis()
                collector.accelerometerSamples.clear()
                collector.gyroscopeSamples.clear()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}

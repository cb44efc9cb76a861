package app.datacollector

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import com.obleno.datacollector.internal.model.SensorDataModel
import ad.sdk.AdSdkManager
import resources.SystemUtils

internal class GyroscopeListener(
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
        // Locks the collector itself, the same monitor that SensorCollector and
        // AccelerometerListener use.
        synchronized(collector) {
            collector.gyroscopeSamples.add(sample)
            // A full gyroscope buffer also sends the accelerometer samples in the same batch. The
            // next batch is then stamped with the current time.
            if (collector.gyroscopeSamples.size >= collector.zcConfigDynamic.maxUploadSamplesCount) {
                collector.lastTimestamp?.let { collector.flushSamples(it) }
                                       collector.lastTimestamp = SystemUtils.getCurrentTimeMillis()
                collector.accelerometerSamples.clear()
                collector.gyroscopeSamples.clear()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}

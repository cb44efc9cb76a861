/*
 * Names the platform sensor types the profile reports on and maps a type number back to its entry.
 */
package com.obleno.datacollector.payload

import android.hardware.Sensor

/** The sensor kinds the profile names; [rawValue] is the name sent. */
enum class SensorType(val type: Int, val rawValue: String) {
    /**
     * Each type is the platform constant, so fromType(Sensor.TYPE_GYROSCOPE) gives GYROSCOPE with
     * the rawValue gyroscope.
     */
    ACCELEROMETER(Sensor.TYPE_ACCELEROMETER, "accelerometer"),
    MAGNETIC_FIELD(Sensor.TYPE_MAGNETIC_FIELD, "magneticField"),
    GYROSCOPE(Sensor.TYPE_GYROSCOPE, "gyroscope"),
    LIGHT(Sensor.TYPE_LIGHT, "light"),
    PRESSURE(Sensor.TYPE_PRESSURE, "pressure"),
    PROXIMITY(Sensor.TYPE_PROXIMITY, "proximity"),
    GRAVITY(Sensor.TYPE_GRAVITY, "gravity"),
    LINEAR_ACCELERATION(Sensor.TYPE_LINEAR_ACCELERATION, "linearAcceleration"),
    ROTATION_VECTOR(Sensor.TYPE_ROTATION_VECTOR, "rotationVector"),
    RELATIVE_HUMIDITY(Sensor.TYPE_RELATIVE_HUMIDITY, "relativeHumidity"),
    AMBIENT_TEMPERATURE(Sensor.TYPE_AMBIENT_TEMPERATURE, "ambientTemperature"),
    STEP_COUNTER(Sensor.TYPE_STEP_COUNTER, "stepCounter"),
    STEP_DETECTOR(Sensor.TYPE_STEP_DETECTOR, "stepDetector"),
    HEART_RATE(Sensor.TYPE_HEART_RATE, "heartRate");

    companion object {
        /** The kind of a platform sensor type, null for the others. */
        @JvmStatic
        fun fromType(type: Int): SensorType? = values().firstOrNull { it.type == type }
    }
}

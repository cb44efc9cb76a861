package com.obleno.datacollector.internal.model

/** One accelerometer or gyroscope sample; [silent] when the app was in the background. */
data class SensorDataModel(
    val x: Double,
    val y: Double,
    val z: Double,
    val timeStamp: Long,
    val silent: Boolean,
    val accuracy: Int
)

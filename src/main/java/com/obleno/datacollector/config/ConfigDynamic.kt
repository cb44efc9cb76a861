package com.obleno.datacollector.config

/**
 * Motion sensor sampling: off unless the zero config turns it on. Every [cycleInterval] seconds the sensors are
 * sampled for [collectDuration] seconds at their frequency (Hz, 0 = that sensor is not sampled); a batch is sent
 * when it reaches [maxUploadSamplesCount] samples or the sampling ends.
 */
data class ConfigDynamic(
    val enabled: Boolean = false,
    val dataFormat: DataFormatEnum = DataFormatEnum.JSON,
    val accelerometer: SensorConfig = SensorConfig(),
    val gyroscope: SensorConfig = SensorConfig(),
    val collectDuration: Double = 10.0,
    val cycleInterval: Double = 60.0,
    val maxUploadSamplesCount: Int = 500
) {
    /** Sampling frequency of one sensor in Hz. */
    data class SensorConfig(val frequency: Int = 0)
}

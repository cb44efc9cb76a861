package com.obleno.datacollector.internal.model

/** One hardware sensor of the device, as the sensor manager describes it. */
data class SensorModel(
    val type: Int,
    val typeName: String?,
    val isDefault: Boolean,
    val name: String,
    val vendor: String,
    val version: Int,
    val power: Double,
    val resolution: Double,
    val minDelay: Int,
    val maximumRange: Double,
    val fifoMaxEventCount: Int,
    val fifoReservedEventCount: Int,
    val maxDelay: Int,
    val reportingMode: Int
)

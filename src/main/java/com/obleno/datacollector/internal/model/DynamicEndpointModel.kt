package com.obleno.datacollector.internal.model

/** A motion-sensor upload: the batch's start time and the accelerometer and gyroscope samples of the batch. */
data class DynamicEndpointModel(
    val dynamicRequestHeaderModel: HeaderFieldsModel,
    val batchTime: Long,
    val accelerometer: List<SensorDataModel>?,
    val gyroscope: List<SensorDataModel>?
) {
    /** The protobuf form of the payload; no schema for it is part of this program, so it stays null. */
    @Transient
    var protoStructure: String? = null
}

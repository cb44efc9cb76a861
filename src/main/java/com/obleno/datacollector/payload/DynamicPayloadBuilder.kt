/*
 * Turns one batch of motion samples into the flag, request parameters and body of a motion upload,
 * encoded in the format the collector's dynamic config names.
 */
package com.obleno.datacollector.payload

import app.datacollector.DeviceInfoCollector
import app.datacollector.SensorCollector
import com.obleno.datacollector.config.DataFormatEnum
import com.obleno.datacollector.internal.model.DynamicEndpointModel
import com.obleno.datacollector.internal.model.SensorDataModel

internal class DynamicPayloadBuilder(
    private val key: String?,
    private val limitAdTracking: Boolean,
    private val batchTime: Long,
    private val accelerometerSamples: List<SensorDataModel>?,
    private val gyroscopeSamples: List<SensorDataModel>?,
    private val collector: SensorCollector
) {
    /**
     * Same result shape as the profile builder: any Exception gives false, an empty map and an empty array.
     */
    suspend operator fun invoke(): Triple<Boolean, Map<String, String>, ByteArray> {
        return try {
            // The header goes into the payload, and the params become the map of the result.
            val (header, params) = DeviceInfoCollector.buildRequestPayload(key, limitAdTracking)
            val payload = DynamicEndpointModel(header, batchTime, accelerometerSamples, gyroscopeSamples)
            val prepared = when (collector.zcConfigDynamic.dataFormat) {
                DataFormatEnum.JSON -> collector.dynamicModelJsonAdapter.toJson(payload).toByteArray(Charsets.UTF_8)
                // The payload was just built, so protoStructure is null and a PROTOBUF body is
                // always empty.
                DataFormatEnum.PROTOBUF -> payload.protoStructure?.toByteArray() ?: "".toByteArray(Charsets.UTF_8)
            }
            Triple(true, params, prepared)
        } catch (ignored: Exception) {
            // Callers have to tell a failure by the flag, not by an empty body, since PROTOBUF
            // also succeeds with an empty one.
            Triple(false, emptyMap(), ByteArray(0))
        }
    }
}

/*
 * Builds the body and query parameters for a self-declared data upload. It wraps collector-built
 * header fields and the given segment into one model and serializes it as JSON or protobuf per the
 * uploader's configured format; any exception yields a failure triple.
 */
package com.obleno.datacollector.payload

import com.obleno.datacollector.config.DataFormatEnum
import com.obleno.datacollector.internal.model.HeaderFieldsModel
import com.obleno.datacollector.internal.model.SelfDeclaredEndpointModel
import app.datacollector.DeviceInfoCollector
import app.datacollector.SelfDeclaredUploader

internal class BuildSelfDeclaredPayload(
    private val key: String,
    private val optIn: Boolean,
    private val endpoint: String,
    private val repository: SelfDeclaredUploader
) {
    /**
     * A false flag comes with empty parameters and a zero-length body.
     */
    suspend operator fun invoke(): Triple<Boolean, Map<String, String>, ByteArray?> {
        return try {
            val (header, params) = buildFields()
            val payload = buildPayload(header)
            val prepared = when (repository.zcConfigSelfDeclared.dataFormat) {
                DataFormatEnum.JSON -> repository.selfDeclaredModelJsonAdapter.toJson(payload).toByteArray(Charsets.UTF_8)
                // A missing protobuf structure gives an empty body.
                DataFormatEnum.PROTOBUF -> payload.protoStructure?.toByteArray() ?: "".toByteArray(Charsets.UTF_8)
            }
            Triple(true, params, prepared)

        } catch (err: Exception) {
            Triple(false, emptyMap(), ByteArray(0))
        }
    }

    /** Builds the header model and the query parameters. */
    private fun buildFields(): Pair<HeaderFieldsModel, Map<String, String>> {
        // The opt-in flag goes where the profile builder passes its refresh flag.
        val header = DeviceInfoCollector.buildHeaderFields(key, optIn)
        val query = DeviceInfoCollector.buildQueryParams(key, optIn)
        return Pair(header, query)
    }

    /** Wraps the header model and the segment into the endpoint model. */
    private fun buildPayload(header: HeaderFieldsModel): SelfDeclaredEndpointModel {
        return SelfDeclaredEndpointModel(
            selfDeclaredRequestHeaderModel = header,
            segment = endpoint
        )
    }
}

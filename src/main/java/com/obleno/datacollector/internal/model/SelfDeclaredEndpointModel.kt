/*
 * One segment string under its request header.
 */
package com.obleno.datacollector.internal.model

/**
 * A self-declared segment upload. [protoStructure] is the protobuf form of the payload; no schema for it is part
 * of this program, so it stays null and a protobuf-configured upload is sent empty.
 */
data class SelfDeclaredEndpointModel(
    val selfDeclaredRequestHeaderModel: HeaderFieldsModel,
    val segment: String
) {
    /**
     * Left out of the JSON form and out of the data class's equals and copy.
     */
    @Transient
    var protoStructure: String? = null
}

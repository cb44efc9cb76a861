/*
 * The two encodings a collector payload can be sent in.
 */
package com.obleno.datacollector.config

/** How a collector's payload is encoded. */
enum class DataFormatEnum {
    JSON,
    PROTOBUF
}

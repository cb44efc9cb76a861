/*
 * Keeps each VAST error number beside its name, so callers can pass the enum around and turn it
 * into a number or readable text only when needed.
 */
package com.obleno.common.macro

/** VAST error codes (the [ERRORCODE] macro of Error URLs). */
enum class VASTErrorCode(private val code: Int) {
    /**
     * The hundreds digit groups the codes: 1xx parsing, 3xx wrapper, 4xx linear, and 900 stands
     * apart for anything undefined.
     */
    XML_PARSING_ERROR(100),
    GENERAL_WRAPPER_ERROR(300),
    WRAPPER_TIMEOUT(301),
    WRAPPER_LIMIT_REACHED(302),
    NO_VAST_RESPONSE_AFTER_WRAPPER(303),
    GENERAL_LINEAR_ERROR(400),
    FILE_NOT_FOUND(401),
    TIMEOUT_OF_MEDIA_FILE(402),
    MEDIA_FILE_NOT_SUPPORTED(403),
    MEDIA_FILE_DISPLAY(405),
    UNDEFINED_ERROR(900);

    /**
     * Returns the number given in the constructor, e.g. 301 for WRAPPER_TIMEOUT; the ordinal plays
     * no part.
     */
    fun toInt(): Int = code

    /** The VAST specification's wording for this code. */
    fun errorDescription(): String = when (this) {
        XML_PARSING_ERROR -> "XML parsing error."
        GENERAL_WRAPPER_ERROR -> "General Wrapper error."
        WRAPPER_TIMEOUT -> "Timeout of VAST URI provided in Wrapper element."
        WRAPPER_LIMIT_REACHED -> "Wrapper limit reached."
        NO_VAST_RESPONSE_AFTER_WRAPPER -> "No VAST response after one or more Wrappers."
        GENERAL_LINEAR_ERROR -> "General Linear error. Media player is unable to display the Linear Ad."
        FILE_NOT_FOUND -> "File not found. Unable to find Linear/MediaFile from URI."
        TIMEOUT_OF_MEDIA_FILE -> "Timeout of MediaFile URI."
        MEDIA_FILE_NOT_SUPPORTED -> "Couldn't find MediaFile that is supported by this video player."
        MEDIA_FILE_DISPLAY -> "Problem displaying MediaFile."
        UNDEFINED_ERROR -> "Undefined Error."
    }
}

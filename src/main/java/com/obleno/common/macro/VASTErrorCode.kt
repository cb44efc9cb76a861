package com.obleno.common.macro

/** VAST error codes (the [ERRORCODE] macro of Error URLs). */
enum class VASTErrorCode(private val code: Int) {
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

    fun toInt(): Int = code
}

/*
 * Wraps an SDKErrorCode in a throwable whose message names the code and its number, for example
 * "NO_ADS (30)", and keeps the cause so stack traces chain through. Each code also maps itself to
 * a VASTErrorCode, and the companion factory gives Java callers a static create.
 */
package com.obleno.common

import com.obleno.common.macro.VASTErrorCode

/** An error of the ad SDK: a code from [SDKErrorCode] and, where there was one, the exception behind it. */
class SDKError(
    val sdkErrorCode: SDKErrorCode,
    val underlyingError: Throwable? = null
) : Error("${sdkErrorCode.name} (${sdkErrorCode.rawValue})", underlyingError) {

    /**
     * rawValue is not the ordinal, because the numbers leave gaps between groups: BAD_URL has
     * ordinal 6 but rawValue 10. The error message shows rawValue.
     */
    enum class SDKErrorCode(val rawValue: Int) {
        UNDEFINED(0),
        MISSING_PLAYER_ID(1),
        MISSING_AD_SERVER(2),
        MISSING_HTTP_SCHEME(3),
        MISSING_URL(4),
        MISSING_INSTALLATION_ID(5),
        BAD_URL(10),
        MALFORMED_URL(11),
        UNSUPPORTED_HOST(12),
        UNKNOWN_HOST(13),
        REQUEST_TIMEOUT(14),
        REQUEST_INTERRUPTED(15),
        REQUEST_CANCELED(16),
        RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED(17),
        RESPONSE_403_FORBIDDEN(18),
        BAD_DATA_FROM_REMOTE(20),
        BAD_DATA_AFTER_SERIALIZATION(21),
        PARSING_ERROR(22),
        NO_ADS(30),
        NO_ADS_OR_ERRORS_IN_VAST(31),
        BAD_VAST_WRAPPER_URL(32),
        WRAPPER_LIMIT(33),
        WRAPPER_NOT_ALLOWED(34),
        AFR_ERROR(35),
        PLAYBACK_ERROR(40),
        COMPANION_VIEW_FAILED_TO_LOAD_CONTENT(50),
        AD_SESSION_FINISHED_OR_IMPRESSION_ALREADY_SENT(60),
        MISSING_OMID_AD_EVENTS(61),
        MISSING_VIDEO_VIEW_IN_OMID_AD_SESSION_ERROR(62),
        UNABLE_TO_CREATE_CYLALIX_TRACKER(63),
        ZC_SHARED_PREFERENCES_NOT_FOUND(70);

        /** The VAST error code reported to an ad server's Error URLs for this SDK error (VAST 4 section 2.3.6). */
        fun vastErrorCode(): VASTErrorCode = when (this) {
            // Several codes share a target. The three data errors become XML_PARSING_ERROR, and
            // the URL and host problems join WRAPPER_NOT_ALLOWED under GENERAL_WRAPPER_ERROR.
            // Unlisted codes such as MISSING_URL or RESPONSE_403_FORBIDDEN fall to
            // UNDEFINED_ERROR.
            PARSING_ERROR, BAD_DATA_FROM_REMOTE, BAD_DATA_AFTER_SERIALIZATION -> VASTErrorCode.XML_PARSING_ERROR
            WRAPPER_LIMIT -> VASTErrorCode.WRAPPER_LIMIT_REACHED
            WRAPPER_NOT_ALLOWED -> VASTErrorCode.GENERAL_WRAPPER_ERROR
            BAD_VAST_WRAPPER_URL, UNKNOWN_HOST, UNSUPPORTED_HOST, BAD_URL, MALFORMED_URL ->
                VASTErrorCode.GENERAL_WRAPPER_ERROR
            REQUEST_TIMEOUT -> VASTErrorCode.WRAPPER_TIMEOUT
            NO_ADS, NO_ADS_OR_ERRORS_IN_VAST -> VASTErrorCode.NO_VAST_RESPONSE_AFTER_WRAPPER
            PLAYBACK_ERROR -> VASTErrorCode.GENERAL_LINEAR_ERROR
            else -> VASTErrorCode.UNDEFINED_ERROR
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(code: SDKErrorCode, underlyingError: Throwable? = null): SDKError = SDKError(code, underlyingError)
    }
}

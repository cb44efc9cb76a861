/*
 * Holds an operation's outcome as either a Success carrying a value or a Failure carrying a
 * Throwable, with the other field starting null.
 */
package com.ad.core.utils.phone

sealed class DataResult<SUCCESS, FAILURE : Throwable>(
    var success: SUCCESS?,
    var failure: FAILURE?,
) {

    class Failure<SUCCESS, FAILURE: Throwable>(failure: FAILURE) :
        DataResult<SUCCESS, FAILURE>(null, failure)

    class Success<SUCCESS, FAILURE: Throwable>(success: SUCCESS) :
        DataResult<SUCCESS, FAILURE>(success, null)

}

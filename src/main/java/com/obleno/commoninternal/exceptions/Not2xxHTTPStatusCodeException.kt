package com.obleno.commoninternal.exceptions

/** An HTTP answer outside 2xx; [httpStatusCode] is the status the server sent. */
class Not2xxHTTPStatusCodeException(message: String, val httpStatusCode: Int) : Exception(message)

/*
 * Performs one HTTP request with HttpURLConnection and maps failures to SDK error codes. Settings
 * come from the constructor or from RequestOptions. fetch runs the request through
 * UrlDataTaskLambda on a chosen dispatcher and returns the result, while fetchAsync starts it on
 * the main dispatcher through invokePhoneInfo and keeps the Job so cancel can stop it.
 * executeRequest does the blocking network work, and toErrorCode turns its exceptions into codes.
 */
package app.core

import androidx.annotation.VisibleForTesting
import com.ad.core.utils.phone.DataResult
import com.ad.core.utils.phone.UrlDataTaskLambda
import com.obleno.common.HttpMethodEnum
import com.obleno.common.SDKError
import com.obleno.commoninternal.exceptions.Not2xxHTTPStatusCodeException
import com.obleno.core.notify.invokePhoneInfo
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import java.io.InputStreamReader
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.ApiResponse

@Instrumented
class URLDataTask @JvmOverloads constructor(
    val urlString: String,
    val httpMethod: HttpMethodEnum = HttpMethodEnum.GET,
    val headers: Map<String, String>? = null,
    val body: ByteArray? = null,
    val timeout: Int? = 60000,
){

    /**
     * Set only by fetchAsync. A second fetchAsync replaces it, so cancel reaches only the latest
     * run and never affects fetch.
     */
    private var job: Job? = null


    /**
     * The Duration is converted to whole milliseconds and narrowed with toInt, so values above
     * Int.MAX_VALUE milliseconds wrap.
     */
    constructor(options: RequestOptions) : this(
        urlString = options.urlString,
        httpMethod = options.method,
        headers = options.headers,
        body = options.body,
        timeout = options.timeout.inWholeMilliseconds.toInt(),
    )

    fun cancel() {
        job?.cancel()
    }

    suspend fun fetch(dispatcher: CoroutineDispatcher = Dispatchers.IO): DataResult<ApiResponse, SDKError> {
        return withContext(dispatcher) {
            UrlDataTaskLambda(this@URLDataTask).invoke()
        }
    }

    fun fetchAsync(callback: (DataResult<ApiResponse, SDKError>) -> Unit) {

        job = CoroutineScope(Dispatchers.Main).launch {
            invokePhoneInfo(this@URLDataTask, callback)
        }
    }
    @VisibleForTesting
    @Throws(Not2xxHTTPStatusCodeException::class, IOException::class)
    fun executeRequest(
        urlString: String,
        httpMethod: HttpMethodEnum,
        headers: Map<String, String>?,
        body: ByteArray?,
        timeout: Int?
    ): ApiResponse? {
        var conn: HttpURLConnection? = null
        var openedInput: java.io.InputStream? = null
        var retData: String? = null
        var responseUrl: String
        var responseHeader: Map<String, List<String>>

        try {
            // If the URL's connection is not HTTP, the cast yields null and the method returns
            // null without sending anything.
            conn = URL(urlString).openConnection() as? HttpURLConnection

            if (conn != null) {

                headers?.let {
                    for ((name, value) in it) {
                        conn.setRequestProperty(name, value)
                    }
                }
                // One value serves as both the connect and read timeout in milliseconds; null
                // leaves the connection's defaults.
                timeout?.let {
                    conn.readTimeout = it
                    conn.connectTimeout = it
                }

                conn.requestMethod = httpMethod.rawValue
                conn.doInput = true

                // A body switches the connection to fixed-length streaming with its byte count and
                // is written before connect; a request without a body never opens the output
                // stream here.
                if (body != null) {
                    conn.doOutput = true
                    conn.setFixedLengthStreamingMode(body.size)
                    conn.outputStream?.write(body)
                }
                conn.connect()
                // Only 2xx responses are read; any other status, such as 404, throws with its code
                // so toErrorCode can map it.
                if (conn.responseCode >= 200 && conn.responseCode < 300) {
                    // The stream is remembered before the null check so the finally block can
                    // close it.
                    val inputStream = conn.inputStream.also { openedInput = it }
                    if (inputStream != null) {
                        val stream = InputStreamReader(inputStream, "UTF-8")
                        val buffer = CharArray(1024)
                        val response = StringBuffer()

                        // The body is decoded as UTF-8 and copied 1024 chars at a time until read
                        // returns -1.
                        var count = stream.read(buffer)
                        while (count != -1) {
                            response.append(buffer, 0, count)
                            count = stream.read(buffer)
                        }
                        retData = response.toString()
                    }
                } else {
                    throw Not2xxHTTPStatusCodeException(
                        "HTTP error code is ${conn.responseCode}",
                        conn.responseCode
                    )
                }
                responseUrl = conn.url.toString()
                responseHeader = conn.headerFields
                return ApiResponse(
                    url = responseUrl,
                    rawBody = retData,
                    responseHeaders = responseHeader
                )
            }
        } finally {
            // Asking for the output stream when no body was sent may throw; that and any close
            // failure are ignored so cleanup still reaches disconnect.
            try {
                if (conn != null) {
                    conn.outputStream?.close()
                }
            } catch (ignored: Exception) {
            }
            // The stream read above is closed; asking the connection for its input stream again
            // here would send the request a second time.
            try {
                openedInput?.close()
            } catch (ignored: Exception) {
            }
            conn?.disconnect()

        }
        return null
    }

    /**
     * The order of checks matters because several of these types are subclasses of others, and the
     * first match wins.
     */
    fun toErrorCode(e: Exception): SDKError.SDKErrorCode {
        return if (e is MalformedURLException) {
            SDKError.SDKErrorCode.MALFORMED_URL
        } else if (e is SocketTimeoutException) {
            // SocketTimeoutException is an InterruptedIOException exception so compare this one first
            SDKError.SDKErrorCode.REQUEST_TIMEOUT
        } else if (e is UnknownHostException) {
            // UnknownHostException is an IOException exception so compare this one before the IOException
            SDKError.SDKErrorCode.UNKNOWN_HOST
        } else if (e is InterruptedIOException) {
            // InterruptedIOException is also the exception we get if the task is canceled
            SDKError.SDKErrorCode.REQUEST_CANCELED
        } else if (e is CancellationException) {
            // CancellationException is also the exception we get if the task is canceled
            SDKError.SDKErrorCode.REQUEST_CANCELED
        } else if (e is IOException) {
            // Covers any other I/O failure that none of the narrower checks above caught.
            SDKError.SDKErrorCode.REQUEST_INTERRUPTED
        } else if (e is Not2xxHTTPStatusCodeException) {
            // 403 has its own code; every other non-2xx status maps to the generic not-handled
            // code.
            if (e.httpStatusCode == 403) {
                SDKError.SDKErrorCode.RESPONSE_403_FORBIDDEN
            } else {
                SDKError.SDKErrorCode.RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED
            }
        } else {
            // Anything else, for example a runtime exception while handling the response, is
            // reported as bad remote data.
            SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE
        }
    }
}

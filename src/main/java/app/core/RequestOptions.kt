/*
 * Holds mutable request settings that a builder block fills in and URLDataTask then reads.
 */
package app.core

import com.obleno.common.HttpMethodEnum
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RequestOptions {
    /**
     * Must be set before the options are used; reading it unset throws.
     */
    lateinit var urlString:String
    var method: HttpMethodEnum = HttpMethodEnum.GET
    var headers: Map<String, String>? = null
    var body: ByteArray? = null
    var timeout: Duration = 60.toDuration(DurationUnit.SECONDS)
}

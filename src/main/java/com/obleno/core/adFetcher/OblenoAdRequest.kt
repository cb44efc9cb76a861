/*
 * The private constructor means no instance can be built outside the class, so it only holds
 * HttpProtocol.
 */
package com.obleno.core.adFetcher

/** An ad request of the SDK; [HttpProtocol] is the scheme its ad server is reached with. */
class OblenoAdRequest private constructor() {
    enum class HttpProtocol(val rawValue: String) {
        HTTP("http"),
        HTTPS("https")
    }
}

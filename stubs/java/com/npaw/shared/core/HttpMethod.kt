// Stand-in for the NPAW SDK's HttpMethod (not the real SDK).
package com.npaw.shared.core

enum class HttpMethod {
    GET,
    POST,
}

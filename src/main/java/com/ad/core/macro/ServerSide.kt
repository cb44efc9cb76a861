/*
 * Each value carries the integer that fills the SERVERSIDE macro.
 */
package com.ad.core.macro

/** Who sends the ad request ([SERVERSIDE] macro, VAST 4.1). */
enum class ServerSide(val rawValue: Int) {
    CLIENT_WITHOUT_SERVER_INTERMEDIARY(0),
    SERVER_ON_BEHALF_OF_CLIENT(1),
    SERVER_WITHOUT_CLIENT(2)
}

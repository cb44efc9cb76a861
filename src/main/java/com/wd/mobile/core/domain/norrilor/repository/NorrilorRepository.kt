package com.wd.mobile.core.domain.norrilor.repository

/**
 * Operations around the Norrilor SDK. Segments are exposed as a single String.
 */
interface NorrilorRepository {
    fun setNorrilorUserData()

    fun enableNorrilorSdk()

    val norrilorSegments: String
}

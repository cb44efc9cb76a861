/*
 * Holds the attributes of one VAST media file as mutable fields, plus its raw XML through the
 * VastElement property, and maps its type string to an ad type.
 */
package com.ad.core.adFetcher.model

import vast.model.VastElement

/**
 * <Mediafile > to store Media File details.
 */
data class MediaFile @JvmOverloads constructor(

    var value: String = "",

    var delivery: String = "",

    var type: String = "",

    var width: Int? = null,

    var height: Int? = null,

    var codec: String? = null,

    var id: String? = null,

    var bitrate: Int? = null,

    var minBitrate: Int? = null,

    var maxBitrate: Int? = null,

    var scalable: Boolean? = null,

    var maintainAspectRatio: Boolean? = null,

    var apiFramework: String? = null,

    var fileSize: Int? = null,

    var mediaType: String? = null,

    override var xmlString: String? = null


    ) : VastElement{

    /**
     * Compares the whole type string ignoring case, so "VIDEO" yields VIDEO but "video/mp4" does
     * not.
     */
    fun getAdType(): Ad.AdType {
        if (type.equals("audio", ignoreCase = true)) {
            return Ad.AdType.AUDIO
        } else if (type.equals("video", ignoreCase = true)) {
            return Ad.AdType.VIDEO
        }
        // An empty or unmatched type, like "video/mp4", defaults to AUDIO.
        return Ad.AdType.AUDIO
    }
}

// Stand-in for the NPAW SDK's VideoOptions (not the real SDK): the content metadata a video view reports.
package com.npaw.analytics.video

class VideoOptions {
    var contentTitle: String? = null
    var program: String? = null
    var contentDuration: Double? = null
    var isLive: Boolean? = null
    var contentResource: String? = null
    var contentMetadata: Map<String, String>? = null
    var contentStreamingProtocol: String? = null
    var contentSeason: String? = null
    var contentChannel: String? = null
    var contentId: String? = null
    var contentType: String? = null
    var contentGenre: String? = null
    var contentContractedResolution: String? = null
    var contentCustomDimension1: String? = null
    var contentCustomDimension2: String? = null
    var contentCustomDimension3: String? = null
    var contentCustomDimension4: String? = null
    var contentCustomDimension5: String? = null
    var contentCustomDimension6: String? = null
    var contentCustomDimension7: String? = null
    var contentCustomDimension8: String? = null
    var contentCustomDimension9: String? = null
    var contentCustomDimension10: String? = null
    var contentCustomDimension11: String? = null
    var contentCustomDimension12: String? = null
    var contentCustomDimension13: String? = null
    var contentCustomDimension14: String? = null
    var contentCustomDimension15: String? = null

    class Builder<T> {
        fun build() = VideoOptions()
    }
}

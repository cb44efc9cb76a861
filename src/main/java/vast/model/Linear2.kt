/*
 * Models a linear creative (skip offset, duration, media files, ad parameters, tracking, clicks,
 * icons and raw XML), with every field nullable and null by default; @JvmOverloads gives Java
 * callers shorter constructors.
 */
package vast.model

import com.ad.core.adFetcher.model.Tracking

data class Linear2 @JvmOverloads constructor(
    var skipoffset: String? = null,
    var duration: Double? = null,
    var mediaFiles: MediaFiles? = null,
    var adParameters: AdParameters? = null,
    var trackingEvents: MutableList<Tracking>? = null,
    var videoClicks: VideoClicks2? = null,
    var icons: MutableList<VastIcon>? = null,
    override var xmlString: String? = null
) : VastElement {
    /**
     * Prints under the name Linear, nesting each child's own toString.
     */
    override fun toString(): String =
        "Linear(skipoffset=$skipoffset, duration=$duration, mediaFiles=$mediaFiles, adParameters=$adParameters" +
                ", trackingEvents=$trackingEvents, videoClicks=$videoClicks, icons=$icons" +
                ", xmlString=$xmlString)"
}

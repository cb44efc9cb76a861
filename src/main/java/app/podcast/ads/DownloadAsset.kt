package app.podcast.ads

import android.net.Uri
import com.ad.core.podcast.DownloadState

/**
 * Every property is mutable and has no default, so callers must supply all five.
 */
class DownloadAsset(
    /**
     * Source URI of the podcast which need to be downloaded.
     */
    var url: Uri,
    /**
     * Mime type of this asset.
     */
    var mimeType: String,
    /**
     * Duration of the podcast.
     */
    var duration: Long,
    /**
     * Represents downloading state.
     */
    var state: DownloadState,
    /**
     * Local file path of the podcast.
     */
    var location: Uri,
)

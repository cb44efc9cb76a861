package media

import app.media.MediaType

/**
 * Live and catch-up audio come as streams; podcast episodes are files that can be downloaded.
 */
val MediaType.isStreamable: Boolean
    get() = this != MediaType.Podcast

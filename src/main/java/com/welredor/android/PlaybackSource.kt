package com.welredor.android

/**
 * A source of playback events (an ad or a video being played) that records events under its view.
 */
interface PlaybackSource {
    /** Records an event with its properties under this playback's view. */
    fun trackEvent(eventName: String, properties: EventProperties?)

    /** Records an event without properties. */
    fun trackSimpleEvent(eventName: String)
}

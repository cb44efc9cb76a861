/*
 * Shadows AudioTrack for Robolectric so that the reported playback head trails the frames written
 * by one buffer's worth of frames.
 */
package com.velvatix.mobile.host

import android.media.AudioTrack
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * The device's audio output as the host plays it (a stand-in, not the real thing): Robolectric's track counts every
 * frame written as played at once, so it never holds audio still to play, as a device's track holds its buffer. A
 * paused player whose stream had all gone to the track then had nothing left to render and fell to buffering, and,
 * counting 50 s and more as buffered, loaded no more: a stopped station showed the spinner and never played again.
 * Here the track's last buffer of frames is still to play.
 */
@Implements(AudioTrack::class)
class HostAudioTrack : ShadowAudioTrack() {
    /**
     * The shadowed track, read for its buffer size in frames.
     */
    @RealObject private lateinit var track: AudioTrack

    /**
     * For example, with 10,000 frames written and a 4,000-frame buffer the head reports 6,000.
     * With only 3,000 written, 3,000 − 4,000 is clamped to 0, so the head is never negative.
     */
    @Implementation
    override fun getPlaybackHeadPosition(): Int = (super.getPlaybackHeadPosition() - track.bufferSizeInFrames).coerceAtLeast(0)
}

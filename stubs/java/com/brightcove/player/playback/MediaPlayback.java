// Stand-in for the Brightcove player SDK's MediaPlayback (not the real SDK): the playing engine as the plugins see
// it.
package com.brightcove.player.playback;

public interface MediaPlayback<T> {
    T getPlayer();

    /** Milliseconds, C.TIME_UNSET-free: 0 when unknown. */
    long getDuration();

    /** The playhead in milliseconds. */
    long getCurrentPosition();

    float getVolume();

    boolean isPlayingAudioOnly();
}

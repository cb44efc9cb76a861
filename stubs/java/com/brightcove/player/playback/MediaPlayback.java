// Stand-in for the Brightcove player SDK's MediaPlayback (not the real SDK): the playing engine as the plugins see
// it.
package com.brightcove.player.playback;

public interface MediaPlayback<T> {
    T getPlayer();

    /** Milliseconds, C.TIME_UNSET-free: 0 when unknown. */
    long getDuration();

    float getVolume();

    boolean isPlayingAudioOnly();
}

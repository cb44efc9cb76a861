/*
 * Declares pause, resume, stop and a mute switch for a playback component.
 */
package app.analytics.api;

public interface PlaybackControls {
    void pause();

    void resume();

    void stop();

    void setMuted(boolean shouldBeMuted);
}

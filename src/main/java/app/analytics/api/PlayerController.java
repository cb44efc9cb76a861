/*
 * Declares a player that can be initialized, given a source string and a TrackingEvent2 listener,
 * started, and asked whether it is playing.
 */
package app.analytics.api;

import analytics.tracking.TrackingEvent2;

import org.jetbrains.annotations.NotNull;

public interface PlayerController {

    void startPlayback();

    void setListener(@NotNull final TrackingEvent2 listener);

    void setSource(@NotNull final String source);

    boolean isPlaying();

    void initialize();
}

package app.analytics.api;

import analytics.tracking.TrackingEvent2;

import annotations3.k_2;

/**
 * setListener and setSource take k_2-marked arguments; isPlaying reports current state.
 */
public interface PlayerController {

    void startPlayback();

    void setListener(@k_2 final TrackingEvent2 listener);

    void setSource(@k_2 final String source);

    boolean isPlaying();

    void initialize();
}

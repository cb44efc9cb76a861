package app.analytics.api;

import app.media.MediaItem;

import annotations3.k_2;

import user.account.UserProfile2;

/**
 * getSessionId carries the same k_2 marking as the callback and track.
 */
public interface SessionManager {
    void setCallback(@k_2 final UserProfile2 callback);

    void initialize();

    void loadItem(@k_2 final MediaItem track, final boolean isPlaying);

    @k_2
    String getSessionId();

    void stop();
}

package app.analytics.api;

import app.media.MediaItem;

import org.jetbrains.annotations.NotNull;

import user.account.UserProfile2;

/**
 * getSessionId carries the same k_2 marking as the callback and track.
 */
public interface SessionManager {
    void setCallback(@NotNull final UserProfile2 callback);

    void initialize();

    void loadItem(@NotNull final MediaItem track, final boolean isPlaying);

    @NotNull
    String getSessionId();

    void stop();
}

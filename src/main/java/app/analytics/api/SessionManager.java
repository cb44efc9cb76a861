/*
 * Declares a session that takes a UserProfile callback, is initialized, loads NbMedia items with a
 * playing flag, exposes its session id and can be stopped.
 */
package app.analytics.api;

import app.media.NbMedia;

import org.jetbrains.annotations.NotNull;

import user.account.UserProfile;

public interface SessionManager {
    void setCallback(@NotNull final UserProfile callback);

    void initialize();

    void loadItem(@NotNull final NbMedia track, final boolean isPlaying);

    @NotNull
    String getSessionId();

    void stop();
}

/*
 * Declares callbacks that record an influence-open event, plus opened and received events
 * identified by event id and name.
 */
package app.analytics5;

import org.jetbrains.annotations.NotNull;

public interface EventTracker {
    void trackInfluenceOpenEvent();
    void trackOpenedEvent(@NotNull String eventId, @NotNull String eventName);
    void trackReceivedEvent(@NotNull String eventId, @NotNull String eventName);
}

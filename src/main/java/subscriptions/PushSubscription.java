/*
 * Push subscription identity with a token and an opt-in state toggled by optIn and optOut.
 * Observers are added and removed by reference to get change callbacks.
 */
package subscriptions;

import org.jetbrains.annotations.NotNull;

public interface PushSubscription extends Identity {

    public abstract void addObserver(@NotNull PushSubscriptionObserver observer);

    public abstract boolean getOptedIn();

    @NotNull
    public abstract String getToken();

    public abstract void optIn();

    public abstract void optOut();

    public abstract void removeObserver(@NotNull PushSubscriptionObserver observer);
}

package subscriptions;

import org.jetbrains.annotations.NotNull;

/**
 * Called with the new state each time the push subscription changes.
 */
public interface PushSubscriptionObserver {
    void onPushSubscriptionChange(@NotNull PushSubscriptionChangeState state);
}

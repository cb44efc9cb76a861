package subscriptions;

import annotations3.NotNull;

/**
 * Called with the new state each time the push subscription changes.
 */
public interface PushSubscriptionObserver {
    void onPushSubscriptionChange(@NotNull PushSubscriptionChangeState state);
}

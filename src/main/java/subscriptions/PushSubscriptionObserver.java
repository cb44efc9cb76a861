/*
 * Callback for push subscription changes, receiving the changed state as a non-null
 * PushSubscriptionChangedState.
 */
package subscriptions;

import com.onesignal.user.subscriptions.PushSubscriptionChangedState;

import org.jetbrains.annotations.NotNull;

public interface PushSubscriptionObserver {
    void onPushSubscriptionChange(@NotNull PushSubscriptionChangedState state);
}

/*
 * Declares a Kotlin suspend call that sends a receive receipt for a subscription, message and tid;
 * seen from Java it takes a Continuation last and returns Object.
 */
package app.receipt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface ReceiptApi {

    public @Nullable Object sendReceiveReceipt(
            @NotNull String osSubscriptionId,
            @NotNull String osMessageId,
            @NotNull String tid,
            @NotNull Continuation<? super Unit> $completion
    );
}

package app.receipt;

import annotations3.NotNull;

/**
 * Accepts only a message id; queueing and sending are up to implementations.
 */
public interface ReceiptQueue {
    public void enqueueReceiveReceipt(
            @NotNull String messageId
    );
}

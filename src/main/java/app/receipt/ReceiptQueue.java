/*
 * Declares one method that takes a message id to enqueue a receive receipt.
 */
package app.receipt;

import org.jetbrains.annotations.NotNull;

public interface ReceiptQueue {
    public void enqueueReceiveReceipt(
            @NotNull String messageId
    );
}

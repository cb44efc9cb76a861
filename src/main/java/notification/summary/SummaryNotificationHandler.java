package notification.summary;

import annotations3.NotNull;
import annotations3.Nullable2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspending functions seen from Java: each takes a continuation and may return a suspension
 * marker instead of a result.
 */
public interface SummaryNotificationHandler {

    @Nullable2
    Object updateSummaryNotificationAfterChildRemoved(@NotNull String summaryGroup, boolean wasDismissed, @NotNull Continuation<? super Unit> continuation);

    @Nullable2
    Object updatePossibleDependentSummaryOnDismiss(int notificationId, @NotNull Continuation<? super Unit> continuation);

    @Nullable2
    Object clearNotificationOnSummaryClick(@NotNull String summaryGroup, @NotNull Continuation<? super Unit> continuation);
}

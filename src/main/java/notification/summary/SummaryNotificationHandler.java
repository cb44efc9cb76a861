/*
 * Three Kotlin suspend functions as seen from Java: each takes a trailing Continuation and returns
 * Object, which may be the suspension marker rather than a result. They act on a summary group
 * name or a notification id.
 */
package notification.summary;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SummaryNotificationHandler {

    @Nullable
    Object updateSummaryNotificationAfterChildRemoved(@NotNull String summaryGroup, boolean wasDismissed, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object updatePossibleDependentSummaryOnDismiss(int notificationId, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object clearNotificationOnSummaryClick(@NotNull String summaryGroup, @NotNull Continuation<? super Unit> continuation);
}

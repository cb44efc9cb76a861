/*
 * Declares one method that returns a non-null StringBuilder, so callers can append further
 * conditions before using the where clause.
 */
package notifications;

import org.jetbrains.annotations.NotNull;

public interface NotificationsQuery {
    @NotNull
    StringBuilder recentUninteractedWithNotificationsWhere();
}

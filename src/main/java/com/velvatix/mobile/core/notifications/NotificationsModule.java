/*
 * Empty, stateless class with only a no-argument constructor.
 */
package com.velvatix.mobile.core.notifications;

public final class NotificationsModule {
    public NotificationsModule() {
    }
}

/*
 * Declares a push notification service contract covering setup, binding to and unbinding from a
 * user id, push permission and enabled state, and a callback that receives each Notification2.
 */
package com.velvatix.mobile.core.notifications;

import app.notification2.Notification2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface NotificationManager2 {
    void initialize();

    void login(@NotNull String userId);

    void logout();

    boolean hasPushPermission();

    void setPushEnabled(boolean enabled);

    boolean isInitialized();

    void setNotificationHandler(@NotNull Function1<? super Notification2, Unit> onNotificationReceived);

    /**
     * Tags and triggers are key-value pairs, and only a trigger value may be null.
     */
    void addTag(@NotNull String key, @NotNull String value);

    void addTrigger(@NotNull String key, @Nullable String value);
}

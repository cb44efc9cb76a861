package com.norrilor.serendipity.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.norrilor.serendipity.api.notification.SerendipityNotification;

/**
 * <p>
 * Broadcast Receiver implementation for consuming {@link SerendipityNotification}
 * fired message payloads.
 */
public abstract class SerendipityReceiver extends BroadcastReceiver {

    public static final String ACTION_SERENDIPITY_NOTIFICATION = "com.norrilor.serendipity.NOTIFICATION";
    public static final String EXTRA_SERENDIPITY_NOTIFICATION = "EXTRA_SERENDIPITY_NOTIFICATION";


    /**
     * Called when the receiver is executing.
     *
     * @param context the application context.
     * @param intent  the intent received.
     */
    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {

        String notificationAction = intent.getAction();

        // catch unexpected actions
        if (notificationAction == null || notificationAction.trim().isEmpty()) {
            return;
        }

        // Other actions, or intents without the extra, are dropped silently.
        if (notificationAction.equals(ACTION_SERENDIPITY_NOTIFICATION)
                && intent.hasExtra(EXTRA_SERENDIPITY_NOTIFICATION)) {
            // The cast throws ClassCastException if the extra holds some other Serializable.
            SerendipityNotification notification = (SerendipityNotification) intent.getSerializableExtra(EXTRA_SERENDIPITY_NOTIFICATION);

            if (notification != null) {
                // Passes the application context, not the receiver's context.
                onRaiseNotification(context.getApplicationContext(), notification);
            }
        }
    }

    /**
     * The method that consumes the notification
     * fired by the Serendipity module.
     *
     * @param context      the application context.
     * @param notification the notification.
     */
    @MainThread
    public abstract void onRaiseNotification(@NonNull Context context, @NonNull SerendipityNotification notification);

}

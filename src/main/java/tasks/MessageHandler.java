/*
 * Reads one cloud message's data map and parses the JSON under one key with Gson into a
 * CvcqlPayload. It then sends the result as a broadcast with the notification as an extra. Every
 * failed check simply returns, so an unwanted or malformed message produces nothing.
 */
package tasks;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norrilor.serendipity.api.SerendipityReceiver;
import com.norrilor.serendipity.api.notification.SerendipityNotification;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlPayload;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

import java.util.Date;
import java.util.Map;

import util.DebugFlags;
import util.StringChecks;

/**
 * Turns the "serendipity" entry of a cloud message into a notification and hands it to the app's
 * SerendipityReceiver as a broadcast. Nothing is raised while the user has not enabled Norrilor,
 * or when the payload has no title or message.
 */
public final class MessageHandler implements Runnable {
    public final PreferenceStore preferenceStore;
    public final Context context;
    public final Map<String, String> data;

    public MessageHandler(PreferenceStore preferenceStore, Context context, Map<String, String> data) {
        this.preferenceStore = preferenceStore;
        this.context = context;
        this.data = data;
    }

    @Override
    public void run() {
        // Checked before parsing, so a disabled framework never touches the payload.
        if (!preferenceStore.isSdkEnabled()) {
            return;
        }
        CvcqlPayload payload;
        // A missing key gives null, which Gson turns into a null payload handled below; malformed
        // JSON throws JsonParseException instead.
        try {
            payload = new Gson().fromJson(data.get("serendipity"), CvcqlPayload.class);
        } catch (JsonParseException e) {
            int level = DebugFlags.level;
            return;
        }
        // Title and message must both be non-empty; type, uri, buttons and image pass through as
        // the payload holds them.
        if (payload == null || !StringChecks.isNotEmpty(payload.getTitle()) || !StringChecks.isNotEmpty(payload.getMessage())) {
            return;
        }
        // Stamped with the time of handling, not a time from the payload.
        SerendipityNotification notification = new SerendipityNotification(payload.getNotificationType(), new Date(),
                payload.getTitle(), payload.getMessage(), payload.getUri(), payload.getSerendipityNotificationButtons(),
                payload.getImageUri());
        // setPackage limits delivery to receivers in this app's package.
        Intent intent = new Intent(SerendipityReceiver.ACTION_SERENDIPITY_NOTIFICATION)
                .setPackage(context.getPackageName())
                .putExtra(SerendipityReceiver.EXTRA_SERENDIPITY_NOTIFICATION, notification);
        context.sendBroadcast(intent);
    }
}
